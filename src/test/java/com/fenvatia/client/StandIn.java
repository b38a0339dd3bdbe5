package com.fenvatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

/**
 * Test support: the server stand-in started in-process on a free loopback port, with fenvatia.server pointing
 * at it (call {@link #server()} from @BeforeClass, before the App starts), and a few steps a user takes.
 */
public final class StandIn {

    private static ServerStandIn server;
    private static final AtomicInteger PHONES = new AtomicInteger();

    private StandIn() {
    }

    public static synchronized ServerStandIn server() {
        if (server == null) {
            server = ServerStandIn.start(0);
        }
        System.setProperty("fenvatia.server", server.url());
        return server;
    }

    /** A phone number no test has used yet, so each test starts from the seed. */
    public static String newPhone() {
        return String.valueOf(13800000000L + System.nanoTime() % 1000000 * 100 + PHONES.incrementAndGet() % 100);
    }

    /** POST form to the stand-in, as the fans' side and the admin do; answers the parsed envelope. */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new Gson().fromJson(scanner.useDelimiter("\\A").next(), JsonObject.class);
        }
    }

    /** Logs a new phone in through the SMS code, stores its token as the app does, answers the token. */
    public static String signIn(String phone) throws Exception {
        post("/celebrity/verify", "mobile", phone);
        String token = post("/celebrity/login", "phone", phone, "code", server().smsCode(phone))
                .get("data").getAsString();
        prefs().putString(Constans.SESSIONTOKEN, token);
        return token;
    }

    public static SharedPreferenceUtil prefs() {
        return new SharedPreferenceUtil(RuntimeEnvironment.getApplication());
    }

    /** Waits until the app's OkHttpUtils calls have all answered and their callbacks have run. */
    public static void waitForCalls() {
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs a step as on a lost network: offline (the screen says so and sends nothing), then with its calls failing
     * on the way (the screen says the connection timed out); then once more with the network back, and waits for
     * its calls.
     */
    public static void withoutNetworkThenWith(Context screen, Runnable step) {
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        step.run();
        assertEquals("似乎已断开与互联网的连接", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(connected);
        Interceptor lost = chain -> {
            throw new IOException("network lost");
        };
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(lost);
        try {
            step.run();
            waitForCalls();
        } finally {
            OkHttpUtils.getInstance().getOkHttpClient().interceptors().remove(lost);
        }
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
        step.run();
        waitForCalls();
    }

    /** Runs the main looper (where the app's HTTP callbacks land) until the condition holds, 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
