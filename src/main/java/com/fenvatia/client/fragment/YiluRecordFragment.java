/*
 * Shows a paged list of orders from the order/later/list endpoint, filtered by status 2.
 * Pull-to-refresh reloads the first page and load-more fetches the next one. Both go through
 * initRecr, which replaces the adapter's rows on a refresh and appends them on a load-more. cuPa
 * is the page cursor shared by the listeners and by the failure paths in initRecr, which undo a
 * load-more's increment. Tapping a row opens the video player with that order's video URL and
 * size, or shows a "video still processing" toast when no URL is set yet.
 */
package com.fenvatia.client.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvatia.client.R;
import com.fenvatia.client.activity.VideoPlayActivity;
import com.fenvatia.client.adapter.OrderAdapter;
import com.fenvatia.client.response.OrderResponse;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class YiluRecordFragment extends BaseFragment {


    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;//刷新布局
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Pages start at 1. Refresh resets cuPa to 1 and load-more adds 1 before requesting, and
     * takes it back when that request fails. With paCo = 10, the third page asks for rows 21 to 30.
     */
    public int cuPa = 1;//当前页
    public int paCo = 10;//默认每页显示的数量
    /**
     * initRecr tests the literal values 1 and 2, not these fields, so changing ty or ty2 alone
     * would stop results from being replaced or appended.
     */
    public int ty = 1;//刷新类型
    public int ty2 = 2;//加载类型
    //适配器
    public OrderAdapter orderAdapter;
    public SharedPreferenceUtil spUtil;
    public String accessToken;
    public String sys;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yilurec;
    }

    @Override
    public void initView() {

        spUtil = new SharedPreferenceUtil(getActivity());
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        // Missing preferences become empty strings before they are sent as the sys header and the
        // accessToken parameter.
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");

        // The listeners below close their animations after a fixed 1000 ms, whether or not
        // initRecr's request has returned by then.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        //刷新的监听事件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //当前页从第一页开始
                cuPa = 1;
                //刷新数据
                initRecr(ty, cuPa, paCo);
                //模拟网络加载
                smartRefreshLayout.finishRefresh(1000);
            }
        });
        //加载更多监听下拉事件
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            //下拉加载更多
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //当前页前进一页
                cuPa += 1;
                //加载更多数据
                initRecr(ty2, cuPa, paCo);
                //模拟网络加载
                smartRefreshLayout.finishLoadmore(1000);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(R.layout.item_order);
        View mEmptyView = View.inflate(getActivity(), R.layout.custom_loadempty, null);
        // Shown while the adapter has no rows, for example before the first page arrives or when
        // page 1 comes back empty.
        orderAdapter.setEmptyView(mEmptyView);
        recyclerView.setAdapter(orderAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A null URL means the video is not ready, so the player is not started and the
                // user gets a toast instead.
                if (orderAdapter.getData().get(i).getVideoVo().getUrl() != null) {
                    // The player gets the URL as "bfsp" and the video's width and height as
                    // "bfwidth" and "bfheight".
                    startActivity(new Intent(getActivity(), VideoPlayActivity.class).putExtra("bfsp", orderAdapter.getData().get(i).getVideoVo().getUrl()).putExtra("bfwidth",orderAdapter . getData().get(i).getVideoVo().getWidth()).putExtra("bfheight", orderAdapter.getData().get(i).getVideoVo().getHeight()));
                } else {
                    ToastUtil.showToast(getActivity(), "视频正在处理中...");
                }
            }
        });
        //第一次直接加载数据
        initRecr(ty, cuPa, paCo);

    }


    /**
     * type 1 replaces the adapter's rows and type 2 appends to them; currentpage and pagecount are
     * sent unchanged as the currentPage and pageCount query parameters.
     */
    private void initRecr(int type, int currentpage, int pagecount) {
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            // Only a load-more has already advanced cuPa, so only type 2 rolls it back; a refresh
            // has already set it to 1.
            if (type == 2) cuPa--;
            return;
        }
        String url = "https://bpi.backend.example/celebrity/order/later/list";
        OkHttpUtils.get()
                .url(url)
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("status", "2")
                .addParams("currentPage", currentpage + "")
                .addParams("pageCount", pagecount + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                        // The same rollback on a transport failure: if page 3 fails, cuPa drops
                        // back to 2 and the next load-more asks for page 3 again.
                        if (type == 2) cuPa--;
                    }

                    @Override
                    public void onResponse(String response) {
                        OrderResponse orderResponse = (OrderResponse) AppUtils.logAndParseJson("huishdfusdi", response, response, OrderResponse.class);
                        if (orderResponse != null) {
                            if (orderResponse.getCode().equals("0000")) {
                                // The rows for the requested page; an empty list on a load-more
                                // appends nothing.
                                List<OrderResponse.DataBean.ResultBean> result = orderResponse.getData().getResult();
                                if (type == 1) {
                                    orderAdapter.setNewData(result);
                                } else if (type == 2) {
                                    // Appending keeps earlier pages in place, so after pages 1 and
                                    // 2 of 10 rows each the adapter holds 20 rows.
                                    orderAdapter.addData(result);
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), orderResponse.getMsg());
                                // A non-success code shows the server's message and, for a
                                // load-more, moves cuPa back so the failed page is requested next
                                // time.
                                if (type == 2) cuPa--;
                            }

                        }
                    }
                });
    }

}
