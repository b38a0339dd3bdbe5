/*
 * Covers step 3 of the verification. keepStepsOneAndTwo seeds the prefs that the first two steps
 * would leave, and the test sets the status switch and the reply period. After submitting, the
 * profile is read back from the StandIn server through /celebrity/personpage, so each pref can be
 * matched to the field it became. A third test drives a refused session and then a failed
 * connection, and checks that no success dialog appears. click and pick come from
 * AnOneActivityTest.
 */
package com.fenvatia.client.activity;

import static com.fenvatia.client.activity.AnOneActivityTest.click;
import static com.fenvatia.client.activity.AnOneActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.google.gson.JsonObject;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Step 3 of the verification: status and reply period, then the whole profile submitted for review. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnThreeActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void profileIsSubmittedAndTheGuideShowsItInReview() throws Exception {
        // The access token returned by sign-in is kept for reading the profile back after the
        // submission.
        String token = StandIn.signIn(StandIn.newPhone());
        keepStepsOneAndTwo(StandIn.prefs());
        ActivityController<AnThreeActivity> controller = Robolectric.buildActivity(AnThreeActivity.class).setup();
        AnThreeActivity three = controller.get();

        click(three.sbSwitch);
        // The switch starts checked. Turning it off stores "2" in upjsyd, the value the server
        // later reports as celebrityStatus.
        assertFalse(three.sbSwitch.isChecked());
        assertEquals("2", StandIn.prefs().getString("upjsyd"));
        click(three.linZq);
        // Row 9 of the period picker gives "10天" and uphfzq "10": the period is the row position
        // plus one.
        pick(ShadowDialog.getLatestDialog(), 9);
        assertEquals("10天", three.tvTime.getText().toString());
        assertEquals("10", StandIn.prefs().getString("uphfzq"));
        click(three.edXyb);
        // The submission is asynchronous, and backDialog exists and shows only after the server
        // accepts it.
        StandIn.waitFor(() -> three.backDialog != null && three.backDialog.isShowing());

        JsonObject info = StandIn.post("/celebrity/personpage", "accessToken", token)
                .getAsJsonObject("data").getAsJsonObject("info");
        assertEquals("小明", info.get("stageName").getAsString());
        // celebrityType comes from upsfxz "3", and avatarUrl from the upimdz URL.
        assertEquals(3, info.get("celebrityType").getAsInt());
        assertEquals(StandIn.prefs().getString("upimdz"), info.get("avatarUrl").getAsString());
        // upbqid "1,4" is sent as the label list, and the second entry, id 4, carries the name 舞蹈.
        assertEquals("舞蹈", info.get("labels").getAsJsonArray().get(1).getAsJsonObject().get("name").getAsString());
        assertEquals("爱唱歌", info.get("briefIntroduction").getAsString());
        // The reply period travels as remark and the switch as celebrityStatus.
        assertEquals("10", info.get("remark").getAsString());
        assertEquals(2, info.get("celebrityStatus").getAsInt());
        assertEquals("抖音", info.get("livePlatform").getAsString());
        assertEquals("12000", info.get("fans").getAsString());
        assertEquals("xm001", info.get("platformAccount").getAsString());

        // lin_z in the success dialog starts the guide screen and finishes step 3.
        click(three.backDialog.findViewById(R.id.lin_z));
        Intent guide = shadowOf(three).getNextStartedActivity();
        assertEquals(CerGuiActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(three.isFinishing());
        controller.pause().stop().destroy();
        ActivityController<CerGuiActivity> shown = Robolectric.buildActivity(CerGuiActivity.class, guide).setup();
        // The guide loads the review state from the server, so the test polls until its button
        // shows the in-review text.
        StandIn.waitFor(() -> "已提交审核，点击查看结果...".equals(shown.get().edXyb.getText().toString()));
        shown.pause().stop().destroy();
    }

    @Test
    public void storedStatusAndPeriodAreShownAndSent() throws Exception {
        String token = StandIn.signIn(StandIn.newPhone());
        keepStepsOneAndTwo(StandIn.prefs());
        // Stored values are read when the activity starts: "2" leaves the switch off and "5" shows
        // "5天". Both are then sent without touching the controls.
        StandIn.prefs().putString("upjsyd", "2");
        StandIn.prefs().putString("uphfzq", "5");
        ActivityController<AnThreeActivity> controller = Robolectric.buildActivity(AnThreeActivity.class).setup();
        AnThreeActivity three = controller.get();

        assertFalse(three.sbSwitch.isChecked());
        assertEquals("5天", three.tvTime.getText().toString());
        click(three.edXyb);
        StandIn.waitFor(() -> three.backDialog != null && three.backDialog.isShowing());
        JsonObject info = StandIn.post("/celebrity/personpage", "accessToken", token)
                .getAsJsonObject("data").getAsJsonObject("info");
        assertEquals(2, info.get("celebrityStatus").getAsInt());
        assertEquals("5", info.get("remark").getAsString());
        controller.pause().stop().destroy();
    }

    /** A submission the server refuses (a session it no longer knows) shows its message; a lost connection says so. */
    @Test
    public void refusedOrFailedSubmissionIsShown() {
        // No sign-in here: the session token is set straight to a value the server does not know.
        keepStepsOneAndTwo(StandIn.prefs());
        StandIn.prefs().putString("sessionToken", "expired");
        ActivityController<AnThreeActivity> controller = Robolectric.buildActivity(AnThreeActivity.class).setup();
        AnThreeActivity three = controller.get();

        click(three.edXyb);
        // The first submission reaches the server and is refused, and the test waits for the
        // refusal text in a toast.
        StandIn.waitFor(() -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
        // From here on, any request through OkHttpUtils' client fails with an IOException before
        // leaving the process.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(chain -> {
            throw new IOException("offline");
        });
        click(three.edXyb);
        StandIn.waitFor(() -> "网络连接超时".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure opens the success dialog, so backDialog was never created.
        assertNull(three.backDialog);
        controller.pause().stop().destroy();
    }

    /** The prefs that steps 1 and 2 leave behind (see AnOneActivityTest, AnTwoActivityTest). */
    private static void keepStepsOneAndTwo(SharedPreferenceUtil prefs) {
        // Both stored picture URLs point under the server's /files/ path, as real uploads would.
        String files = StandIn.server().url() + "/files/";
        prefs.putString("upimdz", files + "avatar.jpg");
        prefs.putString("upgrxm", "小明");
        prefs.putString("upsfxz", "3");
        prefs.putString("upbqid", "1,4");
        prefs.putString("upgrjj", "爱唱歌");
        prefs.putString("uppt", "抖音");
        prefs.putString("upptid", "xm001");
        prefs.putString("upfssl", "12000");
        prefs.putString("upfmtp", files + "cover.jpg");
        prefs.putString("upfmsp", "");
    }
}
