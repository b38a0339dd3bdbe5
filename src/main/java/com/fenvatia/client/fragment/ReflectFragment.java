/*
 * Shows the user's balance, total income and a paged list of balance records, each loaded by its
 * own GET request that carries the stored sys header and accessToken. initData fills the amounts
 * and keeps the last response in data. initRecr fills the list and shares the page counter cuPa
 * with the refresh and load-more listeners. An eye icon masks or unmasks both amounts, with
 * pwIsShow holding the state. The withdraw button uses data to pick the next screen, so it does
 * nothing until a balance response has arrived.
 */
package com.fenvatia.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.R;
import com.fenvatia.client.activity.AddCardActivity;
import com.fenvatia.client.activity.CashwthActivity;
import com.fenvatia.client.adapter.ReflectAdapter;
import com.fenvatia.client.response.RefleReResponse;
import com.fenvatia.client.response.ReflectZhResponse;
import com.fenvatia.client.utils.JumpUtil;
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

public class ReflectFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_ljsy)
    public TextView tvLjsy;
    @BindView(R.id.im_bu_eye)
    public ImageView imBuEye;
    @BindView(R.id.tv_tx)
    public TextView tvTx;
    @BindView(R.id.tv_y)
    public TextView tvY;
    public SharedPreferenceUtil spUtil;
    public ReflectAdapter reflectAdapter;

    /**
     * Read once in initView from shared preferences, with a missing value stored as an empty
     * string. Both are sent with every request this fragment makes.
     */
    public String sys, accessToken;
    /**
     * cuPa is the last page requested and paCo is the page size sent as pageCount. ty and ty2 are
     * the two mode values that initRecr accepts.
     */
    public int cuPa = 1, paCo = 10, ty = 1,ty2 = 2;

    /**
     * Starts false, so the amounts are visible until the eye icon is first tapped. initData also
     * checks it before writing amounts.
     */
    public boolean pwIsShow = false;
    /**
     * Hold the last formatted amounts, so unmasking restores them without a new request. tvmo is
     * also handed to CashwthActivity. Both are empty until a balance response succeeds.
     */
    public String tvmo = "", ljmo = "";
    /**
     * The last successful balance payload. It stays null until initData succeeds, and tv_tx taps
     * are ignored while it is null.
     */
    public ReflectZhResponse.DataBean data;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reflect;
    }

    @Override
    public void initView() {
        spUtil = new SharedPreferenceUtil(getActivity());
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") != null ? spUtil.getString("sessionToken") : "";


        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to page 1 so the refreshed list replaces the old one and a later load-more
                // asks for page 2.
                cuPa = 1;
                initRecr(ty,cuPa, paCo);
                initData();
                // Closes the refresh header after a fixed delay, whether or not the two requests
                // have finished.
                smartRefreshLayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request so that the page sent is the next one. For
                // example, cuPa 1 becomes 2 and page 2 is requested.
                cuPa++;
                // ty2 makes the response append to the list instead of replacing it; a failed
                // load-more puts cuPa back.
                initRecr(ty2,cuPa, paCo);
                smartRefreshLayout.finishLoadmore(1000);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        reflectAdapter = new ReflectAdapter(R.layout.item_reflect);
        // Shown by the adapter whenever its data is empty.
        View inflateEmpty = View.inflate(getActivity(), R.layout.custom_loadempty, null);
        reflectAdapter.setEmptyView(inflateEmpty);
        recyclerView.setAdapter(reflectAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment, including back from CashwthActivity or
        // AddCardActivity, so the balance is fetched again. The list starts again from page 1 in
        // replace mode, so the next load-more asks for page 2.
        initData();
        cuPa = 1;
        initRecr(ty,cuPa, paCo);
    }

    @OnClick({R.id.im_bu_eye, R.id.tv_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_bu_eye:
                // pwIsShow true means the amounts are currently masked
                if (pwIsShow) {
                    tvMoney.setText(tvmo);
                    tvY.setVisibility(View.VISIBLE);
                    tvLjsy.setText(ljmo);
                    // The adapter receives the state before it flips, so here it gets true as the
                    // amounts are revealed.
                    reflectAdapter.changetShowDelImage(pwIsShow);
                    pwIsShow = false;
                    imBuEye.setImageResource(R.mipmap.ye_eye);
                } else {
                    tvMoney.setText("******");
                    tvY.setVisibility(View.GONE);
                    tvLjsy.setText("******");
                    // Here it gets false as the amounts are masked.
                    reflectAdapter.changetShowDelImage(pwIsShow);
                    pwIsShow = true;
                    imBuEye.setImageResource(R.mipmap.ye_eye_no);
                }
                break;
            case R.id.tv_tx:
                if (data != null) {
                    int isBindBank = data.getIsBindBank();
                    ReflectZhResponse.DataBean.BankInfoBean bankInfo = data.getBankInfo();
                    // An isBindBank of 1 goes to CashwthActivity with the bank info and the
                    // formatted amount text. An isBindBank of 0 goes to AddCardActivity. Any other
                    // value does nothing.
                    if (isBindBank == 1) {
                        startActivity(new Intent(getActivity(), CashwthActivity.class).putExtra("bankInfo", bankInfo).putExtra("txmoney", tvmo));
                    } else if (isBindBank == 0) {
                        startActivity(new Intent(getActivity(), AddCardActivity.class).putExtra("tzType", "2").putExtra("jumpty", "1"));
                    }
                }
                break;
        }
    }

    private void initData() {
        // When offline, the request is skipped and the current amounts and data stay as they are.
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            return;
        }

        OkHttpUtils.get()
                .url("https://api.app.example/celebrity/balance/info")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .build()
                .execute(new StringCallback() {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(String response) {
                        ReflectZhResponse reflectZhResponse = (ReflectZhResponse) AppUtils.logAndParseJson("kisakjoa", response, response, ReflectZhResponse.class);
                        // A null parse result, a code other than "0000" or a null data object
                        // leaves the displayed amounts unchanged.
                        if (reflectZhResponse != null) {
                            if (reflectZhResponse.getCode().equals("0000")) {
                                data = reflectZhResponse.getData();
                                if (data != null) {
                                    DecimalFormat decimalFormat = new DecimalFormat();
                                    // This pattern groups thousands and always prints two
                                    // decimals, but it prints no integer digit below 1. For
                                    // example, 50 gives 0.5, which formats as ".50"; the "0"
                                    // prefix below turns it into "0.50". The value 123456 gives
                                    // 1234.56, which formats as "1,234.56".
                                    decimalFormat.applyPattern("##,###.00");
                                    // server amounts are divided by 100 for display
                                    double withdrawals = (double) data.getWithdrawals() / 100;
                                    if (withdrawals < 1) {
                                        tvMoney.setText("0" + decimalFormat.format(withdrawals));
                                        tvmo = "0" + decimalFormat.format(withdrawals);
                                    }else {
                                        tvMoney.setText(""+decimalFormat.format(withdrawals));
                                        tvmo = ""+decimalFormat.format(withdrawals);
                                    }
                                    // Same formatting as above, but with the 元 suffix kept inside
                                    // ljmo, so unmasking restores the unit as well.
                                    double linsy = (double) data.getTotalIncome() / 100;
                                    if (linsy<1){
                                        tvLjsy.setText("0" + decimalFormat.format(linsy) + "元");
                                        ljmo = "0" + decimalFormat.format(linsy) + "元";
                                    }else {
                                        tvLjsy.setText(decimalFormat.format(linsy) + "元");
                                        ljmo = decimalFormat.format(linsy) + "元";
                                    }

                                    // Runs after the texts above are set, so a reload while the
                                    // amounts are masked shows "******" again instead of revealing
                                    // the new values.
                                    if (pwIsShow) {
                                        tvMoney.setText("******");
                                        tvY.setVisibility(View.GONE);
                                        tvLjsy.setText("******");
                                    } else {
                                        tvMoney.setText(tvmo);
                                        tvY.setVisibility(View.VISIBLE);
                                        tvLjsy.setText(ljmo);
                                    }
                                }
                            }
                        }
                    }


                    // A failed request leaves the previous amounts and data in place.
                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    /**
     * type 1 replaces the list and type 2 appends to it. cp and pc are sent as currentPage and
     * pageCount.
     */
    private void initRecr(int type, int cp, int pc) {
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            // An append request that never ran gives back its page. For example, cuPa 3 returns to
            // 2, so the next load-more asks for page 3 again.
            if (type == 2) cuPa--;
            return;
        }

        OkHttpUtils.get()
                .url("https://api.app.example/celebrity/balance/flow/list")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("currentPage", "" + cp)
                .addParams("pageCount", "" + pc)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        RefleReResponse refleReResponse = (RefleReResponse) AppUtils.logAndParseJson("jfidsjofis", response, response, RefleReResponse.class);
                        if (refleReResponse != null) {
                            if (refleReResponse.getCode().equals("0000")) {
                                // These are the records of the requested page.
                                List<RefleReResponse.DataBean.ResultBean> result = refleReResponse.getData().getResult();
                                // type 1 replaces the list, type 2 appends the next page
                                if (type == 1) {
                                    reflectAdapter.setNewData(result);
                                } else if (type == 2) {
                                    reflectAdapter.addData(result);
                                }
                            } else if (refleReResponse.getCode().equals("CELEBRITY1002") || refleReResponse.getCode().equals("CELEBRITY1001")) {
                                // These two codes send the user to login through JumpUtil, and the
                                // list is left as it is.
                                new JumpUtil(getActivity()).JumpLogin();
                            } else {
                                ToastUtil.showToast(getActivity(), refleReResponse.getMsg());
                                // Any other code shows the server's message and, for an append,
                                // gives back the page as above.
                                if (type == 2) cuPa--;
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                        // A network failure shows a timeout toast and gives back an append's page
                        // so that it can be retried.
                        if (type == 2) cuPa--;
                    }
                });
    }

}
