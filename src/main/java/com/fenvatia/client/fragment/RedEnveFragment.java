/*
 * Shows an amount and a paged list of its flow records fetched from the server; pull-to-refresh
 * reloads both, and load-more appends further records. The amount arrives as an integer in
 * hundredths and is formatted with thousands separators and two decimals. tvmo keeps that text so
 * the eye button can hide it behind asterisks and bring it back, with pwIsShow recording the
 * masked state that loadBalance also respects. A tap on lin_hbhd opens RedevnActivity.
 */
package com.fenvatia.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.R;
import com.fenvatia.client.activity.RedevnActivity;
import com.fenvatia.client.adapter.ReflectAdapter;
import com.fenvatia.client.response.RedEvResponse;
import com.fenvatia.client.response.RefleReResponse;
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

public class RedEnveFragment extends BaseFragment {
    @BindView(R.id.tv_hbye)
    public TextView tvHbye;
    @BindView(R.id.tv_bu_sys)
    public ImageView tvBuSys;
    @BindView(R.id.tv_yu)
    public TextView tvYu;
    @BindView(R.id.lin_hbhd)
    public LinearLayout linHbhd;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_tx)
    public TextView tvTx;
    public String sys;
    public String accessToken;
    public SharedPreferenceUtil spUtil;
    public ReflectAdapter reflectAdapter;
    /**
     * Paging state as in the order list: cuPa is 1-based and reset to 1 on refresh; ty (1) and ty2
     * (2) make loadFlowList replace or append the list.
     */
    public int cuPa = 1;
    public int paCo = 10;
    public int ty = 1;
    public int ty2 = 2;
    /**
     * True while the amount is masked by asterisks.
     */
    public boolean pwIsShow = false;
    /**
     * Last formatted amount, written back into tvHbye when the mask is turned off; empty until the
     * first successful balance response.
     */
    public String tvmo = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_redenve;
    }

    @Override
    public void initView() {
        spUtil = new SharedPreferenceUtil(getActivity());
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cuPa = 1;
                // Refresh reloads page 1 and the amount as two independent requests; the spinner
                // still closes on a fixed 1000 ms delay.
                loadFlowList(ty, cuPa, paCo);
                loadBalance();
                smartRefreshLayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances before the request, as in the order list; a failed load-more
                // puts it back.
                cuPa = cuPa + 1;
                loadFlowList(ty2, cuPa, paCo);
                smartRefreshLayout.finishLoadmore(1000);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        reflectAdapter = new ReflectAdapter(R.layout.item_reflect);
        // Shown while the adapter holds no records.
        View emptyView = View.inflate(getActivity(), R.layout.custom_loadempty, null);
        reflectAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(reflectAdapter);
        // First load fetches the amount and page 1 in replace mode.
        loadBalance();
        loadFlowList(ty, cuPa, paCo);
    }

    //加载红包余额
    private void loadBalance() {
        // Without a connection only a toast shows; the amount on screen keeps its last value.
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "\u4f3c\u4e4e\u5df2\u65ad\u5f00\u4e0e\u4e92\u8054\u7f51\u7684\u8fde\u63a5");
            return;
        }
        OkHttpUtils
                .get().url("https://api.app.example/celebrity/balance/merci/info")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String s) {
                        RedEvResponse redEvResponse = (RedEvResponse) AppUtils.parseJson(s, RedEvResponse.class);
                        // A null parse result or a code other than "0000" leaves the amount and
                        // tvmo unchanged.
                        if (redEvResponse != null) {
                            if (redEvResponse.getCode().equals("0000")) {
                                // Example: 56 becomes 0.56, which the pattern "##,###.00" prints
                                // as ".56" because it requires no integer digits, so "0" is
                                // prefixed to give "0.56"; 123456 becomes 1234.56 and prints as
                                // "1,234.56" with no prefix.
                                int data = redEvResponse.getData();
                                DecimalFormat df = new DecimalFormat();
                                String style = "##,###.00";
                                df.applyPattern(style);
                                double hdye = data / 100.00;
                                if (hdye < 1) {
                                    tvHbye.setText("0" + df.format(hdye));
                                    tvmo = "0" + df.format(hdye);
                                } else {
                                    tvHbye.setText(df.format(hdye) + "");
                                    tvmo = df.format(hdye) + "";
                                }
                                // A masked balance stays masked; tvmo keeps the real value.
                                if (pwIsShow) {
                                    tvHbye.setText("******");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 循环加载红包明细
     *
     * @param loadMode    状态
     * @param currentPage 页
     * @param pageCount   条数
     */
    private void loadFlowList(final int loadMode, int currentPage, int pageCount) {
        // Without a connection, a load-more gives back the page it advanced so the next attempt
        // asks for the same page.
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "\u4f3c\u4e4e\u5df2\u65ad\u5f00\u4e0e\u4e92\u8054\u7f51\u7684\u8fde\u63a5");
            if (loadMode == 2) cuPa--;
            return;
        }
        // GETs the page with the token, currentPage and pageCount, and sys as a header; unlike the
        // order list no wareId is sent.
        OkHttpUtils
                .get().url("https://api.app.example/celebrity/balance/merci/flow/list").addHeader("sys", sys).addParams("accessToken", accessToken).addParams("currentPage", currentPage + "").addParams("pageCount", pageCount + "").build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(getActivity(), "网络连接超时");
                if (loadMode == 2) cuPa--;
            }

            @Override
            public void onResponse(String s) {
                // On "0000", mode 1 replaces the adapter data and mode 2 appends the page; other
                // codes show the response's message and give a load-more page back. A null parse
                // result changes nothing.
                RefleReResponse refleReResponse = (RefleReResponse) AppUtils.parseJson(s, RefleReResponse.class);
                if (refleReResponse != null) {
                    if (refleReResponse.getCode().equals("0000")) {
                        List<RefleReResponse.DataBean.ResultBean> result = refleReResponse.getData().getResult();
                        if (loadMode == 1) {
                            reflectAdapter.setNewData(result);
                        } else if (loadMode == 2) {
                            reflectAdapter.addData(result);
                        }
                    } else {
                        ToastUtil.showToast(getActivity(), refleReResponse.getMsg());
                        if (loadMode == 2) cuPa--;
                    }
                }
            }
        });
    }

    /**
     * tv_bu_sys flips the mask: turning it off restores tvmo and shows tvYu, turning it on writes
     * asterisks and hides tvYu. changetShowDelImage is called before pwIsShow flips, so it
     * receives true when unmasking and false when masking.
     */
    @OnClick({R.id.tv_bu_sys, R.id.lin_hbhd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bu_sys:
                if (pwIsShow) {
                    tvHbye.setText(tvmo);
                    tvYu.setVisibility(View.VISIBLE);
                    reflectAdapter.changetShowDelImage(pwIsShow);
                    pwIsShow = false;
                    // ye_eye marks the unmasked state and ye_eye_no the masked one.
                    tvBuSys.setImageResource(R.mipmap.ye_eye);
                } else {
                    tvHbye.setText("******");
                    tvYu.setVisibility(View.GONE);
                    reflectAdapter.changetShowDelImage(pwIsShow);
                    pwIsShow = true;
                    tvBuSys.setImageResource(R.mipmap.ye_eye_no);
                }
                break;
            case R.id.lin_hbhd:
                startActivity(new Intent(getActivity(), RedevnActivity.class));
                break;
        }
    }
}
