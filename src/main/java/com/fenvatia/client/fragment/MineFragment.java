/*
 * Shows the mine page from personpage, fetched again on every resume, and sends taps to the other
 * screens. initView reads sys and accessToken, which every request uses. A successful response
 * fills the avatar, the name, the verification text and an order-taking line built from the status
 * and the remark. Session codes lead to login. Taps open the profile, the settings, the order list
 * at a given page, two web pages through BaseWebActivity, or the customer service dialog.
 */
package com.fenvatia.client.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.bumptech.glide.Glide;
import com.fenvatia.client.Constans;
import com.fenvatia.client.R;
import com.fenvatia.client.activity.BaseWebActivity;
import com.fenvatia.client.activity.OrderActivity;
import com.fenvatia.client.activity.PersonalDataActivity;
import com.fenvatia.client.activity.ReserSetActivity;
import com.fenvatia.client.response.MineResponse;
import com.fenvatia.client.utils.DialogUtil;
import com.fenvatia.client.utils.GlideCircleTransform;
import com.fenvatia.client.utils.JumpUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.quaterel.thinklibrary.utils.ThinkRetrofitUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * The mine page: avatar, stage name, verification state and order-taking state from personpage,
 * and the entries to the profile, the order centre, the settings, two web pages and customer
 * service.
 */
public class MineFragment extends BaseFragment {
    /**
     * Both URLs are built from BASEURL and passed through ThinkRetrofitUtil.serverUrl in openWeb
     * before they are loaded.
     */
    public static final String WALLET_URL = Constans.BASEURL + "/h5/wallet.html";
    public static final String COMPLAINT_URL = Constans.BASEURL + "/h5/complaint.html";

    @BindView(R.id.im_mi_tx)
    public ImageView imMiTx;
    @BindView(R.id.tv_mi_name)
    public TextView tvMiName;
    @BindView(R.id.tv_mi_rz)
    public TextView tvMiRz;
    @BindView(R.id.im_bu_setting)
    public ImageView imBuSetting;
    @BindView(R.id.tv_dd)
    public TextView tvDd;
    @BindView(R.id.im_jt)
    public ImageView imJt;
    @BindView(R.id.re_bu_qbdd)
    public RelativeLayout reBuQbdd;
    @BindView(R.id.lin_bu_dl)
    public LinearLayout linBuDl;
    @BindView(R.id.lin_bu_yl)
    public LinearLayout linBuYl;
    @BindView(R.id.lin_bu_yw)
    public LinearLayout linBuYw;
    @BindView(R.id.re_bu_qb)
    public RelativeLayout reBuQb;
    @BindView(R.id.re_bu_yd)
    public RelativeLayout reBuYd;
    @BindView(R.id.re_bu_ts)
    public RelativeLayout reBuTs;
    @BindView(R.id.re_bu_lx)
    public RelativeLayout reBuLx;
    @BindView(R.id.tv_notifi)
    public TextView tvNotifi;

    public SharedPreferenceUtil spUtil;
    /**
     * initMine sends both with every personpage request.
     */
    public String sys, accessToken;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        spUtil = new SharedPreferenceUtil(getActivity());
        // A missing preference becomes "" so the header and the parameter are never null.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
    }

    /**
     * Reloads on every resume, so changes made in the profile or the settings show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        initMine();
    }

    private void initMine() {
        // Offline, only a toast is shown and the old values stay on screen.
        if (NetCheckUtil.checkNet(getActivity())) {
            OkHttpUtils.get()
                    .url(Constans.BASEURL + "/celebrity/personpage")
                    .addHeader("sys", sys)
                    .addParams("accessToken", accessToken)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    MineResponse mineResponse = (MineResponse) AppUtils.parseJson(response, MineResponse.class);
                    // The view may be gone when the answer comes after the page was left.
                    if (mineResponse == null || tvMiName == null) {
                        return;
                    }
                    // Info is shown only when both data and info are present; a success without
                    // them changes nothing.
                    if (mineResponse.getCode().equals("0000")) {
                        if (mineResponse.getData() != null && mineResponse.getData().getInfo() != null) {
                            showInfo(mineResponse.getData().getInfo());
                        }
                    } else if (mineResponse.getCode().equals(Constans.CODETE) ||
                            mineResponse.getCode().equals(Constans.CODETY)) {
                        // Session codes open the login screen.
                        new JumpUtil(getActivity()).JumpLogin();
                    }
                }
            });
        } else {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
        }
    }

    private void showInfo(MineResponse.DataBean.InfoBean info) {
        // mr_tx stands in while loading and when there is no avatar.
        Glide.with(getActivity()).load(info.getAvatarUrl())
                .error(R.mipmap.mr_tx)
                .bitmapTransform(new GlideCircleTransform(getActivity()))
                .placeholder(R.mipmap.mr_tx)
                .into(imMiTx);
        tvMiName.setText(info.getStageName() == null ? "" : info.getStageName());
        // verified is 1 once the verification has passed, 0 before.
        tvMiRz.setText(info.getVerified() == 1 ? "已认证" : "未认证");
        // celebrityStatus 1 takes orders, 2 does not; remark is the reply period in days.
        String state = info.getCelebrityStatus() == 2 ? "暂停接单" : "接单中";
        // With remark "3" the line reads "接单中 · 3天内回复"; an empty or missing remark leaves only the
        // status.
        if (info.getRemark() != null && !info.getRemark().isEmpty()) {
            state = state + " · " + info.getRemark() + "天内回复";
        }
        tvNotifi.setText(state);
    }

    private void openOrders(int page) {
        // The page index goes to OrderActivity under OrderActivity.PAGE.
        startActivity(new Intent(getActivity(), OrderActivity.class).putExtra(OrderActivity.PAGE, page));
    }

    private void openWeb(String title, String url) {
        startActivity(new Intent(getActivity(), BaseWebActivity.class).putExtra("titlename", title)
                .putExtra("url", ThinkRetrofitUtil.serverUrl(url).toString()));
    }

    @OnClick({R.id.im_mi_tx, R.id.im_bu_setting, R.id.re_bu_qbdd, R.id.lin_bu_dl, R.id.lin_bu_yl, R.id.lin_bu_yw,
            R.id.re_bu_qb, R.id.re_bu_yd, R.id.re_bu_ts, R.id.re_bu_lx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_mi_tx:
                startActivity(new Intent(getActivity(), PersonalDataActivity.class));
                break;
            // The settings icon and the re_bu_yd row open the same settings screen.
            case R.id.im_bu_setting:
            case R.id.re_bu_yd:
                startActivity(new Intent(getActivity(), ReserSetActivity.class));
                break;
            case R.id.re_bu_qbdd:
            // The all-orders row and lin_bu_dl both open page 0.
            case R.id.lin_bu_dl:
                openOrders(0);
                break;
            case R.id.lin_bu_yl:
                openOrders(1);
                break;
            case R.id.lin_bu_yw:
                openOrders(2);
                break;
            case R.id.re_bu_qb:
                openWeb(getResources().getString(R.string.mi_qb), WALLET_URL);
                break;
            case R.id.re_bu_ts:
                openWeb(getResources().getString(R.string.mi_ts), COMPLAINT_URL);
                break;
            case R.id.re_bu_lx:
                // A new DialogUtil is made on each tap, and it shows the customer service dialog.
                DialogUtil dialogUtil = new DialogUtil(getActivity());
                dialogUtil.CustomerDialog();
                break;
        }
    }
}
