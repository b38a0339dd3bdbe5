/*
 * Checks the mine page's two web rows. The main activity is opened and its mine tab tapped. Each
 * row's started intent then builds a BaseWebActivity, whose title and last loaded URL are checked
 * against the server's address. Because the WebView shadow only records that URL, each page is
 * also fetched over HTTP to confirm status 200, the HTML content type and a matching title tag.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BaseWebActivityTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** The mine page's two web rows: each page opens under its title and loads from the server setting. */
    @Test
    public void mineRowsOpenTheServersPagesUnderTheirTitles() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // lin_bu_wd shows the mine tab. The idle lets that switch run before the rows are tapped.
        main.get().findViewById(R.id.lin_bu_wd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // rows, titles and pages are parallel arrays, matched by index i.
        int[] rows = {R.id.re_bu_qb, R.id.re_bu_ts};
        String[] titles = {"钱包说明", "投诉建议"};
        String[] pages = {"/h5/wallet.html", "/h5/complaint.html"};
        for (int i = 0; i < rows.length; i++) {
            main.get().findViewById(rows[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            ActivityController<BaseWebActivity> controller = Robolectric.buildActivity(BaseWebActivity.class, intent).setup();
            BaseWebActivity web = controller.get();
            assertEquals(titles[i], web.titleReset.midText.getText().toString());
            String url = StandIn.server().url() + pages[i];
            // The loaded URL is the server's base URL joined to the row's path.
            assertEquals(url, shadowOf(web.web).getLastLoadedUrl());
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, page.getResponseCode());
            assertEquals("text/html; charset=utf-8", page.getContentType());
            try (InputStream in = page.getInputStream(); Scanner text = new Scanner(in, "UTF-8")) {
                // The "\\A" delimiter makes Scanner return the whole body as one token.
                assertTrue(text.useDelimiter("\\A").next().contains("<title>" + titles[i] + "</title>"));
            }
            // Each web activity is torn down before the next row is tapped, so the next started
            // intent belongs to that row.
            controller.pause().stop().destroy();
        }
        main.pause().stop().destroy();
    }
}
