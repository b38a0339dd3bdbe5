/*
 * Checks that the splash screen waits three seconds, then finishes and starts the screen that
 * matches the stored session. One test runs three rounds on the same preferences, adding a sign-in
 * and then the authed value, so the order of the route calls matters.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenvatia.client.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** After 3 s: no token -> login, a token -> verification guide, token and "authed" -> home; the splash finishes. */
    @Test
    public void routesByStoredSessionAfterThreeSeconds() throws Exception {
        assertEquals(LoginRegisActivity.class.getName(), route());
        StandIn.signIn(StandIn.newPhone());
        assertEquals(CerGuiActivity.class.getName(), route());
        StandIn.prefs().putString("authed", "3");
        assertEquals(MainActivity.class.getName(), route());
    }

    private static String route() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 2900 ms the 3 s delay has not yet passed, so nothing may have started; the next 100
        // ms brings the clock to exactly 3000 ms, which must trigger the route.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
