/*
 * Binds a single order through OrderAdapter's own onCreateViewHolder and onBindViewHolder inside a
 * bare RecyclerView, then reads views from the holder, with no activity involved. One test maps
 * each orderStatus value to the visibility of the six views in STATE_VIEWS. The other checks the
 * tv_wh line built from sender name, receiver name and receiverType. The order helper sets every
 * other field to fixed values, so only the state, the receiver type and the two names vary between
 * cases.
 */
package com.fenvatia.client.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvatia.client.R;
import com.fenvatia.client.response.OrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

// the plain Application: binding rows needs no start-up
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderAdapterTest {

    /**
     * The order here is the order of the visibility arguments to assertStates: index k in one
     * matches index k in the other.
     */
    private static final int[] STATE_VIEWS = {R.id.im_fm_zt, R.id.tv_de, R.id.bu_lz, R.id.im_dd_dsz, R.id.tv_fs_js, R.id.re_da_bj};

    @Test
    public void eachOrderStateShowsItsViews() {
        // visibility of im_fm_zt (cover), tv_de, bu_lz, im_dd_dsz, tv_fs_js, re_da_bj
        int v = View.VISIBLE, g = View.GONE, i = View.INVISIBLE;
        assertStates(bind(order(3, 1, "a", "b")), g, v, v, g, g, v);   // to record: refuse and record
        // re_da_bj is INVISIBLE rather than GONE in every state but 3, so it still takes up its
        // space in the row.
        assertStates(bind(order(5, 1, "a", "b")), v, g, g, g, g, i);   // video in processing
        assertStates(bind(order(6, 1, "a", "b")), v, g, g, v, g, i);   // recorded, waiting for the fan
        assertStates(bind(order(8, 1, "a", "b")), v, g, g, g, v, i);   // recorded, sent
        assertStates(bind(order(9, 1, "a", "b")), v, g, g, g, g, i);   // done
    }

    @Test
    public void theLineSaysWhoGivesToWhom() {
        assertEquals("小明送给小红", wh(bind(order(3, 1, "小明", "小红"))));
        // With receiverType 1 or 2 and the sender equal to the receiver, the line ends in 自己; with
        // type 3 and distinct names, both names appear.
        assertEquals("阿强送给自己", wh(bind(order(3, 1, "阿强", "阿强"))));
        assertEquals("莉莉送给自己", wh(bind(order(3, 2, "莉莉", "莉莉"))));
        assertEquals("大伟送给小芳", wh(bind(order(3, 3, "大伟", "小芳"))));
        // a company ordering for itself: no sender before 送给
        assertEquals("送给星光传媒", wh(bind(order(3, 3, "星光传媒", "星光传媒"))));
    }

    private static OrderResponse.DataBean.ResultBean order(int state, int receiverType, String sender, String receiver) {
        OrderResponse.DataBean.ResultBean order = new OrderResponse.DataBean.ResultBean();
        order.orderStatus = state;
        order.receiverType = receiverType;
        order.senderName = sender;
        order.receiveName = receiver;
        order.reqDetail = "祝福";
        order.created = 1588314600000L;
        order.videoVo = new OrderResponse.DataBean.ResultBean.VideoVoBean();
        order.videoVo.cover = "http://127.0.0.1:1/files/cover.png";
        return order;
    }

    private static BaseViewHolder bind(OrderResponse.DataBean.ResultBean order) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        OrderAdapter adapter = new OrderAdapter(R.layout.item_order, new ArrayList<>(Arrays.asList(order)));
        // View type 0 is passed directly, and the holder is bound at position 0, the only item in
        // the list.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static void assertStates(BaseViewHolder row, int... visibilities) {
        for (int k = 0; k < STATE_VIEWS.length; k++) {
            // The message "view k" names the index in STATE_VIEWS whose visibility differed.
            assertEquals("view " + k, visibilities[k], row.getView(STATE_VIEWS[k]).getVisibility());
        }
    }

    private static String wh(BaseViewHolder row) {
        return ((TextView) row.getView(R.id.tv_wh)).getText().toString();
    }
}
