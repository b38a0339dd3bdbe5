package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseWebActivityTest {

    @Test
    public void showsTheTitleAndLoadsThePage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/h5/help.html", exchange -> {
            byte[] page = "<html><body>帮助</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/h5/help.html";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                    .putExtra("titlename", "帮助").putExtra("url", url);
            ActivityController<BaseWebActivity> controller = Robolectric.buildActivity(BaseWebActivity.class, intent).setup();
            BaseWebActivity web = controller.get();
            assertEquals("帮助", web.titleReset.midText.getText().toString());
            assertEquals(url, shadowOf(web.web).getLastLoadedUrl());
            controller.pause().stop().destroy();
        } finally {
            server.stop(0);
        }
    }
}
