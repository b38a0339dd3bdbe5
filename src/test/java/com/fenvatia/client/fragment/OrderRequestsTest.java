/*
 * Exercises the personal and business request lists on MainActivity against the StandIn server:
 * paging by pull-up, reloading by a tab tap or a pull-down, refusing, accepting, and accepting
 * with recording. Each test resets the static ToastUtil.toast, signs in a fresh phone, and builds
 * MainActivity before its body runs; the activity is torn down afterwards. The looper is paused,
 * so every UI step is followed by a looper step, and server replies are awaited with waitFor or
 * waitForCalls before anything is asserted. The page, row and click helpers find a hosted fragment
 * by type, bring a row on screen and tap with a looper step.
 */
package com.fenvatia.client.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatia.client.Gestures;
import com.fenvatia.client.R;
import com.fenvatia.client.StandIn;
import com.fenvatia.client.activity.CameraActivity;
import com.fenvatia.client.activity.MainActivity;
import com.fenvatia.client.activity.OrderActivity;
import com.fenvatia.client.response.PersonalResponse;
import com.fenvatia.client.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The fan's order requests on the home screen: list, refresh, load more, refuse, accept, accept and record. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderRequestsTest {

    /**
     * Kept so a test can post extra orders for the same account later on.
     */
    private String phone;
    /**
     * Built in signIn and destroyed in close, so each test gets its own MainActivity.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Before
    public void signIn() throws Exception {
        ToastUtil.toast = null;
        StandIn.signIn(phone = StandIn.newPhone());
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void close() {
        main.pause().stop().destroy();
    }

    @Test
    public void personalRequestsAreListedRefusedAcceptedAndRecorded() {
        PersonalFragment personal = page(PersonalFragment.class);
        // The first page holds 10 rows.
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 10);

        // pull up at the end of the list: the second page (2 more of the seed's 12)
        personal.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // A drag of -300 is the pull-up that loads more, and 300 further down is the pull-down;
        // the list is first scrolled to its end so the pull-up reaches the footer.
        Gestures.drag(personal.smartRefreshLayout, -300);
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 12);

        // a tap on the tab: page 1 again, newest first; loading more goes on from page 2
        String newest = personal.homeFragmentAdapter.getData().get(0).getReqDetail();
        click(main.get().findViewById(R.id.lin_bu_gr));
        StandIn.waitForCalls();
        // The tab reload leaves 10 rows again, page 1, with the same newest request at the top.
        assertEquals(10, personal.homeFragmentAdapter.getData().size());
        assertEquals(newest, personal.homeFragmentAdapter.getData().get(0).getReqDetail());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        personal.recyclerView.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        Gestures.drag(personal.smartRefreshLayout, -300);
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 12);

        // refuse the newest: gone from the list and from the server
        String refused = personal.homeFragmentAdapter.getData().get(0).getReqDetail();
        click(row(personal.recyclerView, 0, R.id.tv_jj));
        // tv_lj confirms the refusal in the dialog that the tv_jj tap opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        // The count going from 12 to 11 shows that only the refused row leaves the adapter.
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 11);
        assertEquals("已拒绝该请求", ShadowToast.getTextOfLatestToast());

        // pull down: page 1 again, without the refused one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        personal.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        Gestures.drag(personal.smartRefreshLayout, 300);
        // The pull-down reloads page 1. The refused request was removed on the server, so page 1
        // of the 11 left holds 10 rows without it.
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 10);
        assertTrue(personal.homeFragmentAdapter.getData().stream().noneMatch(o -> o.getReqDetail().equals(refused)));

        // accept the first: it waits in the order centre's first page
        String accepted = personal.homeFragmentAdapter.getData().get(0).getReqDetail();
        click(row(personal.recyclerView, 0, R.id.tv_js));
        // To accept alone, tv_sh is the confirming button; tv_lj in the same dialog is used
        // further down to accept and record.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sh));
        // The count going from 10 to 9 shows the accepted request leaving the home list.
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 9);
        assertEquals("在“待录制”列表等您", ShadowToast.getTextOfLatestToast());

        click(main.get().findViewById(R.id.lin_bu_wd));
        click(main.get().findViewById(R.id.re_bu_qbdd));
        // Robolectric does not launch started activities itself, so the intent from the mine
        // page's re_bu_qbdd row is used to build OrderActivity separately.
        Intent centre = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class, centre).setup();
        // The first hosted fragment is the to-record page, and the accepted request is its only
        // order.
        DaiRecordFragment toRecord = (DaiRecordFragment) orders.get().getSupportFragmentManager().getFragments().get(0);
        StandIn.waitFor(() -> toRecord.orderAdapter.getData().size() == 1);
        assertEquals(accepted, toRecord.orderAdapter.getData().get(0).getReqDetail());
        orders.pause().stop().destroy();

        // accept and record: the photo/video sheet, then the camera for that order
        click(main.get().findViewById(R.id.lin_bu_gr));
        StandIn.waitForCalls(); // the tab's reload
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The row is captured before the taps, so its ids and sender can be compared with what the
        // camera intent and prefs receive.
        PersonalResponse.DataBean.ResultBean next = personal.homeFragmentAdapter.getData().get(0);
        click(row(personal.recyclerView, 0, R.id.tv_js));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.tv_take_photo));
        Intent camera = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The ids travel in the intent as strings, hence + "" on the expected side.
        assertEquals(next.getOrderId() + "", camera.getStringExtra("orderId"));
        assertEquals(next.getOrderDetailId() + "", camera.getStringExtra("orderDetailId"));
        assertEquals(next.getSenderName(), StandIn.prefs().getString("senderName"));
        assertEquals("1", StandIn.prefs().getString("receiverType"));
    }

    @Test
    public void aLoadMoreThatFailedIsLoadedByTheNextPull() throws Exception {
        PersonalFragment personal = page(PersonalFragment.class);
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 10);
        // After the failed pull-up, the next pull still fetches page 2's two rows, giving 12, so a
        // failure must leave the page number where it was.
        StandIn.withoutNetworkThenWith(main.get(), () -> Gestures.pullUp(personal.recyclerView, personal.smartRefreshLayout));
        assertEquals(12, personal.homeFragmentAdapter.getData().size());

        // nine more business requests: eleven, two pages
        for (int i = 1; i <= 9; i++) {
            StandIn.post("/admin/order", "phone", phone, "wareId", "2", "senderName", "商家" + i, "receiveName", "门店" + i,
                    "receiverType", "3", "reqDetail", "口播" + i, "price", "1000");
        }
        BusinessFragment business = page(BusinessFragment.class);
        click(main.get().findViewById(R.id.lin_bu_qy));
        StandIn.waitForCalls(); // the tab's reload
        assertEquals(10, business.homeFragmentAdapter.getData().size());
        StandIn.withoutNetworkThenWith(main.get(), () -> Gestures.pullUp(business.recyclerView, business.smartRefreshLayout));
        assertEquals(11, business.homeFragmentAdapter.getData().size());
    }

    @Test
    public void businessRequestsAreListedAndRefused() throws Exception {
        click(main.get().findViewById(R.id.lin_bu_qy));
        StandIn.waitForCalls(); // the tab's reload
        BusinessFragment business = page(BusinessFragment.class);
        // The business list starts with the seed's 2 requests.
        StandIn.waitFor(() -> business.homeFragmentAdapter.getData().size() == 2);

        // accept and record with an album video whose length can't be read: said so, nothing opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(row(business.recyclerView, 0, R.id.tv_js));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_pic));
        // The album pick is answered directly through receiveResult with an empty temp .mp4 whose
        // length cannot be read. clearNextStartedActivities empties the queue first, so the
        // getNextStartedActivity check below sees only what the result started.
        ShadowActivity.IntentForResult pick = shadowOf(main.get()).getNextStartedActivityForResult();
        shadowOf(main.get()).clearNextStartedActivities();
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("album", ".mp4"))));
        assertEquals("视频读取失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        click(row(business.recyclerView, 1, R.id.tv_jj));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
        StandIn.waitFor(() -> business.homeFragmentAdapter.getData().size() == 1);
        assertEquals("已拒绝该请求", ShadowToast.getTextOfLatestToast());
        assertEquals("新店开业宣传口播", business.homeFragmentAdapter.getData().get(0).getReqDetail());
    }

    @Test
    public void aDeliveryDropsARowOnlyFromTheListItWasRecordedFrom() {
        PersonalFragment personal = page(PersonalFragment.class);
        BusinessFragment business = page(BusinessFragment.class);
        StandIn.waitFor(() -> personal.homeFragmentAdapter.getData().size() == 10
                && business.homeFragmentAdapter.getData().size() == 2);
        // Failures collects the SubscriberExceptionEvent that EventBus posts when a subscriber
        // throws, so an exception in a "dlfs" handler fails the test instead of going unnoticed.
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        try {
            // recorded elsewhere (the order centre): the home lists stay as they are
            deliver();
            assertEquals(10, personal.homeFragmentAdapter.getData().size());
            assertEquals(2, business.homeFragmentAdapter.getData().size());

            // recorded from the business list's second request: that row goes, once
            String kept = business.homeFragmentAdapter.getData().get(0).getReqDetail();
            click(main.get().findViewById(R.id.lin_bu_qy));
            StandIn.waitForCalls(); // the tab's reload
            click(row(business.recyclerView, 1, R.id.tv_js));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_lj));
            // The photo/video sheet is closed without a choice; the preceding taps are what the
            // next delivery counts against row 1.
            ShadowDialog.getLatestDialog().dismiss();
            deliver();
            // A second delivery must not remove another row: the count stays at 1 and row 0 is
            // kept.
            deliver();
            assertEquals(1, business.homeFragmentAdapter.getData().size());
            assertEquals(kept, business.homeFragmentAdapter.getData().get(0).getReqDetail());
            assertEquals(10, personal.homeFragmentAdapter.getData().size());
            // No subscriber threw on any of the three deliveries.
            assertTrue(failures.events.isEmpty());
        } finally {
            // Unregistering in finally keeps the default bus from holding this collector into
            // later tests when an assertion above fails.
            EventBus.getDefault().unregister(failures);
        }
    }

    /** What the preview posts once an order is delivered. */
    private static void deliver() {
        // Posts the plain string event, then runs the looper so any handling posted to the main
        // thread has finished before the caller asserts.
        EventBus.getDefault().post("dlfs");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribers that threw on an event. */
    public static class Failures {
        /**
         * Only ever added to; the test checks that it stays empty.
         */
        final List<SubscriberExceptionEvent> events = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            events.add(event);
        }
    }

    /**
     * Returns the first hosted fragment of the given type, and fails with the type's name if
     * MainActivity hosts none.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not hosted");
    }

    private static View row(RecyclerView list, int position, int id) {
        // Scrolling plus a looper step gets a holder bound at that position;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
