/*
 * Screen for viewing and changing two settings on a profile served by the celebrity endpoints: an
 * on/off status shown by a switch and a reply period in days. Each resume fetches the profile and
 * pushes its status and day count into the views. Tapping the switch or the period row posts one
 * changed field, and a successful post fetches the profile again so the views follow the server.
 * Both requests send the stored sys value as a header and the stored session token as the
 * accessToken parameter.
 */
package com.fenvatia.client.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvatia.client.R;
import com.fenvatia.client.response.PersonpageResponse;
import com.fenvatia.client.response.PostZlResponse;
import com.fenvatia.client.utils.JumpUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class ReserSetActivity extends BaseActivity {

    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.ed_name)
    public TextView edName;
    @BindView(R.id.sb_switch)
    public SwitchButton sbSwitch;
    @BindView(R.id.lin_zq)
    public LinearLayout linZq;
    @BindView(R.id.jt_ri)
    public ImageView jtRi;
    @BindView(R.id.tv_time)
    public TextView tvTime;

    /**
     * Mirrors the switch: 1 when on, 2 when off, the same codes sent to the server as
     * celebrityStatus.
     */
    public int ceSta = 1;
    public SharedPreferenceUtil spUtil;
    public String sys, accessToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reserset;
    }

    @Override
    public void initTitle2() {
        initTitle();
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        // A missing preference becomes an empty string, so the header and parameter are never
        // null.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume keeps the screen current when returning from another
        // activity.
        initCha();
    }

    private void initCha() {
        // Without a network only a toast is shown, and the views keep whatever they showed before.
        if(NetCheckUtil.checkNet(this)){
            OkHttpUtils.get()
                    .url("https://api.service.example/celebrity/personpage")
                    .addHeader("sys",sys)
                    .addParams("accessToken", accessToken)
                    .build().execute(new StringCallback() {

                @Override
                public void onError(Request request, Exception e) {
                    ToastUtil.showToast(ReserSetActivity.this, "网络连接超时");
                }

                @Override
                public void onResponse(String response) {
                    // A null parse result is ignored, and no toast is shown.
                    PersonpageResponse personpageResponse = (PersonpageResponse) AppUtils.parseJson(response, PersonpageResponse.class);
                    if (personpageResponse != null) {
                        if (personpageResponse.getCode().equals("0000")) {
                            // Status 1 turns the switch on and 2 turns it off. Any other value
                            // leaves both the switch and ceSta unchanged.
                            if(personpageResponse.getData().getInfo().getCelebrityStatus() == 1){
                                sbSwitch.setChecked(true);
                                ceSta = 1;
                            }else if(personpageResponse.getData().getInfo().getCelebrityStatus() == 2){
                                ceSta = 2;
                                sbSwitch.setChecked(false);
                            }
                            String time = personpageResponse.getData().getInfo().getRemark();
                            // The remark holds the period as a number and gets a one-character
                            // suffix here. initZq strips that character again to preselect the
                            // picker, e.g. remark "7" shows "7天".
                            tvTime.setText(time+"天");
                        } else if (personpageResponse.getCode().equals("CELEBRITY1002") ||
                                personpageResponse.getCode().equals("CELEBRITY1001")) {
                            // Either of these two codes sends the user to login instead of
                            // updating the views.
                            tiaoZhuan();
                        }
                    }
                }
            });
        }else {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
        }
    }

    /**
     * Hands off to JumpUtil's login jump, used when the profile request returns a session error
     * code.
     */
    private void tiaoZhuan() {
        JumpUtil jumpUtil = new JumpUtil(this);
        jumpUtil.JumpLogin();
    }

    private void initTitle() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.mi_qb_ys), R.color.tv_ee4, 16);

        BaseTitleLeftView leftView = new BaseTitleLeftView(this);
        leftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftView);

        BaseTitleRightView rightView = new BaseTitleRightView(this);
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        // INVISIBLE rather than GONE, so the icon is hidden but its space in the title bar is
        // kept.
        rightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(rightView);
    }

    @OnClick({R.id.lin_zq, R.id.sb_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_zq:
                initZq();
                break;
            case R.id.sb_switch:
                // isChecked is read as the state after the tap: off sends celebrityStatus 2, on
                // sends 1. The setChecked calls restate that state, and the refetch after a
                // successful post resets it from the server.
                if (!sbSwitch.isChecked()) {
                    ceSta = 2;
                    sbSwitch.setChecked(false);
                    upXiu("celebrityStatus", ceSta + "");
                } else {
                    ceSta = 1;
                    sbSwitch.setChecked(true);
                    upXiu("celebrityStatus", ceSta + "");
                }
                break;
        }
    }

    private void initZq() {
        final List<String> options = new ArrayList<>();
        // Builds fifteen entries, "1天" through "15天", so list index n stands for n+1 days.
        for (int i = 1; i < 16; i++) {
            String mon = i + "天";
            options.add(mon);
        }

        // The initial selection is derived from tvTime: "7天" loses its last character, parses to 7
        // and selects index 6. This needs tvTime to already show a whole number plus one suffix
        // character, as initCha sets it, or parseInt throws.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                // Strips the one-character suffix so only the number is sent, e.g. index 4 gives
                // "5天" and posts remark "5".
                String tx = options.get(options1);
                String day = tx.substring(0,tx.length()-1);
                upXiu("remark", day);
            }
        })
                .setSubmitText("确定")
                .setBgColor(Color.parseColor("#141313"))
                .setTitleBgColor(Color.parseColor("#141313"))
                .setCancelText("取消")
                .setTitleText("请选择您的回复周期")
                .setSubCalSize(16)
                .setTitleSize(14)
                .setSubmitColor(Color.parseColor("#FFE6C0"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#DEDEE4"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#DEDEE4"))//标题文字颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#DEDEE4")) //设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#80DEDEE4")) //设置没有被选中项文字的颜色
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.parseColor("#141313"))//设置分割线的颜色
                .setSelectOptions(Integer.parseInt(tvTime.getText().toString().substring(0,tvTime.getText().toString().length()-1)) - 1)
                .build();

        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * Posts one field/value pair for the profile. On code 0000 it refetches through initCha and
     * confirms with a toast. Any other code shows the server's message, and a null parse is
     * ignored.
     */
    private void upXiu(String ziduan, String value) {
        OkHttpUtils.post()
                .url("https://api.service.example/celebrity/updateInfo")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams(ziduan, value)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(ReserSetActivity.this, "网络连接超时");
            }

            @Override
            public void onResponse(String response) {
                PostZlResponse postZlResponse = (PostZlResponse) AppUtils.parseJson(response, PostZlResponse.class);
                if (postZlResponse != null) {
                    if (postZlResponse.getCode().equals("0000")) {
                        initCha();
                        ToastUtil.showToast(ReserSetActivity.this, "修改成功");
                    } else {
                        ToastUtil.showToast(ReserSetActivity.this, postZlResponse.getMsg());
                    }
                }
            }
        });
    }
}
