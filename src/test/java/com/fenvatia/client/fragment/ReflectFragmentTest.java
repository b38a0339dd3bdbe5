package com.fenvatia.client.fragment;

import static com.fenvatia.client.MoneySteps.fragment;
import static com.fenvatia.client.MoneySteps.drag;
import static com.fenvatia.client.MoneySteps.scrollTo;
import static com.fenvatia.client.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvatia.client.MoneySteps;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.activity.AddCardActivity;
import com.fenvatia.client.activity.CashwthActivity;
import com.fenvatia.client.activity.MainActivity;
import com.fenvatia.client.response.ReflectZhResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReflectFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void balanceShowsAmountsAndFlowsPagesThemMasksThemAndLeadsToWithdraw() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.linBuQb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoneyFragment money = fragment(main.getSupportFragmentManager(), MoneyFragment.class);
        ReflectFragment balance = fragment(money.getChildFragmentManager(), ReflectFragment.class);
        StandIn.waitFor(() -> balance.tvMoney.getText().toString().equals("238.50")
                && balance.reflectAdapter.getData().size() == 3);
        assertEquals("288.50元", balance.tvLjsy.getText().toString());
        assertEquals("-50.00", text(balance.recyclerView, 0, R.id.tv_tmon));
        assertEquals("+88.50", text(balance.recyclerView, 1, R.id.tv_tmon));
        assertEquals("订单收入", text(balance.recyclerView, 2, R.id.tv_tl));

        // No card yet: withdraw opens the add-card screen, set to go on to the withdrawal.
        balance.tvTx.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddCardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("tzType"));
        assertEquals("1", next.getStringExtra("jumpty"));

        // Meanwhile a card is bound and ten withdrawals made: 13 flows, 0.41 left.
        int card = MoneySteps.bindCard(token, 1, "6222021234567894", "招商银行", "李四", "110101199003077777");
        MoneySteps.withdraw(token, card, 23800);
        for (int i = 0; i < 9; i++) {
            MoneySteps.withdraw(token, card, 1);
        }
        scrollTo(balance.recyclerView, 0);
        drag(balance.smartRefreshLayout, 300);
        StandIn.waitFor(() -> balance.tvMoney.getText().toString().equals("0.41")
                && balance.reflectAdapter.getData().size() == 10);
        assertEquals("-0.01", text(balance.recyclerView, 0, R.id.tv_tmon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollTo(balance.recyclerView, 9);
        drag(balance.smartRefreshLayout, -300);
        StandIn.waitFor(() -> balance.reflectAdapter.getData().size() == 13);
        assertEquals("+200.00", text(balance.recyclerView, 12, R.id.tv_tmon));

        // Back to the page (e.g. from another screen): the list starts again from its first page.
        controller.pause().resume();
        StandIn.waitFor(() -> balance.reflectAdapter.getData().size() == 10);
        assertEquals("-0.01", text(balance.recyclerView, 0, R.id.tv_tmon));

        balance.imBuEye.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("******", balance.tvMoney.getText().toString());
        assertEquals("******", balance.tvLjsy.getText().toString());
        assertEquals(View.GONE, balance.tvY.getVisibility());
        assertEquals("******", text(balance.recyclerView, 0, R.id.tv_tmon));
        balance.imBuEye.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0.41", balance.tvMoney.getText().toString());
        assertEquals("288.50元", balance.tvLjsy.getText().toString());
        assertEquals("-238.00", text(balance.recyclerView, 9, R.id.tv_tmon));

        balance.tvTx.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CashwthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(card, ((ReflectZhResponse.DataBean.BankInfoBean) next.getSerializableExtra("bankInfo")).getId());
        controller.pause().stop().destroy();
    }
}
