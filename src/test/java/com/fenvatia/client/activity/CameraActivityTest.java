/*
 * Records an order's video with the beauty camera. Before each test, the choreographer is paused
 * so that frames, and with them recorded time, advance only as the test idles. The order prefs
 * that the camera reads are set before it opens. The first test covers the permission panel,
 * recording in fragments, the 3-second minimum, deleting a fragment, and the hand-off to the
 * preview. The second covers beauty, face and filter values, kept across opens and reset one list
 * at a time. The third covers an album video going straight to the preview. Clicks and waits go
 * through click and idle, which move the paused clock.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatia.client.Gestures;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.utils.ClickUtil;
import com.fenvatia.client.utils.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** Recording an order's video with the beauty camera. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CameraActivityTest {

    /**
     * These are the three effect types read back from recorderCamera: skin beauty, face shape and
     * filter.
     */
    private static final TuSdkMediaEffectData.TuSdkMediaEffectDataType SKIN =
            TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace;
    private static final TuSdkMediaEffectData.TuSdkMediaEffectDataType FACE =
            TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace;
    private static final TuSdkMediaEffectData.TuSdkMediaEffectDataType FILTER =
            TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter;

    private ActivityController<CameraActivity> camera;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Before
    public void orderChosen() throws Exception {
        // ToastUtil keeps its toast in a static field, which is emptied so that each test starts
        // without one.
        ToastUtil.toast = null;
        // the record button's endless pulse: frames only as the clock goes, so recorded time is the time idled
        ShadowChoreographer.setPaused(true);
        StandIn.signIn(StandIn.newPhone());
        // what the order lists write before they open the camera
        StandIn.prefs().putString("senderName", "小明");
        StandIn.prefs().putString("receiveName", "小红");
        StandIn.prefs().putString("reqDetail", "祝小红生日快乐");
        StandIn.prefs().putString("receiverType", "1");
    }

    @After
    public void close() throws Exception {
        // The camera is null when a test fails before open, and then there is nothing to tear
        // down.
        if (camera != null) {
            camera.pause().stop().destroy();
        }
        // the finish button's last click time outlives the test, and the next test's clock starts again near 0
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // For example, with the delay stored as D, this puts the last click D before time zero.
        last.setLong(null, -ClickUtil.MIN_CLICK_DELAY_TIME);
    }

    @Test
    public void recordsAfterPermissionsAndHandsTheVideoOn() {
        camera = open();
        CameraActivity a = camera.get();
        // The permission panel stays up until both permissions are granted, and granting the
        // camera alone leaves it visible.
        assertEquals(View.VISIBLE, a.linQxJm.getVisibility());
        click(a.tvBuXj);
        // The camera is asked for with request code 101 and the microphone with 102.
        grant(a, 101, Manifest.permission.CAMERA);
        assertEquals(View.VISIBLE, a.linQxJm.getVisibility());
        click(a.tvBuMkf);
        grant(a, 102, Manifest.permission.RECORD_AUDIO);
        assertEquals(View.GONE, a.linQxJm.getVisibility());
        idle(1100);
        // The prompt title joins senderName and receiveName, and the text is reqDetail. Both come
        // from the prefs set in orderChosen.
        assertEquals("小明送给小红", a.tvTsTitle.getText().toString());
        assertEquals("祝小红生日快乐", a.tvTsWb.getText().toString());

        click(a.reBuLz);
        // One second of recording shows "00:01". Stopping at that point and tapping finish gives
        // the 3-second toast.
        idle(1000);
        assertEquals(View.VISIBLE, a.reBuLw.getVisibility());
        assertEquals("00:01", a.tvTime.getText().toString());
        click(a.reBuLw);
        click(a.imBuWc);
        assertEquals("录制时间不能少于3秒", ShadowToast.getTextOfLatestToast());

        // a second fragment, then delete it again
        click(a.reBuLz);
        idle(2000);
        click(a.reBuLw);
        // Each start and stop adds one fragment. Deleting through the dialog removes the last one,
        // and the time goes back to the 1 second of the first.
        assertEquals(2, a.recorderCamera.getRecordingFragmentSize());
        click(a.imBuDe);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        assertEquals(1, a.recorderCamera.getRecordingFragmentSize());
        assertEquals("00:01", a.tvTime.getText().toString());

        click(a.reBuLz);
        // One second plus three seconds makes four. The second between stopping and finishing is
        // not counted.
        idle(3000);
        click(a.reBuLw);
        idle(1000);
        click(a.imBuWc);
        idle(100);
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(CanmeraVideoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets "00:04", the orderId from the opening intent and the path of a file
        // that exists.
        assertEquals("00:04", preview.getStringExtra("videotime"));
        assertEquals("42", preview.getStringExtra("orderId"));
        assertTrue(new File(preview.getStringExtra("bfsp")).isFile());
    }

    @Test
    public void beautyFaceAndFilterChoicesAreAppliedKeptAndResetPerList() {
        grantCameraAndMicrophone();
        camera = open();
        idle(1100);
        CameraActivity a = camera.get();
        // a first run: the defaults, no filter
        assertEquals(0.40f, arg(a, SKIN, "smoothing"), 0.001f);
        assertEquals(0.35f, arg(a, SKIN, "ruddy"), 0.001f);
        assertEquals(0.30f, arg(a, FACE, "forehead"), 0.001f);
        assertEquals(0.40f, arg(a, FACE, "eyeDis"), 0.001f);
        assertTrue(a.recorderCamera.mediaEffectsWithType(FILTER).isEmpty());

        click(a.tvBuMy);
        choose(a.recyclerView, 0);
        // Progress 60 on skin item 0 becomes a smoothing value of 0.60, and progress 70 on face
        // item 10 becomes a forehead value of 0.70.
        slide(a, 60);
        click(a.raMx);
        assertEquals(11, a.beauAdapter2.getData().size());
        choose(a.recyclerView2, 10);
        slide(a, 70);
        click(a.raLj);
        assertEquals(20, a.beauAdapter3.getData().size());
        // Filter item 2 applies the filter whose code is SkinLotus_1.
        choose(a.recyclerView3, 2);
        assertEquals(0.60f, arg(a, SKIN, "smoothing"), 0.001f);
        assertEquals(0.70f, arg(a, FACE, "forehead"), 0.001f);
        assertEquals("SkinLotus_1", a.recorderCamera.mediaEffectsWithType(FILTER).get(0).getFilterWrap().getCode());
        // a skin item after a face item: the bar shows its value and leaves the face item as it was
        click(a.raMy);
        choose(a.recyclerView, 1);
        assertEquals(40, a.seekBar.getProgress());
        assertEquals(0.70f, arg(a, FACE, "forehead"), 0.001f);
        camera.pause().stop().destroy();

        // the next open brings them back
        camera = open();
        idle(1100);
        a = camera.get();
        assertEquals(0.60f, arg(a, SKIN, "smoothing"), 0.001f);
        assertEquals(0.70f, arg(a, FACE, "forehead"), 0.001f);
        assertEquals("SkinLotus_1", a.recorderCamera.mediaEffectsWithType(FILTER).get(0).getFilterWrap().getCode());
        // The kept filter is also marked selected in the filter list.
        assertTrue(a.listlj.get(2).isSelect());

        // reset the face list: only the face shape goes
        click(a.tvBuMy);
        click(a.raMx);
        click(a.tvBuCz);
        // Resetting the face list after confirming with tv_lj removes every face effect and stores
        // "" for forehead. Skin smoothing stays at 0.60.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        assertTrue(a.recorderCamera.mediaEffectsWithType(FACE).isEmpty());
        assertEquals("", StandIn.prefs().getString("forehead"));
        assertEquals(0.60f, arg(a, SKIN, "smoothing"), 0.001f);
        click(a.raMy);
        click(a.tvBuCz);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        assertTrue(a.recorderCamera.mediaEffectsWithType(SKIN).isEmpty());
        assertEquals("", StandIn.prefs().getString("smoothing"));
        // Resetting skin clears its effects and its smoothing pref, while the stored filter code
        // survives both resets.
        assertEquals("SkinLotus_1", StandIn.prefs().getString("ljtype"));
    }

    @Test
    public void aVideoPickedFromTheAlbumGoesToThePreview() throws Exception {
        grantCameraAndMicrophone();
        camera = open();
        CameraActivity a = camera.get();
        click(a.tvBuXc);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The album entry asks for any video type through ACTION_GET_CONTENT.
        assertEquals("video/*", pick.intent.getType());

        File video = File.createTempFile("album", ".mp4");
        // A duration of 65432 ms is 65 whole seconds, one minute five, and is shown as "01:05".
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65432");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(CanmeraVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), preview.getStringExtra("bfsp"));
        assertEquals("01:05", preview.getStringExtra("videotime"));
        // xcjr "1" marks an album entry. The orderDetailId comes from the opening intent, and the
        // camera finishes after starting the preview.
        assertEquals("1", preview.getStringExtra("xcjr"));
        assertEquals("43", preview.getStringExtra("orderDetailId"));
        assertTrue(a.isFinishing());
    }

    private ActivityController<CameraActivity> open() {
        // Both order ids are passed in, and each test's assertions check one of them on the
        // preview intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("orderId", "42").putExtra("orderDetailId", "43");
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        idle(100); // the first frames attach the views
        return controller;
    }

    private static void grantCameraAndMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private static float arg(CameraActivity a, TuSdkMediaEffectData.TuSdkMediaEffectDataType type, String key) {
        // Reads the first effect of the type and returns the named argument's percent value, so
        // that progress 60 reads back as 0.60.
        return a.recorderCamera.mediaEffectsWithType(type).get(0).getFilterArg(key).getPrecentValue();
    }

    /** Taps the list's item at position. */
    private static void choose(RecyclerView list, int position) {
        // The holder exists only once its row is laid out, so the list is scrolled there and given
        // a frame before the holder is looked up.
        list.scrollToPosition(position);
        idle(100);
        Gestures.tap(list, list.findViewHolderForAdapterPosition(position).itemView);
        idle(100);
    }

    /** Drags the bar to progress and lets go. */
    private static void slide(CameraActivity a, int progress) {
        // The listener's start and stop calls bracket setProgress, the way a real drag reports to
        // it.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(a.seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(a.seekBar);
        a.seekBar.setProgress(progress);
        listener.onStopTrackingTouch(a.seekBar);
    }

    private static void grant(CameraActivity a, int requestCode, String permission) {
        // The test first checks that the last request was for this permission, so a wrong request
        // order fails here.
        assertEquals(permission, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        a.onRequestPermissionsResult(requestCode, new String[]{permission}, new int[]{PackageManager.PERMISSION_GRANTED});
        // idle(0) runs the messages already due without moving the clock.
        idle(0);
    }

    private static void idle(long ms) {
        // Moves the paused clock forward by ms and runs everything that falls due, including
        // choreographer frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A click, then a frame (a layout change holds other messages back until the next frame). */
    private static void click(View view) {
        view.performClick();
        // getFrameDelay is one frame interval, so exactly one frame passes after the click.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }
}
