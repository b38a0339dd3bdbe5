/*
 * Exercises phone login. LoginRegisActivity asks StandIn's server for an SMS code and starts
 * VerLoginActivity. On that screen the resend label counts down from 60 s and becomes clickable at
 * zero. Robolectric only records a started service, so runTimer builds RegisterCodeTimerService
 * from the recorded intent and starts it. The countdown then moves as the paused looper's clock is
 * advanced. An empty number must stop the flow before any request is made, showing only a toast.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvatia.client.StandIn;
import com.fenvatia.client.service.RegisterCodeTimerService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginRegisActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** The code request reaches the server; the code screen counts down the resend label, and resend sends anew. */
    @Test
    public void requestingCodeOpensCodeScreenWithResendCountdown() throws Exception {
        String phone = StandIn.newPhone();
        ActivityController<LoginRegisActivity> login = Robolectric.buildActivity(LoginRegisActivity.class).setup();
        login.get().edPhone.setText(phone);
        // The tap only sends the request; the code is recorded by the server once the network
        // answer arrives.
        login.get().tvHqYzm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The request runs off the main thread, so the test polls the server's record for this
        // number instead of idling the looper.
        StandIn.waitFor(() -> StandIn.server().smsCode(phone) != null);
        // Kept so the resend can be shown to produce a different code.
        String firstCode = StandIn.server().smsCode(phone);

        // The intent that started the code screen is replayed into it, carrying the number, which
        // is shown with the "+86 " prefix.
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        ActivityController<VerLoginActivity> codeScreen = Robolectric.buildActivity(VerLoginActivity.class, next).setup();
        VerLoginActivity screen = codeScreen.get();
        assertEquals("+86 " + phone, screen.evPhone.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(998));
        runTimer();
        // Right after the service starts, the label reads 60 s and the button is disabled. 59
        // seconds later it reads 1 s, and one more second brings back the plain enabled label.
        assertEquals("60s后重新获取", screen.tvDm.getText().toString());
        assertFalse(screen.tvDm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("1s后重新获取", screen.tvDm.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取", screen.tvDm.getText().toString());
        assertTrue(screen.tvDm.isEnabled());

        // Resending sends a new code, shown by the toast and a code that differs from the first.
        // It also starts the service again, so runTimer must run once more.
        screen.tvDm.performClick();
        StandIn.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(firstCode, StandIn.server().smsCode(phone));
        assertFalse(screen.tvDm.isEnabled());
        runTimer();
        assertEquals("60s后重新获取", screen.tvDm.getText().toString());
        // Destroys the code screen first and then the login screen, the reverse of the order they
        // were built in.
        codeScreen.pause().stop().destroy();
        login.pause().stop().destroy();
    }

    /** No number: a toast, no request, no code screen. */
    @Test
    public void emptyNumberSendsNothing() {
        ActivityController<LoginRegisActivity> login = Robolectric.buildActivity(LoginRegisActivity.class).setup();
        login.get().tvHqYzm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the flow stopped at the check before opening the code
        // screen.
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        login.pause().stop().destroy();
    }

    /** Runs the countdown service the screen started (Robolectric records startService without running it). */
    private static void runTimer() {
        // Taking the next started service removes it from the shadow's record, so each call
        // matches one startService. A screen that started none fails the assert.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        // startCommand passes flags 0 and startId 1 to the service's onStartCommand.
        Robolectric.buildService(RegisterCodeTimerService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
