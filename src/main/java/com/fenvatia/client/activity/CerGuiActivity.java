/*
 * Checks the user's verification status with a remote endpoint and turns one text view into the
 * next step. initData2 reads "sys" and "sessionToken" from shared preferences, using an empty
 * string when either is missing, and clears "authed". Each onResume then fetches the status and
 * sets edXyb's label. Tapping edXyb compares its text with two exact labels: one opens
 * AnOneActivity, the other fetches the status again and shows a dialog or moves on. All three
 * dialog methods store their dialog in backDialog, which delayed and click callbacks later
 * dismiss.
 */
package com.fenvatia.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.R;
import com.fenvatia.client.response.CxunRzResponse;
import com.fenvatia.client.utils.DialogUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class CerGuiActivity extends BaseActivity {
    @BindView(R.id.ce_kf)
    public ImageView ceKf;
    @BindView(R.id.ed_xyb)
    public TextView edXyb;

    /**
     * Holds the most recently shown dialog. The delayed runnables and click listeners read this
     * field when they run, not when they were scheduled.
     */
    public CustomSettingDialog backDialog;
    public SharedPreferenceUtil spUtil;
    /**
     * Set once in initData2 and sent with both requests: sys as a header, accessToken as a query
     * parameter.
     */
    public String sys, accessToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cergui;
    }

    @Override
    public void initTitle2() {

    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
        // Clears "authed" each time data initializes. Only the status-3 branch of getChaZh writes
        // a value back.
        spUtil.putString("authed", "");
    }

    @Override
    public void onResume() {
        // The status is fetched on every resume, so the label also refreshes when this screen
        // comes back to the front.
        super.onResume();
        //获取认证状态
        getChaZhuang();
    }

    @OnClick({R.id.ce_kf, R.id.ed_xyb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ce_kf:
                DialogUtil dialogUtil = new DialogUtil(CerGuiActivity.this);
                dialogUtil.CustomerDialog();
                break;
            case R.id.ed_xyb:
                // Routing depends on the exact label text written by the two status callbacks. Any
                // other text makes the tap do nothing.
                if (edXyb.getText().toString().equals("完善资料")) {
                    startActivity(new Intent(CerGuiActivity.this, AnOneActivity.class));
                } else if (edXyb.getText().toString().equals("已提交审核，点击查看结果...")) {
                    getChaZh();
                }
                break;
        }
    }

    /**
     * 获取认证结果
     */
    private void getChaZh() {
        // When offline, a toast is shown and no request is made, so the label keeps its current
        // text.
        if (!NetCheckUtil.checkNet(CerGuiActivity.this)) {
            ToastUtil.showToast(CerGuiActivity.this, "似乎已断开与互联网的连接");
            return;
        }
        // Uses the same endpoint and parameters as getChaZhuang. Here the status drives dialogs
        // and navigation instead of only the label.
        OkHttpUtils.get()
                .url("https://api.example/celebrity/verified/status")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Request request, final Exception e) {
                        ToastUtil.showToast(CerGuiActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onResponse(final String response) {
                        // A null parse result, or any code other than "0000", leaves the screen
                        // unchanged.
                        CxunRzResponse cxunRzResponse = (CxunRzResponse) AppUtils.parseJson(response, CxunRzResponse.class);
                        if (cxunRzResponse != null) {
                            if (cxunRzResponse.getCode().equals("0000")) {
                                // Status 3 records "authed" = "3" and shows updateDialog. After
                                // 900 ms it starts MainActivity and dismisses whichever dialog
                                // backDialog then holds.
                                if (cxunRzResponse.getData().getStatus() == 3) {
                                    spUtil.putString("authed", "3");
                                    updateDialog();
                                    new Handler().postDelayed(
                                            new Runnable() {
                                                public void run() {
                                                    startActivity(new Intent(CerGuiActivity.this, MainActivity.class));
                                                    backDialog.dismiss();
                                                }
                                            }, 900);
                                } else if (cxunRzResponse.getData().getStatus() == 1) {
                                    // Status 1 sets the label that makes the next tap open
                                    // AnOneActivity.
                                    edXyb.setText("完善资料");
                                } else if (cxunRzResponse.getData().getStatus() == 2) {
                                    // Status 2 shows the self-closing dialog and leaves the label
                                    // unchanged. Status values outside 1–4 do nothing.
                                    upDiarzz();
                                } else if (cxunRzResponse.getData().getStatus() == 4) {
                                    // Status 4 changes the label back and shows the server's desc
                                    // text in a dialog whose button also leads to AnOneActivity.
                                    edXyb.setText("完善资料");
                                    upDiasb(cxunRzResponse.getData().getDesc());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取认证状态
     */
    private void getChaZhuang() {
        if (!NetCheckUtil.checkNet(CerGuiActivity.this)) {
            ToastUtil.showToast(CerGuiActivity.this, "似乎已断开与互联网的连接");
            return;
        }
        OkHttpUtils.get()
                .url("https://api.example/celebrity/verified/status")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(final Request request, final Exception e) {
                        ToastUtil.showToast(CerGuiActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onResponse(final String response) {
                        // Logs the raw response under a tag before parsing. As in getChaZh, a null
                        // result or a code other than "0000" leaves the label unchanged.
                        CxunRzResponse cxunRzResponse = (CxunRzResponse) AppUtils.logAndParseJson("jfidji", response, response, CxunRzResponse.class);
                        if (cxunRzResponse != null) {
                            if (cxunRzResponse.getCode().equals("0000")) {
                                // Statuses 2, 3 and 4 all get the same label, so a tap goes to
                                // getChaZh, which tells them apart. Status 1 gets the label that
                                // opens AnOneActivity.
                                if (cxunRzResponse.getData().getStatus() == 3) {
                                    edXyb.setText("已提交审核，点击查看结果...");
                                } else if (cxunRzResponse.getData().getStatus() == 1) {
                                    edXyb.setText("完善资料");
                                } else if (cxunRzResponse.getData().getStatus() == 2) {
                                    edXyb.setText("已提交审核，点击查看结果...");
                                } else if (cxunRzResponse.getData().getStatus() == 4) {
                                    edXyb.setText("已提交审核，点击查看结果...");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows dialog_rzz and closes it 3000 ms later through backDialog. A Back press while it is
     * open finishes every activity tracked by ActivityCollector.
     */
    private void upDiarzz() {
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_rzz, null);
        backDialog = new CustomSettingDialog(this, R.style.customDialog_theme, dialog);
        backDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // A repeat count of zero excludes auto-repeat events from a held key. Returning
                // false leaves the key unconsumed, so the dialog's own Back handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ActivityCollector.finishAll();
                }
                return false;
            }
        });
        backDialog.show();
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        backDialog.dismiss();

                    }
                }, 3000);
    }

    /**
     * Shows desc in the tvname view. Tapping the lin_z layout dismisses the dialog and opens
     * AnOneActivity. Back finishes all activities, as in upDiarzz.
     */
    private void upDiasb(String desc) {
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_rezh_shi, null);

        final TextView tvname = dialog.findViewById(R.id.tvname);
        final LinearLayout haodabai = dialog.findViewById(R.id.lin_z);

        tvname.setText(desc);


        backDialog = new CustomSettingDialog(this, R.style.customDialog_theme, dialog);
        haodabai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog.dismiss();
                startActivity(new Intent(CerGuiActivity.this, AnOneActivity.class));
            }
        });
        backDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ActivityCollector.finishAll();
                }
                return false;
            }
        });
        backDialog.show();
        // Touches outside the dialog do not close it, so the only ways out are the button or Back.
        backDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Adds no listeners and has no timer of its own. It is closed by the 900 ms runnable in
     * getChaZh.
     */
    private void updateDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View dialog = inflater.inflate(R.layout.dialog_rezh_tong, null);
        backDialog = new CustomSettingDialog(this, R.style.customDialog_theme, dialog);
        backDialog.show();
        backDialog.setCanceledOnTouchOutside(false);
    }
}
