/*
 * Drives the reply-settings screen against a server started once for the class. One test checks
 * that the screen's on/off switch and reply period load from the profile, can be saved (the period
 * through a day-picker dialog), and read back when the screen is reopened. The other checks that
 * an expired session sends the user to login. With the looper paused, idle runs queued UI work by
 * hand. open and saved poll until the screen or the latest toast shows the server's answer, so
 * each step runs only after the call it depends on.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatia.client.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReserSetActivityTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so every test in the class talks to the same server.
        StandIn.server();
    }

    private static void idle() {
        // Runs the tasks already queued on the paused main looper, such as click handlers and
        // posted UI updates, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen and waits until the profile has been read (the period differs from the layout's 7天). */
    private static ActivityController<ReserSetActivity> open(String period) {
        ActivityController<ReserSetActivity> controller = Robolectric.buildActivity(ReserSetActivity.class).setup();
        StandIn.waitFor(() -> period.equals(controller.get().tvTime.getText().toString()));
        return controller;
    }

    private static void saved(Runnable action) {
        // Clearing earlier toasts first stops a success toast from a previous save from satisfying
        // this wait.
        ShadowToast.reset();
        action.run();
        StandIn.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Walks the tree depth-first, parent before children, so the list ends up holding every view,
     * the root included.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void statusSwitchAndReplyPeriodAreReadAndSaved() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        ActivityController<ReserSetActivity> first = open("3天");
        ReserSetActivity a = first.get();
        // The seed profile: taking orders, replies within 3 days.
        assertTrue(a.sbSwitch.isChecked());

        // Turning the switch off is saved at once, and the saved helper waits for its success
        // toast.
        saved(() -> a.sbSwitch.performClick());
        idle();
        a.linZq.performClick();
        idle();
        List<View> views = new ArrayList<>();
        // The dialog's views are found by type and by the 确定 text rather than by id; if there are
        // several ListViews, the last one visited is used.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        ListView days = null;
        View submit = null;
        for (View v : views) {
            if (v instanceof ListView) {
                days = (ListView) v;
            } else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                submit = v;
            }
        }
        assertEquals(15, days.getCount());
        assertEquals("15天", days.getItemAtPosition(14));
        // The 15 entries map position 0 to 1天 up to position 14 to 15天, so position 11 is 12天.
        days.performItemClick(null, 11, 11);
        // Copied into a final local because submit is reassigned in the loop and so cannot be
        // captured by the lambda.
        final View ok = submit;
        saved(() -> ok.performClick());
        StandIn.waitFor(() -> a.tvTime.getText().toString().equals("12天"));
        first.pause().stop().destroy();

        // The reopened screen must load both values from the server, so seeing 12天 and an
        // unchecked switch shows that both saves were stored.
        ActivityController<ReserSetActivity> again = open("12天");
        assertFalse(again.get().sbSwitch.isChecked());
        // After the switch is turned off, the stored status reads back as 2.
        assertEquals(2, again.get().ceSta);
        again.pause().stop().destroy();
    }

    @Test
    public void anExpiredSessionGoesToLogin() {
        // The server does not know this token, so the answer to the screen's first request makes
        // it finish and start login.
        StandIn.prefs().putString("sessionToken", "expired");
        ActivityController<ReserSetActivity> controller = Robolectric.buildActivity(ReserSetActivity.class).setup();
        ReserSetActivity a = controller.get();
        StandIn.waitFor(() -> a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginRegisActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
