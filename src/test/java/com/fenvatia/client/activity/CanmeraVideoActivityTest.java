/*
 * Drives the video preview screen end to end under Robolectric with the main looper paused, so
 * every step that posts work is followed by an explicit idle. Each test opens its screens through
 * open(), which keeps their controllers for close() and, for the preview, fires the
 * surface-created callbacks that start its player. The first two tests reach the preview through
 * real flows: accepting a request and then recording it from the order centre, or picking a video
 * from the home list. Both check that a send removes the order from the lists. The other tests
 * cover re-recording, sending offline, sizing a wide video, recreating the surface, and failed
 * uploads.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatia.client.Gestures;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.fragment.DaiRecordFragment;
import com.fenvatia.client.fragment.PersonalFragment;
import com.fenvatia.client.fragment.YiluRecordFragment;
import com.fenvatia.client.response.OrderResponse;
import com.fenvatia.client.utils.ToastUtil;
import com.squareup.okhttp.Interceptor;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/** Preview the recorded video and send it for its order. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CanmeraVideoActivityTest {

    /**
     * Controllers of the activities opened in the current test, in opening order. JUnit builds a
     * new instance for each test, so the list starts empty every time and is never cleared.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Runs once per class, before any test; the first test later checks that the uploaded
        // video URL starts with this server's url().
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        // ToastUtil.toast is static and outlives a test, so it is set to null before each test and
        // again before each send().
        ToastUtil.toast = null;
        StandIn.signIn(StandIn.newPhone());
    }

    @After
    public void close() {
        // Walks the list backwards so the preview, opened last, is paused, stopped and destroyed
        // before the screens below it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
    }

    @Test
    public void theVideoIsPlayedSentAndTheOrderMovesToRecorded() throws Exception {
        // the home screen stays below; one request is accepted and then recorded from the order centre
        MainActivity main = open(MainActivity.class, null);
        // Fragment 0 of the main screen is cast to PersonalFragment; the cast fails if the
        // fragment order changes.
        PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The home list must first load its 10 requests; after accepting one through tv_js and
        // then tv_sh in the dialog, it holds 9.
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 10);
        click(row(personal.recyclerView, 0, R.id.tv_js));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sh));
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 9);

        // PAGE 0 opens the order centre on its first tab, whose fragment 0 should list exactly the
        // one accepted order.
        OrderActivity centre = open(OrderActivity.class, new Intent().putExtra(OrderActivity.PAGE, 0));
        DaiRecordFragment toRecord = (DaiRecordFragment) centre.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitFor(() -> toRecord.orderAdapter.getData().size() == 1);
        // Kept so its orderId can be matched against the recorded tab at the end.
        OrderResponse.DataBean.ResultBean order = toRecord.orderAdapter.getData().get(0);
        // Granted before the record button is tapped so the test can read the camera intent right
        // after the dialog choice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(toRecord.recyclerView, 0, R.id.bu_lz));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        // Only this intent's orderId and orderDetailId are used: they are copied into the preview
        // intent below, standing for what the camera passes on.
        Intent toCamera = shadowOf(centre).getNextStartedActivity();

        // what the camera hands on after recording
        CanmeraVideoActivity preview = open(CanmeraVideoActivity.class, new Intent()
                .putExtra("videotime", "00:05").putExtra("bfsp", video(5000))
                .putExtra("orderId", toCamera.getStringExtra("orderId"))
                .putExtra("orderDetailId", toCamera.getStringExtra("orderDetailId")));
        // open() has already fired surfaceCreated, so playback is running; each tap on sfv toggles
        // it, and pausing shows imBf.
        assertTrue(preview.player.isPlaying());
        click(preview.sfv);
        assertFalse(preview.player.isPlaying());
        assertEquals(View.VISIBLE, preview.imBf.getVisibility());
        click(preview.sfv);
        assertTrue(preview.player.isPlaying());

        // the progress dialog, taken before a quick send replaces it with the success dialog
        preview.linBuFs.performClick();
        // The click was not followed by an idle, so the latest dialog is still the progress
        // dialog. Once the send completes and the activity finishes, that dialog must be closed
        // and a newer one showing.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIn.waitFor(preview::isFinishing);
        assertFalse(progress.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the success dialog
        // "dlfs": the order centre drops the row, the home list keeps its requests
        assertEquals(0, toRecord.orderAdapter.getData().size());
        assertEquals(9, personal.homeFragmentAdapter.getData().size());

        click(centre.linBuYl);
        // After linBuYl switches tabs, fragment 1 is the recorded tab; dragging it 300 refreshes
        // the list until the sent order appears with its uploaded URL.
        YiluRecordFragment recorded = (YiluRecordFragment) centre.getSupportFragmentManager().getFragments().get(1);
        Gestures.drag(recorded.smartRefreshLayout, 300);
        StandIn.waitFor(() -> recorded.orderAdapter.getData().size() == 1);
        assertEquals(order.getOrderId(), recorded.orderAdapter.getData().get(0).getOrderId());
        assertTrue(recorded.orderAdapter.getData().get(0).getVideoVo().getUrl().startsWith(StandIn.server().url()));
    }

    @Test
    public void aRequestRecordedFromTheHomeListIsDeliveredAndLeavesThatList() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager().getFragments().get(0);
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 10);
        // The reqDetail of row 1 is kept to prove afterwards that no remaining request has it.
        String picked = personal.homeFragmentAdapter.getData().get(1).getReqDetail();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(personal.recyclerView, 1, R.id.tv_js));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        // Choosing tv_lj and then tv_take_pic makes the main screen start an activity for result
        // to pick a video.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        String path = video(8000);
        // The retriever reports 8000 ms for this path; main turns that into 8 s and passes "00:08"
        // as videotime.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        Intent toPreview = shadowOf(main).getNextStartedActivity();
        assertEquals("00:08", toPreview.getStringExtra("videotime"));

        // Opened from the home list, so tvCxLz reads as the re-choose label rather than re-record.
        CanmeraVideoActivity preview = open(CanmeraVideoActivity.class, toPreview);
        assertEquals("重新选择", preview.tvCxLz.getText().toString());
        click(preview.linBuFs);
        StandIn.waitFor(preview::isFinishing);
        // One request leaves the list (10 to 9), and the picked one must be the one removed.
        assertEquals(9, personal.homeFragmentAdapter.getData().size());
        assertTrue(personal.homeFragmentAdapter.getData().stream().noneMatch(o -> o.getReqDetail().equals(picked)));
    }

    @Test
    public void reRecordingKeepsTheOrderAndOfflineSendingSaysSo() throws Exception {
        Intent recorded = new Intent().putExtra("videotime", "00:05").putExtra("bfsp", video(5000))
                .putExtra("orderId", "7").putExtra("orderDetailId", "8");
        CanmeraVideoActivity preview = open(CanmeraVideoActivity.class, recorded);
        // Re-record must start CameraActivity with the same order and detail ids (7 and 8) and
        // finish the preview.
        click(preview.linBuCx);
        Intent camera = shadowOf(preview).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("7", camera.getStringExtra("orderId"));
        assertEquals("8", camera.getStringExtra("orderDetailId"));
        assertTrue(preview.isFinishing());

        // Reopened with the same intent, because the first preview is already finishing.
        preview = open(CanmeraVideoActivity.class, recorded);
        ConnectivityManager network = (ConnectivityManager) preview.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, sending must toast the disconnected text and keep the
        // screen open.
        shadowOf(network).setActiveNetworkInfo(null);
        click(preview.linBuFs);
        StandIn.waitFor(() -> "似乎已断开与互联网的连接".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preview.isFinishing());
    }

    @Test
    public void aWideVideoFitsTheScreenAndATapAfterComingBackPausesIt() throws Exception {
        CanmeraVideoActivity preview = open(CanmeraVideoActivity.class, new Intent().putExtra("videotime", "00:05")
                .putExtra("bfsp", video(5000)).putExtra("bfwidth", 1920).putExtra("bfheight", 1080));
        int screen = preview.getWindowManager().getDefaultDisplay().getWidth();
        // A 1920x1080 video gets the full screen width and a height of screen*1080/1920. For
        // example, a 1080 px width gives 607.5, truncated here to 607; the delta of 1 allows the
        // activity to round differently.
        assertEquals(screen, preview.sfv.getLayoutParams().width);
        assertEquals(screen * 1080 / 1920, preview.sfv.getLayoutParams().height, 1);

        // paused, then the app goes to the background and comes back: the new player plays, a tap pauses it
        click(preview.sfv);
        // Pausing with a tap and then destroying and recreating the surface stands for leaving and
        // returning to the app. Afterwards player refers to the player created on return.
        surface(preview, false);
        surface(preview, true);
        MediaPlayer back = preview.player;
        assertTrue(back.isPlaying());
        assertEquals(View.GONE, preview.imBf.getVisibility());
        click(preview.sfv);
        // The tap after returning must pause this same player rather than build another.
        assertSame(back, preview.player);
        assertFalse(back.isPlaying());
    }

    @Test
    public void aFailedSendIsReportedAndClosesTheProgress() throws Exception {
        Intent recorded = new Intent().putExtra("videotime", "00:05").putExtra("bfsp", video(5000))
                .putExtra("orderId", "7").putExtra("orderDetailId", "8");
        CanmeraVideoActivity preview = open(CanmeraVideoActivity.class, recorded);
        // A one-element array so the interceptor lambda, which needs an effectively final
        // variable, sees the path changed below. The upload path fails first, then the deliver
        // path.
        String[] timesOut = {"/uploadflv/video"};
        Interceptor network = chain -> {
            if (chain.request().url().getPath().equals(timesOut[0])) {
                throw new SocketTimeoutException();
            }
            return chain.proceed(chain.request());
        };
        List<Interceptor> interceptors = OkHttpUtils.getInstance().getOkHttpClient().interceptors();
        // Added to the shared OkHttp client's interceptor list, so any request to the chosen path
        // throws SocketTimeoutException before reaching the network.
        interceptors.add(network);
        try {
            send(preview, "网络连接超时");
            timesOut[0] = "/celebrity/order/deliver";
            send(preview, "网络连接超时");
        } finally {
            // Removed in finally so later sends, and later tests using the same client, reach the
            // server even if an assertion fails.
            interceptors.remove(network);
        }
        // Ids 7 and 8 name no real order, so without the interceptor the server's refusal text is
        // the expected toast.
        send(preview, "订单不存在"); // the server's answer: no such order
        // Deleting the video file makes the next send fail at compression; assertTrue ensures the
        // delete took effect.
        assertTrue(new File(recorded.getStringExtra("bfsp")).delete());
        send(preview, "视频压缩失败");
    }

    /** Taps send and waits for the toast: the progress dialog is closed, the screen stays. */
    private static void send(CanmeraVideoActivity preview, String toast) {
        // Both toast records are cleared so the same text from the previous send() cannot satisfy
        // the wait.
        ToastUtil.toast = null;
        ShadowToast.reset();
        preview.linBuFs.performClick();
        // Read before any idle, so this is the progress dialog opened by the tap, not a dialog
        // shown by the response.
        Dialog progress = ShadowDialog.getLatestDialog();
        StandIn.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertFalse(preview.isFinishing());
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
        opened.add(controller);
        if (type == CanmeraVideoActivity.class) {
            // The tests rely on surfaceCreated being fired right after setup for the preview's
            // player to start.
            surface((CanmeraVideoActivity) controller.get(), true);
        }
        return controller.get();
    }

    private static void surface(CanmeraVideoActivity preview, boolean created) {
        // Every callback registered on sfv's fake holder is called with the preview's own holder,
        // then the looper is idled so posted work runs.
        for (SurfaceHolder.Callback callback : shadowOf(preview.sfv).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(preview.holder);
            } else {
                callback.surfaceDestroyed(preview.holder);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A video file the player knows, of this length. */
    private static String video(int millis) throws Exception {
        // The file only holds 2048 zero bytes. The registered MediaInfo gives the player a
        // duration of millis with no preparation delay, so a 5000 argument plays as 5 seconds.
        File file = File.createTempFile("lsq_", ".mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        return file.getAbsolutePath();
    }

    private static View row(RecyclerView list, int position, int id) {
        // Scrolling and then idling makes sure the row at this position is laid out;
        // findViewHolderForAdapterPosition returns null for an unbound row, which would throw
        // here.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void click(View view) {
        // Idling right after the click lets dialogs, toasts and started activities from the tap
        // appear before the next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
