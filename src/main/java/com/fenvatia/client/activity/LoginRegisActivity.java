/*
 * Reads the session value under Constans.SYS once at start, then on the button sends the trimmed
 * phone number to LoginRegisPresenter and moves on to the code screen.
 */
package com.fenvatia.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.activity.BaseView;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.Constans;
import com.fenvatia.client.Presenter.LoginRegisPresenter;
import com.fenvatia.client.R;
import com.fenvatia.client.utils.ToastUtil;

/**
 * Phone entry. "获取验证码" asks the server for an SMS code through LoginRegisPresenter and opens
 * VerLoginActivity, which starts the resend countdown ("jstimer" = "2").
 */
public class LoginRegisActivity extends BaseActivity implements BaseView {

    @BindView(R.id.ed_phone)
    public EditText edPhone;
    @BindView(R.id.tv_hq_yzm)
    public TextView tvHqYzm;
    /**
     * Its view is set in initData2, before any click can reach getYzhengma.
     */
    public LoginRegisPresenter loginRegisPresenter;
    public SharedPreferenceUtil spUtil;
    public String sys;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initTitle2() {
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        // A missing value becomes "", so the request always gets a string.
        sys = spUtil.getString(Constans.SYS) == null ? "" : spUtil.getString(Constans.SYS);
        loginRegisPresenter = new LoginRegisPresenter();
        loginRegisPresenter.setView(this);
    }

    @OnClick({R.id.tv_hq_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hq_yzm:
                String phone = edPhone.getText().toString().trim();
                // Only an empty entry is refused here; any other text is sent as typed, after
                // trimming.
                if (phone.isEmpty()) {
                    ToastUtil.showToast(this, "请输入手机号");
                    return;
                }
                // BaseApi.getYzhengma takes the sys header first and the mobile field second.
                loginRegisPresenter.getYzhengma(sys, phone);
                // The next screen opens right after the request is sent, without waiting for a
                // reply; the phone extra gets the "+86 " prefix, e.g. "123" becomes "+86 123".
                startActivity(new Intent(LoginRegisActivity.this, VerLoginActivity.class)
                        .putExtra("phone", "+86 " + phone)
                        .putExtra("jstimer", "2"));
                break;
        }
    }
}
