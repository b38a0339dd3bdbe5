/*
 * Covers step 2 of the verification: a cover picture and a certification video. The cover needs
 * the camera permission, request 100, then goes through capture and a 3:4 crop. After upload it is
 * fetched back and its size checked. The video needs storage, request 103, and is recorded in
 * CameraActivity in "rzsp" mode, after which step 2 shows it and can move on to step 3. A second
 * test starts from stored prefs and deletes both items through their viewers. The FileProvider
 * cache is cleared before each test, and the click, writeJpeg and cache helpers come from
 * AnOneActivityTest.
 */
package com.fenvatia.client.activity;

import static com.fenvatia.client.activity.AnOneActivityTest.click;
import static com.fenvatia.client.activity.AnOneActivityTest.forgetFileProviderCache;
import static com.fenvatia.client.activity.AnOneActivityTest.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.utils.ClickUtil;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;

/** Step 2 of the verification: cover picture and certification video, uploaded, shown and deleted. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnTwoActivityTest {

    /**
     * This field is set by open and finished in close. Each test must call open.
     */
    private ActivityController<AnTwoActivity> controller;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Before
    public void forgetFileProviderRoots() throws Exception {
        forgetFileProviderCache();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void coverAndVideoAreUploadedAndStepThreeOpens() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        SharedPreferenceUtil prefs = StandIn.prefs();
        AnTwoActivity two = open();

        // cover: the camera permission (100) is asked for, then the photo is taken
        click(two.linFmBu);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        assertEquals(100, shadowOf(two).getLastRequestedPermission().requestCode);
        grant(two, 100, Manifest.permission.CAMERA);
        ShadowActivity.IntentForResult camera = shadowOf(two).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The test writes a 1200 by 1600 photo to outputImage before reporting RESULT_OK for the
        // capture.
        writeJpeg(two.outputImage, 1200, 1600);
        shadowOf(two).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(two).getNextStartedActivityForResult();
        assertEquals(3, crop.intent.getIntExtra("aspectX", 0));
        // The cover crop asks for a 3:4 aspect, against the avatar's 1 for aspectX in step 1.
        assertEquals(4, crop.intent.getIntExtra("aspectY", 0));
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop output is 1080 by 1440, which is 3:4.
        writeJpeg(new File(cropped.getPath()), 1080, 1440);
        shadowOf(two).receiveResult(crop.intent, Activity.RESULT_OK, null);
        StandIn.waitFor(() -> prefs.getString("upfmtp") != null);
        assertTrue(prefs.getString("upfmtp").startsWith(StandIn.server().url() + "/files/"));
        assertEquals(cropped.toString(), prefs.getString("upfmtpbd"));
        // The uploaded cover is downloaded again from its server URL.
        try (InputStream sent = new URL(prefs.getString("upfmtp")).openStream()) {
            Bitmap cover = BitmapFactory.decodeStream(sent);
            // The stored cover is 720 by 960: two thirds of the 1080 by 1440 crop, still 3:4.
            assertEquals(720, cover.getWidth());
            assertEquals(960, cover.getHeight());
        }
        assertEquals(View.VISIBLE, two.imFmZt.getVisibility());
        // The preview image is loaded asynchronously, so the test polls for a drawable instead of
        // asserting once.
        StandIn.waitFor(() -> two.imFmZt.getDrawable() != null);

        // video: the storage permission (103) is asked for, then the recorder opens in "rzsp" mode
        click(two.linSpBu);
        assertEquals(103, shadowOf(two).getLastRequestedPermission().requestCode);
        grant(two, 103, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent record = shadowOf(two).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("rzsp", record.getStringExtra("rzsp"));
        // The recorder also needs the microphone, so it is granted before the recorder is built.
        // The camera was granted at request 100.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<CameraActivity> recorder = Robolectric.buildActivity(CameraActivity.class, record).setup();
        click(recorder.get().findViewById(R.id.re_bu_lz));
        // Four seconds of recording, above the 3-second minimum that CameraActivityTest shows the
        // finish button enforcing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // ClickUtil's last click is static and outlives a test, while each test's clock starts afresh
        Field lastClick = ClickUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // A negative value puts the last click a full delay before time zero, so the finish tap is
        // not dropped as a double click.
        lastClick.setLong(null, -ClickUtil.MIN_CLICK_DELAY_TIME);
        click(recorder.get().findViewById(R.id.im_bu_wc));
        StandIn.waitFor(() -> prefs.getString("upfmsp") != null);
        // upfmsp receives a numeric id from the server and upfmspbd the path of the recorded file.
        assertTrue(Integer.parseInt(prefs.getString("upfmsp")) > 0);
        assertTrue(new File(prefs.getString("upfmspbd")).isFile());
        assertEquals(View.VISIBLE, two.imSpZt.getVisibility());
        // The recorder finishes itself after handing the video back to step 2.
        assertTrue(recorder.get().isFinishing());
        recorder.pause().stop().destroy();

        // With a cover and a video both present, "next" opens step 3.
        click(two.edXyb);
        assertEquals(AnThreeActivity.class.getName(),
                shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingCoverAndVideoClearsThemAndNextNeedsCover() throws Exception {
        StandIn.signIn(StandIn.newPhone());
        SharedPreferenceUtil prefs = StandIn.prefs();
        File video = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "v.mp4");
        // A real empty file stands at the stored video path, so the video counts as present when
        // step 2 opens.
        assertTrue(video.createNewFile());
        prefs.putString("upfmtp", StandIn.server().url() + "/files/cover.jpg");
        prefs.putString("upfmtpbd", "file:///sdcard/cover.jpg");
        prefs.putString("upfmsp", "12");
        prefs.putString("upfmspbd", video.getPath());
        AnTwoActivity two = open();
        assertEquals(View.VISIBLE, two.imFmZt.getVisibility());
        assertEquals(View.VISIBLE, two.imSpZt.getVisibility());

        click(two.imFmZt);
        ShadowActivity.IntentForResult view = shadowOf(two).getNextStartedActivityForResult();
        // The cover viewer gets the local URI from upfmtpbd as its cktp extra, not the server URL.
        assertEquals("file:///sdcard/cover.jpg", view.intent.getStringExtra("cktp"));
        deleteIn(PictureEnActivity.class, two, view);
        // Deleting clears both the server and local cover prefs to "" and shows the add button
        // again.
        assertEquals("", prefs.getString("upfmtp"));
        assertEquals("", prefs.getString("upfmtpbd"));
        assertEquals(View.VISIBLE, two.linFmBu.getVisibility());

        click(two.imSpZt);
        ShadowActivity.IntentForResult play = shadowOf(two).getNextStartedActivityForResult();
        // The player gets the local video path as bfsp.
        assertEquals(video.getPath(), play.intent.getStringExtra("bfsp"));
        deleteIn(VideoPlayActivity.class, two, play);
        assertEquals("", prefs.getString("upfmsp"));
        assertEquals("", prefs.getString("upfmspbd"));
        assertEquals(View.VISIBLE, two.linSpBu.getVisibility());

        click(two.edXyb);
        // After both deletions, the first check on "next" is the missing cover.
        assertEquals("请上传您的封面图片", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the viewer, takes its delete action and hands its result back to step 2. */
    private static void deleteIn(Class<? extends Activity> viewer, AnTwoActivity two,
                                 ShadowActivity.IntentForResult started) {
        // The viewer is built from the intent step 2 started. Its title's right view opens a
        // dialog, and tv_take_pic there confirms the delete.
        ActivityController<? extends Activity> shown = Robolectric.buildActivity(viewer, started.intent).setup();
        View title = shown.get().findViewById(R.id.title_reset);
        click(rightView((ViewGroup) title));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        assertTrue(shown.get().isFinishing());
        // Step 2 gets the viewer's own result code and intent through receiveResult, so its
        // onActivityResult handles them as it would after a real return.
        shadowOf(two).receiveResult(started.intent, shadowOf(shown.get()).getResultCode(),
                shadowOf(shown.get()).getResultIntent());
        shown.pause().stop().destroy();
    }

    /**
     * Returns the first direct child of the title bar that is a BaseTitleRightView, or fails the
     * test if there is none.
     */
    private static View rightView(ViewGroup title) {
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof BaseTitleRightView) {
                return title.getChildAt(i);
            }
        }
        throw new AssertionError("no delete button");
    }

    private static void grant(Activity activity, int requestCode, String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        // The grant is recorded in the app's shadow and then reported to the activity; 0 is
        // PERMISSION_GRANTED. The idle lets the permitted action start.
        activity.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AnTwoActivity open() {
        controller = Robolectric.buildActivity(AnTwoActivity.class).setup();
        return controller.get();
    }
}
