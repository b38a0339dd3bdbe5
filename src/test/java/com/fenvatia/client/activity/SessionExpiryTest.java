/*
 * Checks what happens when the server rejects the stored session while two screens are open. Both
 * screens finish, login is started from one of them, the ActivityCollector registry is left empty,
 * and the profile keys are blanked while sys keeps its value. The keys are seeded before the
 * screens start, so a cleared value can be told apart from one that was never set.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvatia.client.StandIn;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SessionExpiryTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** A session the server no longer knows: the first answer "CELEBRITY1001" closes every screen, opens login, blanks the profile keys. */
    @Test
    public void expiredSessionGoesBackToLoginAndForgetsTheProfile() {
        SharedPreferenceUtil prefs = StandIn.prefs();
        prefs.putString("sessionToken", "expired");
        prefs.putString("authed", "3");
        prefs.putString("upgrxm", "小明");
        prefs.putString("upfmtp", "cover.jpg");
        prefs.putString("senderName", "粉丝");
        // Read before any screen starts, so the last assertion can show that the logout leaves sys
        // unchanged.
        String sys = prefs.getString("sys");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity settings = Robolectric.buildActivity(ReserSetActivity.class).setup().get();

        // Either screen may be the one that starts login, depending on which got the expiry answer
        // first, so the second is checked when the first started nothing.
        StandIn.waitFor(() -> main.isFinishing() && settings.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        if (login == null) {
            login = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals(LoginRegisActivity.class.getName(), login.getComponent().getClassName());
        // ActivityCollector keeps the open screens, and the logout must have closed and removed
        // every one.
        assertTrue(ActivityCollector.activities.isEmpty());
        assertEquals("", prefs.getString("sessionToken"));
        assertEquals("", prefs.getString("upgrxm"));
        assertEquals("", prefs.getString("upfmtp"));
        assertEquals("", prefs.getString("senderName"));
        assertEquals(sys, prefs.getString("sys"));
    }
}
