/*
 * Shows a summary of three totals and, below it, a paged list of activity entries, both fetched by
 * GET from the celebrity activity endpoints. initData2 builds the title, reads the sys and
 * sessionToken values from shared preferences, and wires up pull-to-refresh, load-more and the
 * list adapter. initTitle2 sends the summary request and the first list page, so its requests rely
 * on initData2 having filled sys and accessToken first. List requests use type 1 to replace the
 * list or type 2 to append a page. cuPa tracks the page number, and every failed append rolls it
 * back.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.adapter.RedevnAdapter;
import com.fenvatia.client.response.RedReResponse;
import com.fenvatia.client.response.RedevTiResponse;
import com.fenvatia.client.utils.JumpUtil;
import com.fenvatia.client.utils.MoneyUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

public class RedevnActivity extends BaseActivity {
    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.tv_sq_gr)
    public TextView tvSqGr;
    @BindView(R.id.tv_li_je)
    public TextView tvLiJe;
    @BindView(R.id.tv_lj_rs)
    public TextView tvLjRs;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Reads the stored request header value and session token in initData2.
     */
    public SharedPreferenceUtil spUtil;
    public String sys;
    public String accessToken;
    /**
     * The page number sent as currentPage. It starts at 1, a refresh resets it to 1, a load-more
     * adds one, and a failed load-more takes one away again.
     */
    public int cuPa = 1;
    public int paCo = 10;
    /**
     * List request modes: ty replaces the adapter's data, and ty2 appends to it.
     */
    public int ty = 1;
    public int ty2 = 2;
    public RedevnAdapter redevnAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_redevn;
    }

    @Override
    public void initTitle2() {
        initTiShu();
        initShu(ty, cuPa, paCo);
    }

    @Override
    public void initData2() {
        initTitle();

        spUtil = new SharedPreferenceUtil(this);
        // A missing preference becomes an empty string, so the header and the query parameter are
        // never built from null.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") != null ? spUtil.getString("sessionToken") : "";

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from the first page and replaces the whole list.
                cuPa = 1;
                initShu(ty, cuPa, paCo);
                // Closes the refresh indicator after 1000 ms, whether or not the response has
                // arrived.
                smartRefreshLayout.finishRefresh(1000);
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the first load-more asks for page 2; a failed
                // load-more puts it back.
                cuPa++;
                initShu(ty2, cuPa, paCo);
                smartRefreshLayout.finishLoadmore(1000);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row uses item_redeve, and the empty view appears while the adapter holds no items.
        redevnAdapter = new RedevnAdapter(R.layout.item_redeve);
        View customLoadempty = View.inflate(this, R.layout.custom_loadempty, null);
        redevnAdapter.setEmptyView(customLoadempty);
        recyclerView.setAdapter(redevnAdapter);
    }

    /*参加活动的列表*/
    private void initShu(final int type, int cuPa, int paCo) {
        // Fetches one page of entries. The cuPa and paCo parameters shadow the fields, so
        // rollbacks have to go through this.cuPa. For example, with page 1 shown, a load-more
        // raises cuPa to 2; if the device is offline it drops back to 1, and the next load-more
        // asks for page 2 again. Type 1 calls never touch the counter.
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            if (type == 2) this.cuPa--;
            return;
        }
        // GET with sys as a header and accessToken, currentPage and paCo as query parameters.
        OkHttpUtils.get()
                .url("https://api.service.example/celebrity/activity/list")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("currentPage", cuPa + "")
                .addParams("pageCount", paCo + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception errorMsg) {
                        ToastUtil.showToast(RedevnActivity.this, "网络连接超时");
                        // Undoes the load-more increment after a network or timeout failure.
                        if (type == 2) RedevnActivity.this.cuPa--;
                    }

                    @Override
                    public void onResponse(String json) {
                        RedevTiResponse redevTiResponse = (RedevTiResponse) AppUtils.parseJson(json, RedevTiResponse.class);
                        // A body that does not parse to a response object is ignored.
                        if (redevTiResponse != null) {
                            // "0000" means success and the two CELEBRITY codes send the user to
                            // login. Any other code shows the server's message.
                            if (redevTiResponse.getCode().equals("0000")) {
                                List<RedevTiResponse.DataBean.ResultBean> result = redevTiResponse.getData().getResult();
                                // setNewData swaps out the current rows, while addData appends the
                                // new page below them.
                                switch (type) {
                                    case 1:
                                        redevnAdapter.setNewData(result);
                                        break;
                                    case 2:
                                        redevnAdapter.addData(result);
                                        break;
                                }
                            } else if (redevTiResponse.getCode().equals("CELEBRITY1002") || redevTiResponse.getCode().equals("CELEBRITY1001")) {
                                JumpUtil jumpUtil = new JumpUtil(RedevnActivity.this);
                                jumpUtil.JumpLogin();
                            } else {
                                ToastUtil.showToast(RedevnActivity.this, redevTiResponse.getMsg());
                                // A server-side rejection of a load-more also puts the page
                                // counter back.
                                if (type == 2) RedevnActivity.this.cuPa--;
                            }
                        }
                    }
                });
    }

