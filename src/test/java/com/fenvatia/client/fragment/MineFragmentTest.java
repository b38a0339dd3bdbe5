/*
 * Prepares an account through StandIn calls, opens the mine tab of MainActivity, and checks that
 * MineFragment shows the profile from the server and that each row starts the expected activity or
 * dialog. The account is signed in, given a celebrity verification with stage name, avatar and
 * remark, passed through an admin review, and marked with authed "3" in prefs, all before the
 * activity is built, so the fragment's first load sees the final state. The click helper runs the
 * looper after each tap and returns the intent the tap started, or null if there was none.
 */
package com.fenvatia.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.activity.MainActivity;
import com.fenvatia.client.activity.OrderActivity;
import com.fenvatia.client.activity.PersonalDataActivity;
import com.fenvatia.client.activity.ReserSetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MineFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Runs once for the class, before any test uses StandIn.server().url().
        StandIn.server();
    }

    private static Intent click(MainActivity main, MineFragment mine, int id) {
        mine.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees only
        // what this click started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void minePageShowsTheProfileAndOpensEachRow() throws Exception {
        String phone = StandIn.newPhone();
        String token = StandIn.signIn(phone);
        StandIn.post("/celebrity/verified/v2", "accessToken", token, "avatarUrl",
                StandIn.server().url() + "/files/fan1.png", "stageName", "周小鱼", "celebrityType", "1",
                "celebrityStatus", "2", "remark", "5");
        StandIn.post("/admin/review", "phone", phone, "pass", "true");
        StandIn.prefs().putString("authed", "3");

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.lin_bu_wd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by type among those the activity hosts, since the test holds no
        // reference to it; found is copied into the final mine so the lambdas can use it.
        MineFragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                found = (MineFragment) f;
            }
        }
        final MineFragment mine = found;
        // The profile arrives asynchronously, so the test waits until the name is bound before
        // asserting the other fields.
        StandIn.waitFor(() -> "周小鱼".equals(mine.tvMiName.getText().toString()));
        assertEquals("已认证", mine.tvMiRz.getText().toString());
        assertEquals("暂停接单 · 5天内回复", mine.tvNotifi.getText().toString());
        // mr_tx, the placeholder and error image, is a plain bitmap; the loaded avatar is Glide's drawable.
        StandIn.waitFor(() -> !(mine.imMiTx.getDrawable() instanceof BitmapDrawable));

        assertEquals(PersonalDataActivity.class.getName(), click(main, mine, R.id.im_mi_tx).getComponent().getClassName());
        assertEquals(ReserSetActivity.class.getName(), click(main, mine, R.id.re_bu_yd).getComponent().getClassName());
        assertEquals(ReserSetActivity.class.getName(), click(main, mine, R.id.im_bu_setting).getComponent().getClassName());
        int[] orderRows = {R.id.re_bu_qbdd, R.id.lin_bu_dl, R.id.lin_bu_yl, R.id.lin_bu_yw};
        // pages[i] is the OrderActivity.PAGE extra expected for orderRows[i]; the first two rows
        // both open page 0.
        int[] pages = {0, 0, 1, 2};
        for (int i = 0; i < orderRows.length; i++) {
            Intent orders = click(main, mine, orderRows[i]);
            assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(pages[i], orders.getIntExtra(OrderActivity.PAGE, -1));
        }
        mine.reBuLx.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service.isShowing());
        // No looper step follows this click, so the close view must dismiss the dialog
        // synchronously for the next assertion to pass.
        service.findViewById(R.id.tv_kf_close).performClick();
        assertFalse(service.isShowing());
        controller.pause().stop().destroy();
    }
}
