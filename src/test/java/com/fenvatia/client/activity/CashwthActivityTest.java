/*
 * Covers the withdrawal screen against the server, starting from an account whose balance shows as
 * 238.50. The first test checks the card label, the withdraw-all and clear controls, a local
 * over-balance refusal, and a server refusal after a withdrawal made elsewhere. It then sends
 * 0.29, checks the arrival day, and confirms the balance page shows 237.21 with a -0.29 row. The
 * second test shows that a card without an ID number sends the user to complete the card, after
 * which the same withdrawal goes through.
 */
package com.fenvatia.client.activity;

import static com.fenvatia.client.MoneySteps.fragment;
import static com.fenvatia.client.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvatia.client.MoneySteps;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.fragment.MoneyFragment;
import com.fenvatia.client.fragment.ReflectFragment;
import com.fenvatia.client.response.ReflectZhResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashwthActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void withdrawalOfAValidAmountIsSentInCentsAndShowsItsArrivalDay() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        // bindCard returns the card id, and withdraw() takes it along with the amount in cents.
        int card = MoneySteps.bindCard(token, 1, "6222021234567894", "招商银行", "李四", "110101199003077777");
        ActivityController<CashwthActivity> controller = Robolectric.buildActivity(CashwthActivity.class).setup();
        CashwthActivity cash = controller.get();
        StandIn.waitFor(() -> cash.tvMoney.getText().toString().equals("238.50"));
        // The label is the bank name followed by the last four digits of 6222021234567894.
        assertEquals("招商银行(7894)", cash.tvNaKh.getText().toString());
        assertEquals("储蓄卡", cash.tvKaTy.getText().toString());
        assertFalse(cash.edXyb.isEnabled());

        // Withdraw-all fills the whole balance, enabling the button and showing the clear icon;
        // clearing reverses all three.
        click(cash.tvQbtx);
        assertEquals("238.50", cash.edTvMo.getText().toString());
        assertTrue(cash.edXyb.isEnabled());
        assertEquals(View.VISIBLE, cash.couIvClear.getVisibility());
        click(cash.couIvClear);
        assertEquals("", cash.edTvMo.getText().toString());
        assertFalse(cash.edXyb.isEnabled());
        assertEquals(View.GONE, cash.couIvClear.getVisibility());

        // 238.51 is one cent above the shown 238.50, so the refusal toast is expected right after
        // idling.
        cash.edTvMo.setText("238.51");
        click(cash.edXyb);
        assertEquals("余额不足，请重新输入！", ShadowToast.getTextOfLatestToast());

        // Meanwhile 1.00 is withdrawn on another device: the server refuses the shown balance and says so.
        MoneySteps.withdraw(token, card, 100);
        click(cash.tvQbtx);
        click(cash.edXyb);
        StandIn.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cash.isFinishing());

        // Typing "." and then "29" must read "0.29", so the field adds a leading zero before a
        // lone dot.
        cash.edTvMo.setText(".");
        cash.edTvMo.append("29");
        assertEquals("0.29", cash.edTvMo.getText().toString());
        // 3 * 86400000 ms is three days ahead, in MM-dd form, which the done dialog must name as
        // the arrival day.
        String day = new SimpleDateFormat("MM-dd").format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        click(cash.edXyb);
        // The dialog only appears after the server answers, so the test waits for it instead of
        // idling once.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.tvname)).getText().toString()
                .startsWith("提现申请已发出，预计将于" + day + " "));
        // lin_z closes the dialog and finishes the withdrawal screen.
        click(done.findViewById(R.id.lin_z));
        assertFalse(done.isShowing());
        assertTrue(cash.isFinishing());
        controller.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MoneyFragment money = fragment(main.get().getSupportFragmentManager(), MoneyFragment.class);
        ReflectFragment balance = fragment(money.getChildFragmentManager(), ReflectFragment.class);
        StandIn.waitFor(() -> balance.reflectAdapter.getData().size() == 5);
        // 238.50 - 1.00 - 0.29 = 237.21; the first row of the balance list is the newest movement,
        // -0.29.
        assertEquals("237.21", balance.tvMoney.getText().toString());
        assertEquals("-0.29", text(balance.recyclerView, 0, R.id.tv_tmon));
        main.pause().stop().destroy();
    }

    @Test
    public void withdrawalToACardWithoutIdNumberLeadsToCompletingTheCard() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        int card = MoneySteps.bindCard(token, 1, "6222021234567894", "招商银行", "李四", null);
        ActivityController<CashwthActivity> controller = Robolectric.buildActivity(CashwthActivity.class).setup();
        CashwthActivity cash = controller.get();
        StandIn.waitFor(() -> cash.tvMoney.getText().toString().equals("238.50"));
        cash.edTvMo.setText("100");
        // The card was bound with a null ID number, so asking for 100 opens a dialog instead of
        // sending.
        click(cash.edXyb);
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.tv_lj));
        assertFalse(ask.isShowing());
        Intent next = shadowOf(cash).getNextStartedActivity();
        assertEquals(UpdateCardActivity.class.getName(), next.getComponent().getClassName());
        // tv_lj must start UpdateCardActivity with tztp "1" and, as tzContent, the bank info whose
        // id is the bound card.
        assertEquals("1", next.getStringExtra("tztp"));
        assertEquals(card, ((ReflectZhResponse.DataBean.BankInfoBean) next.getSerializableExtra("tzContent")).getId());

        ActivityController<UpdateCardActivity> update = Robolectric.buildActivity(UpdateCardActivity.class, next).setup();
        // The holder name comes from the card; only the ID number is added before submitting.
        assertEquals("李四", update.get().edTvMo3.getText().toString());
        update.get().edTvMo4.setText("110101199003077777");
        click(update.get().edXyb);
        StandIn.waitFor(() -> update.get().isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        update.pause().stop().destroy();

        click(cash.edXyb);
        // The same withdrawal is tapped again. The wait ends once a dialog other than the earlier
        // prompt is latest, and that dialog must say the request was sent.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() != ask);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvname)).getText().toString()
                .startsWith("提现申请已发出"));
        controller.pause().stop().destroy();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
