/*
 * Drives CerGuiActivity with a paused main looper against StandIn's server, checking that the
 * guide button's label and dialogs follow the account's review state. A new account's button opens
 * AnOneActivity. After a verification profile is posted, each outcome set through the admin
 * endpoint is checked in turn: in review, refused with its reason, then passed. The one controller
 * field is set by open and torn down by close, so each test must call open, or close fails on a
 * null controller. Clicks go through click, which idles the looper so work posted by the listener
 * runs before asserting.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The verification guide against the stand-in: a new user goes to the form; a review's outcome is shown. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CerGuiActivityTest {
    /**
     * The label shown once a profile is submitted; in both the in-review and the passed case the
     * outcome only appears after clicking while this label is up.
     */
    private static final String SUBMITTED = "已提交审核，点击查看结果...";

    private ActivityController<CerGuiActivity> controller;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so the server is up before the first sign-in.
        StandIn.server();
    }

    @After
    public void close() {
        // Takes the activity through pause, stop and destroy, so no dialog or handler of one test
        // stays live into the next.
        controller.pause().stop().destroy();
    }

    @Test
    public void newUserOpensTheProfileFormAndCustomerService() throws Exception {
        // A fresh number has no verification profile, so the guide offers the profile form.
        StandIn.signIn(StandIn.newPhone());
        CerGuiActivity guide = open();

        assertEquals("完善资料", guide.edXyb.getText().toString());
        click(guide.edXyb);
        assertEquals(AnOneActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // The customer-service button opens a dialog that carries its own close button.
        click(guide.ceKf);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_kf_close));
    }

    @Test
    public void reviewStatusesInReviewRefusedPassed() throws Exception {
        String phone = StandIn.newPhone();
        String token = StandIn.signIn(phone);
        // Sending a stage name submits the verification profile, so the account is in review
        // before the guide opens.
        StandIn.post("/celebrity/verified/v2", "accessToken", token, "stageName", "小明");
        CerGuiActivity guide = open();

        // 2: in review, a dialog that closes itself after 3 s
        StandIn.waitFor(() -> SUBMITTED.equals(guide.edXyb.getText().toString()));
        click(guide.edXyb);
        StandIn.waitFor(() -> guide.backDialog != null && guide.backDialog.isShowing());
        // Advancing the paused clock by exactly the dialog's delay makes it close without any real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(guide.backDialog.isShowing());

        // 4: refused, the reason and a way back to the form
        StandIn.post("/admin/review", "phone", phone, "pass", "false", "reason", "封面不清晰");
        // The click fetches the outcome again; a refusal resets the label to the form text and
        // shows the reason.
        click(guide.edXyb);
        StandIn.waitFor(() -> "完善资料".equals(guide.edXyb.getText().toString()));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("封面不清晰", ((TextView) refused.findViewById(R.id.tvname)).getText().toString());
        // lin_z both dismisses the dialog and starts the form again.
        click(refused.findViewById(R.id.lin_z));
        assertFalse(refused.isShowing());
        assertEquals(AnOneActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // 3: passed, "authed" kept and the main screen after 900 ms
        StandIn.post("/celebrity/verified/v2", "accessToken", token, "stageName", "小明");
        StandIn.post("/admin/review", "phone", phone, "pass", "true");
        // Pause and resume make the guide reload the status, bringing back the submitted label
        // after the second submission.
        controller.pause().resume();
        StandIn.waitFor(() -> SUBMITTED.equals(guide.edXyb.getText().toString()));
        click(guide.edXyb);
        // A pass stores "authed" as "3"; waiting on the preference shows the answer has been
        // handled.
        StandIn.waitFor(() -> "3".equals(StandIn.prefs().getString("authed")));
        assertTrue(guide.backDialog.isShowing());
        // 900 ms fires the delayed start of MainActivity, which also dismisses backDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertFalse(guide.backDialog.isShowing());
    }

    private CerGuiActivity open() {
        // setup runs create, start and resume; the controller is kept for close.
        controller = Robolectric.buildActivity(CerGuiActivity.class).setup();
        return controller.get();
    }

    /**
     * performClick runs the listener at once; idle then runs what it posted. Answers arriving
     * later from the network still need StandIn.waitFor.
     */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
