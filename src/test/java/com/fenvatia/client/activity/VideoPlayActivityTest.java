/*
 * Drives VideoPlayActivity under Robolectric's paused looper. ShadowMediaPlayer is given a 10000
 * ms clip with a 300 ms preparation delay for the URL passed as the "bfsp" extra. The surface
 * helper fakes the surface being created and destroyed by calling each registered SurfaceHolder
 * callback directly, passing the activity's own holder rather than the fake holder it reads the
 * callbacks from. Because the looper is paused, nothing the player schedules runs until the clock
 * is advanced, so every surface or click step is followed by a looper step before anything is
 * checked.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Watching a delivered video. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VideoPlayActivityTest {

    private static final String URL = "http://127.0.0.1:1/files/12-server_1.mp4";

    @Test
    public void playsPausesOnTapAndGoesOnWhereItWas() {
        // The 300 ms preparation delay is why each surface(a, true) is followed by idle(300)
        // before isPlaying is checked. The 10000 ms length means idle(2000) leaves the position
        // well inside the clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(10000, 300));
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                        .putExtra("bfsp", URL).putExtra("bfwidth", 720).putExtra("bfheight", 1280)).setup();
        VideoPlayActivity a = controller.get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // loading until prepared
        // wider than the screen: shrunk to its width
        int screen = a.getWindowManager().getDefaultDisplay().getWidth();
        assertTrue(screen < 720);
        assertEquals(screen, a.sfv.getLayoutParams().width);
        // With the 720x1280 extras and a screen of, say, 480 px, the height is 480 * 1280 / 720 =
        // 853 by integer division; the delta of 1 allows rounding either way in the activity.
        assertEquals(screen * 1280 / 720, a.sfv.getLayoutParams().height, 1);
        surface(a, true);
        idle(300);
        assertTrue(a.player.isPlaying());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        idle(2000);
        click(a.sfv);
        assertFalse(a.player.isPlaying());
        assertEquals(View.VISIBLE, a.imBf.getVisibility());
        click(a.sfv);
        assertTrue(a.player.isPlaying());
        assertEquals(View.GONE, a.imBf.getVisibility());

        // the surface goes (the app in the background) and comes back: a new player, at the same place
        surface(a, false);
        surface(a, true);
        idle(300);
        assertTrue(a.player.isPlaying());
        // A position of at least 2000 shows the new player carries on from about where the old one
        // stood after idle(2000), rather than starting again from 0.
        assertTrue(a.player.getCurrentPosition() >= 2000);

        // paused, then away and back: the new player plays, and the next tap pauses it
        click(a.sfv);
        surface(a, false);
        surface(a, true);
        idle(300);
        MediaPlayer back = a.player;
        assertTrue(back.isPlaying());
        assertEquals(View.GONE, a.imBf.getVisibility());
        click(a.sfv);
        // assertSame checks that the tap acts on the player created after the return and does not
        // swap in another one.
        assertSame(back, a.player);
        assertFalse(back.isPlaying());
        controller.pause().stop().destroy();
    }

    private static void surface(VideoPlayActivity a, boolean created) {
        for (SurfaceHolder.Callback callback : shadowOf(a.sfv).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(a.holder);
            } else {
                callback.surfaceDestroyed(a.holder);
            }
        }
    }

    /**
     * idleFor advances the paused looper's clock, so delayed messages such as the end of
     * preparation get to run.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * idle() runs whatever the click handler posted to the main looper before the caller asserts.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
