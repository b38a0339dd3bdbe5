/*
 * Collects a user's final choices for a verification form and submits it. A switch sets a status
 * of 1 or 2 and a picker sets a reply cycle of 1 to 15 days, and both are saved to
 * SharedPreferences so onResume can restore them. When the row is tapped, the choices are posted
 * together with values that initData2 read earlier from "up…" preference keys. A "0000" result
 * opens a modal dialog that leads on to CerGuiActivity. The listeners and postZl use spUtil and
 * the fields set in initData2, so initData2 must run before any of them.
 */
package com.fenvatia.client.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bigkoo.pickerview.OptionsPickerView;
import com.fenvatia.client.R;
import com.fenvatia.client.response.PostZlResponse;
import com.fenvatia.client.utils.DialogUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

public class AnThreeActivity extends BaseActivity {
    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.sb_switch)
    public SwitchButton sbSwitch;
    @BindView(R.id.ed_name)
    public TextView edName;
    @BindView(R.id.lin_zq)
    public LinearLayout linZq;
    @BindView(R.id.jt_ri)
    public ImageView jtRi;
    @BindView(R.id.ed_xyb)
    public TextView edXyb;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    public SharedPreferenceUtil spUtil;
    /**
     * Value sent as celebrityStatus: 1 while the switch is on, 2 while it is off. It is kept in
     * step with the switch and with the "upjsyd" preference.
     */
    public int celebrityStatus=1;
    /**
     * Success dialog, built anew by upDiasb on every successful post.
     */
    public CustomSettingDialog backDialog;

    /**
     * Read once in initData2 and sent unchanged by postZl: sys goes as a header and the rest as
     * form parameters.
     */
    public String
            sys,
            accessToken,
            tx,
            xm,
            sf,
            bq,
            jj,
            pt,
            ptid,
            fs,
            fm,
            spid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anthree;
    }

    @Override
    public void initTitle2() {
        initTitle();
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);

        // Each key falls back to "" when missing, so no request parameter is null.
        sys = spUtil.getString("sys")==null?"":spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken")==null?"":spUtil.getString("sessionToken");
        tx = spUtil.getString("upimdz")==null?"":spUtil.getString("upimdz");
        xm = spUtil.getString("upgrxm")==null?"":spUtil.getString("upgrxm");
        sf = spUtil.getString("upsfxz")==null?"":spUtil.getString("upsfxz");
        bq = spUtil.getString("upbqid")==null?"":spUtil.getString("upbqid");
        jj = spUtil.getString("upgrjj")==null?"":spUtil.getString("upgrjj");
        pt = spUtil.getString("uppt")==null?"":spUtil.getString("uppt");
        ptid = spUtil.getString("upptid")==null?"":spUtil.getString("upptid");
        fs = spUtil.getString("upfssl")==null?"":spUtil.getString("upfssl");
        fm = spUtil.getString("upfmtp")==null?"":spUtil.getString("upfmtp");
        spid = spUtil.getString("upfmsp")==null?"":spUtil.getString("upfmsp");

        // Runs after spUtil is created, because the switch listener writes to it.
        initSzView();
    }

    private void initSzView() {
        // Starts on to match the default celebrityStatus of 1; onResume may then override both
        // from the stored value.
        sbSwitch.setChecked(true);

        sbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch has already toggled when onClick runs, so isChecked gives the new
                // state: off stores "2" and on stores "1".
                if (!sbSwitch.isChecked()){
                    celebrityStatus=2;
                    spUtil.putString("upjsyd",""+celebrityStatus);
                    sbSwitch.setChecked(false);
                }else {
                    celebrityStatus=1;
                    spUtil.putString("upjsyd",""+celebrityStatus);
                    sbSwitch.setChecked(true);
                }

            }
        });
    }

    private void initTitle() {

        BaseTitleLeftView leftView = new BaseTitleLeftView(this);
        leftView.setImage(22, 22, 20, R.mipmap.hei_left_return,
                ImageView.ScaleType.FIT_CENTER);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key.
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftView);

        BaseTitleRightView rightView = new BaseTitleRightView(this);
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf,
                ImageView.ScaleType.FIT_CENTER);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DialogUtil(AnThreeActivity.this).CustomerDialog();
            }
        });
        titleReset.addRightView(rightView);

    }

    /**
     * The generated binding routes both ids here through debounced listeners.
     */
    @OnClick({R.id.lin_zq, R.id.ed_xyb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_zq:
                initZq();
                break;
            case R.id.ed_xyb:
                postZl();
                break;
        }
    }
    private void initZq() {
        List<String> days = new ArrayList<>();
        // Builds the options "1天" through "15天", so option index i means i+1 days.
        for (int i = 1; i < 16; i++) {
            days.add(i + "天");
        }
        // The initial selection is read from tvTime: "3天" drops its last character, parses to 3
        // and selects index 2, which is "3天". For this to work, tvTime must already hold a number
        // followed by one character.
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this,new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String day = days.get(options1);
                tvTime.setText(day);
                // Keeps only the number: "7天" becomes "7" under "uphfzq", and onResume turns it
                // back into "7天".
                String rz =  day.substring(0,day.length()-1);
                spUtil.putString("uphfzq",rz);

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setBgColor(Color.parseColor("#141313"))
                .setTitleBgColor(Color.parseColor("#141313"))//标题背景颜色
                .setCancelText("取消")//取消按钮文字
                .setTitleText("请选择您的回复周期")//标题
                .setSubCalSize(16)//确定和取消文字大小
                .setTitleSize(14)//标题文字大小
                .setSubmitColor(Color.parseColor("#FFE6C0"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#DEDEE4"))//取消按钮文字颜色
                .setTitleColor(Color.parseColor("#DEDEE4"))//标题文字颜色
                .setContentTextSize(16)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#DEDEE4"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#80DEDEE4"))
                .setLineSpacingMultiplier(2)
                .setDividerColor(Color.parseColor("#141313"))
                .setSelectOptions(Integer.parseInt(tvTime.getText().toString().substring(0,tvTime.getText().toString().length()-1))-1)
                .build();

        pvCustomOptions.setPicker(days);//添加数据源
        pvCustomOptions.show();

    }

    private void postZl() {
        // With no connection, a toast is shown and nothing is posted.
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this,"似乎已断开与互联网的连接");
            return;
        }

        // remark carries the day count taken from tvTime by the same strip-last-character rule the
        // picker uses; celebrityStatus is sent as its current 1 or 2.
        OkHttpUtils.post()
                .url("https://api.service.example/celebrity/verified/v2")
                .addHeader("sys",sys)
                .addParams("accessToken",accessToken)
                .addParams("avatarUrl",tx)
                .addParams("stageName",xm)
                .addParams("celebrityType",sf)
                .addParams("briefIntroduction",jj)
                .addParams("labelIds",bq)
                .addParams("imageVideoId",fm)
                .addParams("videoId",spid)
                .addParams("remark",tvTime.getText().toString().substring(0,tvTime.getText().toString().length()-1))
                .addParams("celebrityStatus",celebrityStatus+"")
                .addParams("livePlatform",pt)
                .addParams("fans",fs)
                .addParams("platformAccount",ptid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Every transport failure shows the same timeout toast, whatever the
                        // exception.
                        ToastUtil.showToast(AnThreeActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onResponse(String response) {
                        PostZlResponse postZlResponse = (PostZlResponse) AppUtils.logAndParseJson("kdslkosdpk",response,response,PostZlResponse.class);
                        // The dialog appears only when the body parses and its code is "0000";
                        // any other code shows the server's message. A null parse result is ignored.
                        if (postZlResponse != null && postZlResponse.getCode().equals("0000")) {
                                    upDiasb();
                        } else if (postZlResponse != null) {
                            ToastUtil.showToast(AnThreeActivity.this, postZlResponse.getMsg());
                        }

                    }
                });
    }

    private void upDiasb() {
        // A new view and a new dialog are created on each success, and backDialog is replaced with
        // the new one.
        View textEntryView = getLayoutInflater().inflate(R.layout.dialog_rz_thdia, null);
        LinearLayout lin_z = textEntryView.findViewById(R.id.lin_z);
        backDialog = new CustomSettingDialog(this, R.style.customDialog_theme, textEntryView);
        lin_z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                // CerGuiActivity is started before ActivityCollector.finishAll is called.
                startActivity(new Intent(AnThreeActivity.this, CerGuiActivity.class));
                ActivityCollector.finishAll();


            }
        });
        backDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first event of a back press calls finishAll. Returning false leaves the
                // key unconsumed, so the dialog still handles it as it normally would.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    ActivityCollector.finishAll();
                }
                return false;
            }
        });
        backDialog.show();
        // Touches outside the dialog do not close it.
        backDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the switch and the status sent only for "1" or "2". Any other stored value
        // leaves the current state.
        String jsyd = spUtil.getString("upjsyd")==null?"":spUtil.getString("upjsyd");
        if (!jsyd.isEmpty()){
            if (jsyd.equals("2")){
                sbSwitch.setChecked(false);
                celebrityStatus=2;
            }else if (jsyd.equals("1")){
                sbSwitch.setChecked(true);
                celebrityStatus=1;
            }
        }
        // Restores the chosen cycle as the number plus "天". When nothing is stored, tvTime keeps
        // the text it already had.
        String hfzq = spUtil.getString("uphfzq")==null?"":spUtil.getString("uphfzq");
        if (!hfzq.isEmpty()){
            tvTime.setText(hfzq+"天");
        }

    }
}
