package com.fenvatia.client.fragment;

import static com.fenvatia.client.MoneySteps.fragment;
import static com.fenvatia.client.MoneySteps.drag;
import static com.fenvatia.client.MoneySteps.scrollTo;
import static com.fenvatia.client.MoneySteps.settle;
import static com.fenvatia.client.MoneySteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatia.client.Gestures;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.activity.MainActivity;
import com.fenvatia.client.activity.RedevnActivity;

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
public class RedEnveFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void redEnvelopesShowBalanceAndFlowsAndOpenTheActivitiesWithTotalsAndBadges() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.linBuQb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoneyFragment money = fragment(main.getSupportFragmentManager(), MoneyFragment.class);
        money.linBuHb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RedEnveFragment red = fragment(money.getChildFragmentManager(), RedEnveFragment.class);
        StandIn.waitFor(() -> red.tvHbye.getText().toString().equals("10.50") && red.reflectAdapter.getData().size() == 10);
        assertEquals("-5.00", text(red.recyclerView, 0, R.id.tv_tmon));
        assertEquals("+12.00", text(red.recyclerView, 2, R.id.tv_tmon));

        // Pulling up at the end brings the second page; past the last page the rows stay.
        scrollTo(red.recyclerView, 9);
        drag(red.smartRefreshLayout, -300);
        StandIn.waitFor(() -> red.reflectAdapter.getData().size() == 12);
        assertEquals("+12.80", text(red.recyclerView, 11, R.id.tv_tmon));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(red.smartRefreshLayout, -300);
        settle();
        assertEquals(3, red.cuPa);
        assertEquals(12, red.reflectAdapter.getData().size());

        red.tvBuSys.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("******", red.tvHbye.getText().toString());
        assertEquals(View.GONE, red.tvYu.getVisibility());
        assertEquals("******", text(red.recyclerView, 0, R.id.tv_tmon));
        // A pull to refresh while masked keeps the balance masked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollTo(red.recyclerView, 0);
        drag(red.smartRefreshLayout, 300);
        settle();
        assertEquals(1, red.cuPa);
        assertEquals("******", red.tvHbye.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        red.tvBuSys.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10.50", red.tvHbye.getText().toString());
        assertEquals("+3.50", text(red.recyclerView, 1, R.id.tv_tmon));

        red.linHbhd.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RedevnActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RedevnActivity> activities = Robolectric.buildActivity(RedevnActivity.class, next).setup();
        RedevnActivity list = activities.get();
        StandIn.waitFor(() -> list.tvLiJe.getText().toString().equals("3,184.10") && list.redevnAdapter.getData().size() == 10);
        assertEquals("630", list.tvSqGr.getText().toString());
        assertEquals("529", list.tvLjRs.getText().toString());
        RecyclerView rows = list.recyclerView;
        assertEquals("生日红包", text(rows, 0, R.id.tv_tie));
        assertEquals("0.88", text(rows, 0, R.id.tv_sq_gr));
        assertEquals(R.mipmap.mine_wks, badge(rows, 0));
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_re_xia).getVisibility());
        assertEquals(R.mipmap.im_fsz, badge(rows, 2));
        assertEquals("500.00", text(rows, 8, R.id.tv_yq_je));
        assertEquals("48", text(rows, 8, R.id.tv_cy_rs));
        assertEquals(R.mipmap.mine_yjs, badge(rows, 8));
        assertEquals(View.VISIBLE, rows.getLayoutManager().findViewByPosition(8).findViewById(R.id.tv_re_xia).getVisibility());

        // The activities page the same way; a load-more while offline or failing loses no page.
        StandIn.withoutNetworkThenWith(list, () -> Gestures.pullUp(rows, list.smartRefreshLayout));
        StandIn.waitFor(() -> list.redevnAdapter.getData().size() == 12);
        assertEquals("首秀红包", text(rows, 11, R.id.tv_tie));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(list.smartRefreshLayout, -300);
        settle();
        assertEquals(3, list.cuPa);
        assertEquals(12, list.redevnAdapter.getData().size());

        activities.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    private static int badge(RecyclerView rows, int position) {
        scrollTo(rows, position);
        return shadowOf(rows.getLayoutManager().findViewByPosition(position).findViewById(R.id.im_zt_ty).getBackground())
                .getCreatedFromResId();
    }
}
