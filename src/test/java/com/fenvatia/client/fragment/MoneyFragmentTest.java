/*
 * Opens the wallet tab of MainActivity for a newly signed-in account and checks MoneyFragment's
 * two pages. ReflectFragment's balance and RedEnveFragment's red-envelope balance load into their
 * TextViews, and the ViewPager can be moved either by the linBuHb tab or by a drag. Both child
 * fragments are looked up through MoneySteps.fragment on the child fragment manager while the
 * pager is still on page 0, so both are already hosted at that point. The tvHbHx and tvTxHx
 * underlines and tvTxZi's colour follow the current page.
 */
package com.fenvatia.client.fragment;

import static com.fenvatia.client.MoneySteps.fragment;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MoneyFragmentTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void walletShowsBalanceAndRedEnvelopePagesByTabOrSwipe() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.linBuQb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MoneyFragment money = fragment(main.getSupportFragmentManager(), MoneyFragment.class);
        ReflectFragment balance = fragment(money.getChildFragmentManager(), ReflectFragment.class);
        RedEnveFragment red = fragment(money.getChildFragmentManager(), RedEnveFragment.class);
        // 238.50 and 10.50 are the values the test expects the server to return for a new account;
        // the wait ends only once both pages have loaded.
        StandIn.waitFor(() -> balance.tvMoney.getText().toString().equals("238.50")
                && red.tvHbye.getText().toString().equals("10.50"));
        assertEquals(0, money.viewPager.getCurrentItem());

        money.linBuHb.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, money.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, money.tvHbHx.getVisibility());
        assertEquals(View.INVISIBLE, money.tvTxHx.getVisibility());

        money.viewPager.beginFakeDrag();
        // Dragging right by 60% of the pager's width, past the halfway point, settles it on the
        // previous page, 0.
        money.viewPager.fakeDragBy(money.viewPager.getWidth() * 0.6f);
        money.viewPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, money.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, money.tvTxHx.getVisibility());
        assertEquals(View.INVISIBLE, money.tvHbHx.getVisibility());
        // The tab text takes R.color.sh_bu_co when its page is selected.
        assertEquals(main.getResources().getColor(R.color.sh_bu_co), money.tvTxZi.getCurrentTextColor());
        controller.pause().stop().destroy();
    }
}