/*上面的活动统计*/
    private void initTiShu() {
        // Fetches the three totals at the top of the screen. It has no paging state, so a failure
        // needs no rollback. Network errors are ignored, and response codes other than success and
        // the two login codes change nothing.
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        OkHttpUtils.get().url("https://api.service.example/celebrity/activity/list/count")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception errorMsg) {
                    }

                    @Override
                    public void onResponse(String json) {
                        RedReResponse redReResponse = (RedReResponse) AppUtils.parseJson(json, RedReResponse.class);
                        if (redReResponse != null) {
                            if (redReResponse.getCode().equals("0000")) {
                                RedReResponse.DataBean data = redReResponse.getData();
                                if (data != null) {
                                    // The count is turned into a string and given thousands
                                    // separators by MoneyUtil.
                                    tvSqGr.setText(MoneyUtil.addComma(data.getRedCount() + ""));
                                    DecimalFormat df = new DecimalFormat();
                                    String style = "##,###.00";
                                    df.applyPattern(style);
                                    // The total arrives in hundredths and is divided by 100 as a
                                    // double so the fraction is kept; 12345 becomes 123.45, and
                                    // 123456789 becomes 1,234,567.89 with the pattern above.
                                    double priceCount = (double) data.getPriceCount() / 100;
                                    // The pattern has no required integer digit, so 50 becomes 0.5
                                    // and is formatted as ".50"; the prefix makes it "0.50".
                                    if (priceCount < 1) {
                                        tvLiJe.setText("0" + df.format(priceCount));
                                    } else {
                                        tvLiJe.setText(df.format(priceCount) + "");
                                    }
                                    tvLjRs.setText(MoneyUtil.addComma(data.getUserCount() + ""));
                                }
                            } else if (redReResponse.getCode().equals("CELEBRITY1002") || redReResponse.getCode().equals("CELEBRITY1001")) {
                                // The same two codes as in the list request send the user to
                                // login.
                                JumpUtil jumpUtil = new JumpUtil(RedevnActivity.this);
                                jumpUtil.JumpLogin();
                            }
                        }
                    }
                });
    }

    /**
     * Sets the centred title text and a back arrow that calls onBackPressed.
     */
    private void initTitle() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.qb_wd_hbhd), R.color.tv_ee4, 16);
        BaseTitleLeftView titleLeftView = new BaseTitleLeftView(this);
        titleLeftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        titleLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(titleLeftView);

        BaseTitleRightView titleRightView = new BaseTitleRightView(this);
        titleRightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        // The right icon is added but kept invisible, so it holds its space without showing and
        // has no click handler.
        titleRightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(titleRightView);
    }
}
