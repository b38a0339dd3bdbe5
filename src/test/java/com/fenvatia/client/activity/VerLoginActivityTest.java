/*
 * Tests the SMS-code login screen. A wrong code is refused, while the right code enables login,
 * uploads the push id, and leads to the guide or the home screen depending on the account's
 * status. Reopening during a running countdown stops the old timer service and starts a new one.
 * Screens are opened with the phone extra and jstimer 2. The timer service is started by hand from
 * the intent the screen sent, because Robolectric records started services without running them.
 * recordRequests adds an interceptor to the HTTP client so a test can see what the app posted.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.fenvatia.client.StandIn;
import com.fenvatia.client.service.RegisterCodeTimerService;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VerLoginActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** A new user: a wrong code is refused, the right one enables login and uploads the push id; login opens the guide. */
    @Test
    public void newUserLogsInWithSmsCodeAndOpensVerificationGuide() throws Exception {
        String phone = StandIn.newPhone();
        // Installed before any call is made, so the push-id upload that follows a correct code is
        // recorded.
        List<String> sent = recordRequests();
        // Asks the server to issue a code for this phone; smsCode reads that code back.
        StandIn.post("/celebrity/verify", "mobile", phone);
        String code = StandIn.server().smsCode(phone);
        ActivityController<VerLoginActivity> controller = open(phone);
        VerLoginActivity screen = controller.get();
        assertEquals("+86 " + phone, screen.evPhone.getText().toString());

        // Picks six digits that differ from the real code: 000000, or 111111 when the real code is
        // 000000.
        screen.icv1.getEditText().setText(code.equals("000000") ? "111111" : "000000");
        StandIn.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.edDl.isEnabled());

        screen.icv1.getEditText().setText("");
        screen.icv1.getEditText().setText(code);
        String clientId = StandIn.prefs().getString("clientid");
        // status 1 is the answer for a new user; the wait also needs a /push/apns request whose
        // body ends with the stored client id as its token.
        StandIn.waitFor(() -> screen.status == 1
                && sent.stream().anyMatch(r -> r.startsWith("/push/apns ") && r.endsWith("&token=" + clientId)));
        assertTrue(screen.edDl.isEnabled());

        screen.edDl.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CerGuiActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Login stores a session token but, for an account that is not verified, does not set
        // authed to 3.
        assertFalse(StandIn.prefs().getString("sessionToken").isEmpty());
        assertFalse("3".equals(StandIn.prefs().getString("authed")));

        // Deleting the sixth digit leaves five, and login must be disabled again.
        screen.icv1.getEditText().getText().delete(5, 6);
        assertFalse(screen.edDl.isEnabled());
        controller.pause().stop().destroy();
    }

    /** A verified account (status 3) is marked "authed" = "3" and goes straight to the home screen. */
    @Test
    public void verifiedAccountGoesHome() throws Exception {
        String phone = StandIn.newPhone();
        String token = StandIn.signIn(phone);
        // Submitting verification and then approving it on the server brings the account to status
        // 3.
        StandIn.post("/celebrity/verified/v2", "accessToken", token, "stageName", "测试");
        StandIn.post("/admin/review", "phone", phone, "pass", "true");
        // Cleared so that the screen starts without a session and must log in again.
        StandIn.prefs().putString("sessionToken", "");
        StandIn.post("/celebrity/verify", "mobile", phone);
        ActivityController<VerLoginActivity> controller = open(phone);
        VerLoginActivity screen = controller.get();

        screen.icv1.getEditText().setText(StandIn.server().smsCode(phone));
        StandIn.waitFor(() -> screen.status == 3);
        screen.edDl.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("3", StandIn.prefs().getString("authed"));
        assertFalse(StandIn.prefs().getString("sessionToken").isEmpty());
        controller.pause().stop().destroy();
    }

    /**
     * Opened again while a countdown runs (a second request): the running timer is stopped, then started afresh;
     * when it ends while the screen is in the background (reading the SMS), resend is offered on return.
     */
    @Test
    public void reopeningDuringCountdownStopsTheRunningTimer() {
        String phone = StandIn.newPhone();
        ActivityController<VerLoginActivity> first = open(phone);
        // Lets the screen's opening work run, so its request to start the timer service is
        // recorded before the service is built below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(998));
        // Built from the intent the screen started and given a start command, since a started
        // service is only recorded, not run.
        ServiceController<RegisterCodeTimerService> timer = Robolectric.buildService(RegisterCodeTimerService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        // Ten seconds of ticks take the 60 s countdown down to 50 s, matching the 59 s shown one
        // second after the later fresh start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("50s后重新获取", first.get().tvDm.getText().toString());
        first.pause().stop().destroy();
        // ActivityManager is told the timer service is still running, so the reopened screen sees
        // a countdown in progress.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), RegisterCodeTimerService.class);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class))
                .setServices(Collections.singletonList(running));

        ActivityController<VerLoginActivity> second = open(phone);
        String label = second.get().tvDm.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(998));
        // The second screen has stopped the old timer; its label keeps the value read when it
        // opened, and the button stays disabled until a new service ticks.
        assertTrue(shadowOf(timer.get()).isStoppedBySelf());
        assertEquals(label, second.get().tvDm.getText().toString());
        assertFalse(second.get().tvDm.isEnabled());
        // The fresh start the second screen requested; one second later the label reads 59s.
        Robolectric.buildService(RegisterCodeTimerService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新获取", second.get().tvDm.getText().toString());
        second.pause().stop();
        // 60 s in the background lets the 60 s countdown run out, so on return the screen offers
        // resend and enables the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        second.restart().resume();
        assertEquals("重新获取", second.get().tvDm.getText().toString());
        assertTrue(second.get().tvDm.isEnabled());
        second.pause().stop().destroy();
    }

    private static ActivityController<VerLoginActivity> open(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerLoginActivity.class)
                .putExtra("phone", "+86 " + phone).putExtra("jstimer", "2");
        return Robolectric.buildActivity(VerLoginActivity.class, intent).setup();
    }

    /** Each request the app sends, as "path form-body". */
    private static List<String> recordRequests() {
        List<String> sent = new CopyOnWriteArrayList<>();
        // Copies each request's form body into a buffer and records it after the path, then passes
        // the request on unchanged.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(chain -> {
            Request request = chain.request();
            Buffer body = new Buffer();
            // A request without a body is recorded as the path followed by a space and an empty
            // body.
            if (request.body() != null) {
                request.body().writeTo(body);
            }
            sent.add(request.httpUrl().encodedPath() + " " + body.readUtf8());
            return chain.proceed(request);
        });
        return sent;
    }
}
