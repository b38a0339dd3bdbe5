/*
 * Verifies a six-digit code for the phone number passed in the intent and logs in, then opens
 * MainActivity or CerGuiActivity. initTitle2 reads sys and clientid from preferences and focuses
 * the code field, and initData2 shows the phone, derives setPhone and may start the countdown
 * service. A six-digit entry posts phone and code; a "0000" reply enables the login button, then
 * the verification status is fetched and the push token is uploaded, both using the reply's data
 * as access token. Countdown broadcasts reach mUpdateReceiver, registered in onCreate and
 * unregistered in onDestroy, to drive the resend button.
 */
package com.fenvatia.client.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.activity.BaseView;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.Presenter.VerLoginPresenter;
import com.fenvatia.client.R;
import com.fenvatia.client.response.CxunRzResponse;
import com.fenvatia.client.response.LoginRegisResponse;
import com.fenvatia.client.response.VerLoginResponse;
import com.fenvatia.client.service.RegisterCodeTimerService;
import com.fenvatia.client.utils.KeyBoardUtils;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.squareup.okhttp.Request;
import com.tuo.customview.VerificationCodeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class VerLoginActivity extends BaseActivity implements BaseView {

    @BindView(R.id.ev_phone)
    public TextView evPhone;
    @BindView(R.id.im_bu_re)
    public ImageView imBuRe;
    /**
     * Resend button; it stays disabled while the countdown service runs and is re-enabled by its
     * END_RUNNING broadcast.
     */
    @BindView(R.id.tv_dm)
    public TextView tvDm;
    /**
     * Login button; it is enabled only by a "0000" login reply and disabled again when a digit is
     * deleted.
     */
    @BindView(R.id.ed_dl)
    public TextView edDl;
    @BindView(R.id.icv)
    public VerificationCodeView icv1;
    public VerLoginPresenter verLoginPresenter;
    /**
     * Verification status from the status reply; it stays 0 until that reply arrives, so a login
     * tap before then opens CerGuiActivity.
     */
    public int status;
    /**
     * Intent for the countdown service, built in initData2 or after a successful resend.
     */
    public Intent mIntent;
    public SharedPreferenceUtil spUtil;
    /**
     * Value of the "sys" header sent with every request here; a missing preference becomes "".
     */
    public String sys;
    /**
     * Push client id, sent as "token" by uploadPushToken.
     */
    public String clientid;
    /**
     * Phone number as sent to the server, without a "+86" prefix.
     */
    public String setPhone;
    /**
     * Latest login reply; its data serves as the access token for the status query and push upload
     * and is stored as sessionToken.
     */
    public VerLoginResponse verLoginResponse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verifica;
    }

    @Override
    public void initTitle2() {
        spUtil = new SharedPreferenceUtil(this);
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        clientid = spUtil.getString("clientid") == null ? "" : spUtil.getString("clientid");
        verLoginPresenter = new VerLoginPresenter();
        verLoginPresenter.setView(this);

        // 解决弹出键盘挤占布局问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The code view must be focusable and focused so the keyboard shown below types into its
        // inner EditText.
        icv1.setFocusable(true);
        icv1.setFocusableInTouchMode(true);
        icv1.requestFocus();
        //获取焦点后弹出软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(icv1.getEditText(), InputMethodManager.SHOW_IMPLICIT);
                KeyBoardUtils.showKeyBoard(VerLoginActivity.this, icv1.getEditText());
            }
        }, 998);
    }

    @Override
    public void initData2() {
        // Disabled until initLoginType receives a "0000" reply.
        edDl.setEnabled(false);
        String jstimer = getIntent().getStringExtra("jstimer");
        // Only when the caller passes jstimer "2" does this screen start the countdown itself;
        // otherwise the resend button keeps its layout state.
        if (jstimer.equals("2")) {
            mIntent = new Intent(VerLoginActivity.this, RegisterCodeTimerService.class);
            // 先调用下停止，然后在启动
            if (isServiceRunning(VerLoginActivity.this, "com.fenvatia.client.service.RegisterCodeTimerService")) {
                RegisterCodeTimerService timerService = new RegisterCodeTimerService();
                timerService.stopService();
            }
            // After about one second the resend button is disabled and the service started; its
            // broadcasts then update the button.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvDm.setEnabled(false);
                    startService(mIntent);
                }
            }, 998);
        }
        evPhone.setText(getIntent().getStringExtra("phone"));
        icv1.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                // The login request fires only once all six characters are entered.
                if (icv1.getInputContent().length() == 6) {
                    initLoginType();
                }
            }

            @Override
            public void deleteContent() {
                edDl.setEnabled(false);
            }
        });
        // +86 1234567890
        String num = getIntent().getStringExtra("phone");
        // Needs at least two whitespace-separated parts: "+86 1234567890" gives "1234567890",
        // while "+44 20123" gives "+4420123".
        String[] split = num.split("\\s+");
        if (split[0].equals("+86")) {
            setPhone = split[1];
        } else {
            setPhone = split[0] + split[1];
        }
    }

    /**
     * Wired through the binding class, whose listeners filter rapid repeat taps.
     */
    @OnClick({R.id.im_bu_re, R.id.tv_dm, R.id.ed_dl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_bu_re:
                onBackPressed();
                break;
            case R.id.tv_dm:
                // Requests a new code for the same number that the login request uses.
                initData(setPhone);
                break;
            case R.id.ed_dl:
                // Stores the token from the last login reply; the button is enabled only after a
                // "0000" reply, so this is that reply's data.
                spUtil.putString("sessionToken", verLoginResponse.getData());
                // Status 3 also records authed "3" and goes to the main screen; any other status,
                // including 0 before the status reply, opens CerGuiActivity.
                if (status == 3) {
                    spUtil.putString("authed", "3");
                    startActivity(new Intent(VerLoginActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(VerLoginActivity.this, CerGuiActivity.class));
                }
                break;
        }
    }

    private void initLoginType() {
        // With no network a toast is shown and no request is sent.
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        OkHttpUtils.post().url("https://api.service.example/celebrity/login")
                .addHeader("sys", sys)
                .addParams("phone", setPhone)
                .addParams("code", icv1.getInputContent()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(VerLoginActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onResponse(String s) {
                        // Overwrites the stored reply on every response, including replies with a
                        // failure code.
                        verLoginResponse = (VerLoginResponse) AppUtils.parseJson(s, VerLoginResponse.class);
                        // A reply that doesn't parse shows nothing.
                        // Any code other than "0000" counts as a wrong code.
                        if (verLoginResponse != null) {
                            if (verLoginResponse.getCode().equals("0000")) {
                                edDl.setTextColor(getResources().getColor(R.color.black_theme));
                                edDl.setEnabled(true);
                                // Both follow calls read verLoginResponse.getData(), so they must
                                // run after the assignment above.
                                getChaZhuang();
                                // 根据cid将用户与个推关联以向用户推送信息
                                uploadPushToken();
                            } else {
                                ToastUtil.showToast(VerLoginActivity.this, "验证码错误");
                            }
                        }
                    }
                });
    }

    private void getChaZhuang() {
        // Same offline check as the other requests; status keeps its previous value when skipped.
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        // Errors and non-"0000" replies are ignored, leaving status unchanged.
        OkHttpUtils.get().url("https://api.service.example/celebrity/verified/status")
                .addHeader("sys", sys)
                .addParams("accessToken", verLoginResponse.getData()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {
                        CxunRzResponse response = (CxunRzResponse) AppUtils.parseJson(s, CxunRzResponse.class);
                        if (response != null) {
                            if (response.getCode().equals("0000")) {
                                status = response.getData().getStatus();
                            }
                        }
                    }
                });
    }

    /**
     * Asks the server to send a new code to the number; on "0000" the resend button is disabled
     * and the countdown service started.
     */
    private void initData(String setPhone) {
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        OkHttpUtils.post().url("https://api.service.example/celebrity/verify")
                .addHeader("sys", sys)
                .addParams("mobile", setPhone).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {
                        LoginRegisResponse response = (LoginRegisResponse) AppUtils.parseJson(s, LoginRegisResponse.class);
                        if (response != null) {
                            if (response.getCode().equals("0000")) {
                                ToastUtil.showToast(VerLoginActivity.this, "验证码发送成功");
                                mIntent = new Intent(VerLoginActivity.this, RegisterCodeTimerService.class);
                                tvDm.setEnabled(false);
                                startService(mIntent);
                            } else {
                                ToastUtil.showToast(VerLoginActivity.this, "验证码发送失败");
                            }
                        }
                    }
                });
    }

    // 定制广播接收器
    public final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // IN_RUNNING carries the remaining seconds as a string, e.g. "42" shows "42s后重新获取"
            // with the button disabled; END_RUNNING restores the label and enables it.
            switch (intent.getAction()) {
                case "com.fenvatia.welfare.IN_RUNNING":
                    String time = intent.getStringExtra("time");
                    if (tvDm.isEnabled()) tvDm.setEnabled(false);
                    tvDm.setText(time + "s后重新获取");
                    break;
                case "com.fenvatia.welfare.END_RUNNING":
                    tvDm.setText("重新获取");
                    tvDm.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    };

    // 断服务是否还运行着
    public static boolean isServiceRunning(Context context, String className) {
        // Returns true when any running service has exactly this class name; an empty or null name
        // returns false without querying.
        boolean isRunning = false;
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        // 活动管理器(获取系统相关服务信息)
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // 返回达到该最大数量的正在运行的服务的列表
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList =
                activityManager.getRunningServices(Integer.MAX_VALUE);
        // Stops at the first match.
        for (ActivityManager.RunningServiceInfo info : runningServiceInfoList) {
            if (className.equals(info.service.getClassName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static IntentFilter updateIntentFilter() {
        // Holds exactly the two actions mUpdateReceiver handles; onCreate registers the receiver
        // with it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvatia.welfare.IN_RUNNING");
        intentFilter.addAction("com.fenvatia.welfare.END_RUNNING");
        return intentFilter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate. The receiver stays registered while the screen
        // is paused, so a countdown that ends meanwhile still re-enables the resend button.
        unregisterReceiver(mUpdateReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the countdown can start in initData2, so no tick is missed.
        registerReceiver(mUpdateReceiver, updateIntentFilter());
    }

    // 上传个推相关ID
    private void uploadPushToken() {
        // Has no offline check; it runs only after a "0000" login reply and sends clientid under
        // the login access token.
        OkHttpUtils.post().url("https://api.service.example/push/apns")
                .addHeader("sys", sys)
                .addParams("accessToken", verLoginResponse.getData())
                .addParams("token", clientid).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String s) {
                LoginRegisResponse pushSuccess = (LoginRegisResponse) AppUtils.parseJson(s, LoginRegisResponse.class);
                if (pushSuccess != null) {
                    if (pushSuccess.getCode().equals("0000")) {

                    }
                }
            }
        });
    }

}
