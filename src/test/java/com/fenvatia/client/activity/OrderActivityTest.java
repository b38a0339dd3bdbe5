/*
 * Drives OrderActivity's three order pages against StandIn's server: to record, recorded and done.
 * The pages are DaiRecordFragment, YiluRecordFragment and YiwanRecordFragment, taken from the
 * fragment manager by position. Before each test, a new account gets eleven orders created through
 * the admin endpoint and accepted, and the centre is built on them. A page holds ten orders, so
 * the eleventh only comes with a load-more. The main test refuses one order, sends an album video
 * for another through CanmeraVideoActivity, and follows the sent order to the recorded page and,
 * after the admin confirm, to the done page. Other tests check retries after failed loads and a
 * video still in processing. Clicks idle the paused looper, and waits poll for answers that arrive
 * from the network.
 */
package com.fenvatia.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvatia.client.Gestures;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.fragment.DaiRecordFragment;
import com.fenvatia.client.fragment.YiluRecordFragment;
import com.fenvatia.client.fragment.YiwanRecordFragment;
import com.fenvatia.client.response.OrderResponse;
import com.fenvatia.client.utils.ToastUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The order centre: to record, recorded and done, each paged; refuse, record, watch. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderActivityTest {

    private String phone;
    /**
     * Built anew in signIn and destroyed in close, once per test.
     */
    private ActivityController<OrderActivity> centre;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        // Clears the static toast ToastUtil keeps, so a test never starts with one left over from
        // an earlier test.
        ToastUtil.toast = null;
        phone = StandIn.newPhone();
        String token = StandIn.signIn(phone);
        // eleven fans' requests, accepted
        for (int i = 1; i <= 11; i++) {
            // Each order gets numbered names and a price of 1000; the answer's data field holds
            // the new order's id.
            String orderId = StandIn.post("/admin/order", "phone", phone, "wareId", "1", "senderName", "粉丝" + i,
                    "receiveName", "朋友" + i, "receiverType", "1", "reqDetail", "请求" + i, "price", "1000")
                    .get("data").getAsString();
            // dealStatus 1 accepts the order, which places it on the to-record page.
            StandIn.post("/celebrity/order/deal", "accessToken", token, "orderId", orderId, "dealStatus", "1");
        }
        centre = Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderActivity.class)).setup();
    }

    @After
    public void close() {
        centre.pause().stop().destroy();
    }

    @Test
    public void ordersArePagedRefusedRecordedAndWatched() throws Exception {
        DaiRecordFragment toRecord = page(0);
        // The first load brings one page of ten of the eleven orders.
        StandIn.waitFor(() -> toRecord.orderAdapter.getData().size() == 10);
        // Puts the last loaded row on screen, so an upward drag at the bottom asks for the next
        // page.
        toRecord.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        Gestures.drag(toRecord.smartRefreshLayout, -300);
        StandIn.waitFor(() -> toRecord.orderAdapter.getData().size() == 11);

        // tv_de opens the refuse dialog, and tv_lj confirms it; the page drops from eleven to ten.
        click(row(toRecord.recyclerView, 0, R.id.tv_de));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        StandIn.waitFor(() -> toRecord.orderAdapter.getData().size() == 10);
        assertEquals("已拒绝该请求", ShadowToast.getTextOfLatestToast());

        // record the first with a video from the album, and send it; one whose length can't be read is said so
        OrderResponse.DataBean.ResultBean order = toRecord.orderAdapter.getData().get(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 1 KB file of zero bytes has no readable duration until the shadow retriever is given
        // metadata for its path.
        File video = File.createTempFile("album", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        // With no duration, no preview screen opens; pickVideo answers null and a toast reports
        // the failure.
        assertNull(pickVideo(toRecord.recyclerView, video));
        assertEquals("视频读取失败", ShadowToast.getTextOfLatestToast());
        // Registers a duration of 6000 ms for this path, so the second pick reads a length and
        // opens the preview.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        Intent toPreview = pickVideo(toRecord.recyclerView, video);
        // The preview gets the order's id as a string extra.
        assertEquals(order.getOrderId() + "", toPreview.getStringExtra("orderId"));
        ActivityController<CanmeraVideoActivity> preview = Robolectric.buildActivity(CanmeraVideoActivity.class, toPreview).setup();
        click(preview.get().linBuFs);
        // The preview finishes once the send's answer arrives.
        StandIn.waitFor(preview.get()::isFinishing);
        preview.pause().stop().destroy();
        // 11 loaded, minus one refused and one sent, leaves 9.
        assertEquals(9, toRecord.orderAdapter.getData().size());

        // recorded: its row opens the video
        click(centre.get().linBuYl);
        YiluRecordFragment recorded = page(1);
        // A fresh fragment shows nothing until refreshed, so the recorded page is pulled down to
        // load.
        pullDown(recorded.smartRefreshLayout);
        StandIn.waitFor(() -> recorded.orderAdapter.getData().size() == 1);
        Intent play = tapRow(recorded.recyclerView, 0);
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the recorded video's url under "bfsp" and a width of 720 under
        // "bfwidth".
        assertEquals(recorded.orderAdapter.getData().get(0).getVideoVo().getUrl(), play.getStringExtra("bfsp"));
        assertEquals(720, play.getIntExtra("bfwidth", 0));

        // the fan confirms: done
        StandIn.post("/admin/confirm", "phone", phone, "orderId", order.getOrderId() + "");
        click(centre.get().linBuYw);
        YiwanRecordFragment done = page(2);
        pullDown(done.smartRefreshLayout);
        StandIn.waitFor(() -> done.orderAdapter.getData().size() == 1);
        // The done page opens the same video the recorded page did.
        assertEquals(play.getStringExtra("bfsp"), tapRow(done.recyclerView, 0).getStringExtra("bfsp"));
        // After the confirm, the order has left the recorded status, so a refresh there comes back
        // empty.
        pullDown(recorded.smartRefreshLayout);
        StandIn.waitFor(() -> recorded.orderAdapter.getData().isEmpty());
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgain() {
        // The interceptor runs on OkHttp's threads while the test reads on its own, hence a
        // thread-safe list.
        List<String> asked = new CopyOnWriteArrayList<>();
        // Records each request as "status:currentPage", so the page asked for after a failure can
        // be checked.
        OkHttpUtils.getInstance().getOkHttpClient().interceptors().add(chain -> {
            HttpUrl url = chain.request().httpUrl();
            asked.add(url.queryParameter("status") + ":" + url.queryParameter("currentPage"));
            return chain.proceed(chain.request());
        });
        DaiRecordFragment toRecord = page(0);
        StandIn.waitFor(() -> toRecord.orderAdapter.getData().size() == 10);
        // The load-more fails with the network cut and is then asked for again with it back,
        // bringing the eleventh order.
        StandIn.withoutNetworkThenWith(centre.get(), () -> Gestures.pullUp(toRecord.recyclerView, toRecord.smartRefreshLayout));
        assertEquals(11, toRecord.orderAdapter.getData().size());

        // recorded and done: the pull after the failed ones asks for page 2
        click(centre.get().linBuYl);
        YiluRecordFragment recorded = page(1);
        StandIn.withoutNetworkThenWith(centre.get(), () -> Gestures.pullUp(recorded.recyclerView, recorded.smartRefreshLayout));
        // "2:2" is the recorded status asking for page 2 again after the failed attempt, instead
        // of skipping ahead.
        assertEquals("2:2", asked.get(asked.size() - 1));
        click(centre.get().linBuYw);
        YiwanRecordFragment done = page(2);
        StandIn.withoutNetworkThenWith(centre.get(), () -> Gestures.pullUp(done.recyclerView, done.smartRefreshLayout));
        assertEquals("3:2", asked.get(asked.size() - 1));
    }

    @Test
    public void aRecordedVideoStillInProcessingIsNotOpened() {
        YiluRecordFragment recorded = page(1);
        // the pages' first loads are answered (the recorded page's is empty)
        StandIn.waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().getDispatcher().getRunningCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // An order with status 5 and an empty videoVo, which has no url.
        OrderResponse.DataBean.ResultBean processing = new Gson().fromJson("{\"orderId\":1,\"senderName\":\"a\","
                + "\"receiveName\":\"b\",\"receiverType\":1,\"orderStatus\":5,\"reqDetail\":\"c\",\"videoVo\":{}}",
                OrderResponse.DataBean.ResultBean.class);
        recorded.orderAdapter.setNewData(Collections.singletonList(processing));
        click(centre.get().linBuYl);
        // Tapping opens nothing and only shows the processing toast.
        tapRow(recorded.recyclerView, 0);
        assertEquals("视频正在处理中...", ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private <T> T page(int index) {
        // The cast is unchecked, so the caller's type must match the fragment at that position, or
        // a ClassCastException follows at the assignment.
        return (T) centre.get().getSupportFragmentManager().getFragments().get(index);
    }

    private static void pullDown(View refreshLayout) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A positive distance drags downward, the refresh gesture; a negative one, as used above,
        // drags upward.
        Gestures.drag(refreshLayout, 300);
    }

    /** Picks the video from the album for the first row's order; answers the screen that opened (null if none). */
    private Intent pickVideo(RecyclerView list, File video) {
        // bu_lz opens the photo sheet, and tv_take_pic starts the album pick for a result.
        click(row(list, 0, R.id.bu_lz));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        ShadowActivity.IntentForResult pick = shadowOf(centre.get()).getNextStartedActivityForResult();
        // Clears the record, so the next started activity can only be the one started by the
        // pick's result.
        shadowOf(centre.get()).clearNextStartedActivities();
        // Answers the pick as the album would, with the file's uri as the data.
        shadowOf(centre.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return shadowOf(centre.get()).getNextStartedActivity();
    }

    /** Taps the row and answers the activity it started (null if none). */
    private Intent tapRow(RecyclerView list, int position) {
        // Idles first so the list lays out its rows before the holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Gestures.tap(list, list.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(centre.get()).getNextStartedActivity();
    }

    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled and idled first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
