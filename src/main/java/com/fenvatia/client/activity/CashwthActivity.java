/*
 * Shows the withdrawable balance and the bank card a withdrawal would go to, lets the user type an
 * amount, and posts a withdrawal request. initData2 reads the sys value and session token from
 * shared preferences, then initTxdata fetches the balance and the default card. A card chosen in
 * the card picker replaces that card through onActivityResult. A tap on the confirm view checks
 * the typed amount against the shown balance and passes it to postTx in hundredths. The reply
 * opens a dialog with an expected arrival time, sends the user to login, or opens a prompt leading
 * to the card update screen, which receives whichever card tztp marks as current.
 */
package com.fenvatia.client.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.widget.BaseTitleLeftView;
import com.quaterel.thinklibrary.widget.BaseTitleRightView;
import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bumptech.glide.Glide;
import com.fenvatia.client.R;
import com.fenvatia.client.response.CashwthResponse;
import com.fenvatia.client.response.ReflectZhResponse;
import com.fenvatia.client.response.SelectCardResponse;
import com.fenvatia.client.utils.GlideCircleTransform;
import com.fenvatia.client.utils.JumpUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CashwthActivity extends BaseActivity {
    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    @BindView(R.id.tv_na_kh)
    public TextView tvNaKh;
    @BindView(R.id.tv_ka_ty)
    public TextView tvKaTy;
    @BindView(R.id.tv_money)
    public TextView tvMoney;
    @BindView(R.id.tv_qbtx)
    public TextView tvQbtx;
    @BindView(R.id.ed_xyb)
    public TextView edXyb;
    @BindView(R.id.ed_tv_mo)
    public EditText edTvMo;
    @BindView(R.id.cou_iv_clear)
    public ImageView couIvClear;
    @BindView(R.id.re_bu_se)
    public RelativeLayout reBuSe;
    public CustomSettingDialog backDialog;
    @BindView(R.id.im_ca_ty)
    public ImageView imCaTy;
    /**
     * Card returned by the card picker; null until a pick succeeds, and passed to the card update
     * screen while tztp is "2".
     */
    public SelectCardResponse.DataBean databean;
    /**
     * Request code for the card picker, matched again in onActivityResult.
     */
    public static final int RESULT_RE = 21;
    /**
     * Marks which card is current: "1" for the card from the balance response, "2" once one has
     * been picked.
     */
    public String tztp = "1";
    public SharedPreferenceUtil spUtil;
    public String sys;
    public String accessToken;

    /**
     * Default card from the balance response; null until a response with code 0000 arrives.
     */
    public ReflectZhResponse.DataBean.BankInfoBean bankInfo;
    /**
     * Id of the card the withdrawal goes to; 0 until the balance response or a pick sets it, and
     * whichever of the two happens last wins.
     */
    public int bankId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashwth;
    }

    @Override
    public void initTitle2() {
        initTitle();
        // The confirm view stays disabled until the amount field holds text; the watcher below
        // toggles it.
        edXyb.setEnabled(false);
        edTvMo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Emptying the field greys out and disables confirm and hides the clear icon,
                // undoing what afterTextChanged does for non-empty text.
                if (charSequence.length() == 0) {
                    edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                    edXyb.setEnabled(false);
                    couIvClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    // A lone dot becomes "0." with the cursor at its end. setText runs this
                    // watcher again, but the new text is not ".", so it does not recurse further.
                    if(editable.toString().equals(".")){
                        edTvMo.setText("0.");
                        edTvMo.setSelection(edTvMo.getText().length());
                    }
                    edXyb.setTextColor(getResources().getColor(R.color.black_theme));
                    edXyb.setEnabled(true);
                    couIvClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        // Missing keys fall back to empty strings so the header and parameter values below are
        // never null.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") != null ? spUtil.getString("sessionToken") : "";
        initTxdata();
    }

    private void initTitle() {
        titleReset.addOnlyTextMid(getResources().getString(R.string.ad_ba_tx), R.color.tv_ee4, 16);
        BaseTitleLeftView leftview = new BaseTitleLeftView(this);
        leftview.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        leftview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftview);
        BaseTitleRightView rightView = new BaseTitleRightView(CashwthActivity.this);
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        rightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(rightView);

    }

    private void initTxdata() {
        boolean result = NetCheckUtil.checkNet(this);
        if (!result) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        // The token travels here as a query parameter, while postTx sends it as a header.
        OkHttpUtils.get().url("https://bpi.celebapp.example/celebrity/balance/info")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(CashwthActivity.this, "网络连接超时");
            }

            @Override
            public void onResponse(String response) {
                ReflectZhResponse reflectZhResponse = (ReflectZhResponse)AppUtils.logAndParseJson("djifsj",response,response,ReflectZhResponse.class);
                if(reflectZhResponse != null){
                    // Any other code, or a null parse result, leaves the balance and card views as
                    // they were.
                    if(reflectZhResponse.getCode().equals("0000")){
                        bankInfo = reflectZhResponse.getData().getBankInfo();
                        bankId = bankInfo.getId();
                        String bankName = bankInfo.getBankName();
                        String cardNo = bankInfo.getCardNo();
                        // Only the last four digits are shown, so a card number ending in 6789 is
                        // displayed as the bank name followed by (6789).
                        String cardNum = cardNo.substring(cardNo.length()-4,cardNo.length());
                        tvNaKh.setText(bankName + "(" + cardNum + ")");
                        tvKaTy.setText(bankInfo.getCardType());
                        Glide.with(CashwthActivity.this)
                                .load(bankInfo.getBankLogo())
                                .bitmapTransform(new GlideCircleTransform(CashwthActivity.this))
                                .into(imCaTy);
                        DecimalFormat decimalFormat = new DecimalFormat();
                        decimalFormat.applyPattern("##,###.00");
                        // Withdrawals arrive in hundredths. The pattern ##,###.00 prints no digit
                        // before the point for values under 1, so 50 formats as .50 and this
                        // branch prepends 0 to give 0.50; 123456 formats as 1,234.56.
                        if(reflectZhResponse.getData().getWithdrawals()/100.00 < 1){
                            tvMoney.setText("0" + decimalFormat.format(reflectZhResponse.getData().getWithdrawals()/100.00));
                        }else{
                            tvMoney.setText(""+decimalFormat.format(reflectZhResponse.getData().getWithdrawals()/100.00));
                        }
                    } else if(reflectZhResponse.getCode().equals("CELEBRITY1002") || reflectZhResponse.getCode().equals("CELEBRITY1001")){
                        new JumpUtil(CashwthActivity.this).JumpLogin();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the four clickable views to onViewClicked through
        // CashwthActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_qbtx, R.id.ed_xyb, R.id.cou_iv_clear, R.id.re_bu_se})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_qbtx:
                // the balance is shown with grouping separators, which the amount field must not contain
                edTvMo.setText(tvMoney.getText().toString().replace(",", ""));
                break;
            case R.id.ed_xyb:
                // Both values drop grouping commas before parsing, so a balance shown as 1,234.56
                // compares as 1234.56. An amount equal to the balance is accepted.
                double txMoney = Double.parseDouble(edTvMo.getText().toString().replace(",", ""));
                if(txMoney <= Double.parseDouble(tvMoney.getText().toString().replace(",", ""))){
                    // The server takes hundredths, so 12.50 is sent as 1250. Rounded, as 0.29 * 100
                    // is 28.999... in double.
                    postTx((int)Math.round(txMoney * 100));
                }else{
                    ToastUtil.showToast(this,"余额不足，请重新输入！");
                }
                break;
            case R.id.cou_iv_clear:
                edTvMo.setText("");
                break;
            case R.id.re_bu_se:
                // The picked card comes back in onActivityResult under request code RESULT_RE.
                Intent intent = new Intent(this, SelectcardActivity.class);
                startActivityForResult(intent, RESULT_RE);
                break;
        }
    }

    private void postTx(int amount) {
        boolean result = NetCheckUtil.checkNet(this);
        if (!result) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        // celebrityBankId is whichever card last set bankId, either the fetched default or the
        // picked one.
        OkHttpUtils.post().url("https://bpi.celebapp.example/celebrity/balance/withdrawals")
                .addHeader("sys", sys)
                .addHeader("accessToken",accessToken)
                .addParams("amount", ""+amount)
                .addParams("celebrityBankId",""+bankId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(CashwthActivity.this, "网络连接超时");
            }
            @Override
            public void onResponse(String response) {
                CashwthResponse cashwthResponse = (CashwthResponse)AppUtils.logAndParseJson("skaoijdkopa",response,response,CashwthResponse.class);
                if(cashwthResponse != null){
                    if(cashwthResponse.getCode().equals("0000")){
                        // The reply's data is a number of days, added to the current date while
                        // keeping the current time. Calendar rolls the date over, so 3 days from
                        // the 30th of a 31-day month shows the 2nd of the next month.
                        int date = cashwthResponse.getData();
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.DATE, c.get(Calendar.DATE) + date);
                        Date dateOne = c.getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
                        String wcDate = dateFormat.format(dateOne);
                        upDiasb(wcDate);
                    }else if(cashwthResponse.getCode().equals("CELEBRITY1002") || cashwthResponse.getCode().equals("CELEBRITY1001")){
                        new JumpUtil(CashwthActivity.this).JumpLogin();
                    }else if(cashwthResponse.getMsg().equals("未绑定身份证号")){
                        showdiajj();
                    }else{
                        ToastUtil.showToast(CashwthActivity.this, cashwthResponse.getMsg());
                    }
                }
            }
        });
    }

    private void showdiajj() {
        //去更新银行卡dialog
        View upl = getLayoutInflater().inflate(R.layout.dialog_wb_ca, null);
        TextView tvSh = upl.findViewById(R.id.tv_sh);
        TextView tvLj = upl.findViewById(R.id.tv_lj);
        // backDialog is shared with upDiasb, and each call replaces it with a new dialog.
        backDialog = new CustomSettingDialog(this, R.style.customDialog_theme, upl);
        tvSh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog.dismiss();
            }
        });
        tvLj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the fetched card while tztp is "1" and the picked card once it is "2".
                // For any other value no screen opens, but the dialog still closes.
                if(tztp.equals("1")){
                    startActivity(new Intent(CashwthActivity.this,UpdateCardActivity.class)
                            .putExtra("tzType","1")
                            .putExtra("tzContent",bankInfo)
                            .putExtra("tztp",tztp));
                }else if(tztp.equals("2")){
                    startActivity(new Intent(CashwthActivity.this,UpdateCardActivity.class)
                            .putExtra("tzType","1")
                            .putExtra("tzContent",databean)
                            .putExtra("tztp",tztp));
                }
                backDialog.dismiss();

            }
        });
        backDialog.show();
    }

    private void upDiasb(String wcDate) {
        View upl = getLayoutInflater().inflate(R.layout.dialog_txcg, null);
        TextView tvName = upl.findViewById(R.id.tvname);
        LinearLayout linM = upl.findViewById(R.id.lin_z);
        // wcDate comes from postTx in MM-dd HH:mm form.
        tvName.setText("提现申请已发出，预计将于" + wcDate + " 前到账。");
        backDialog = new CustomSettingDialog(this, R.style.customDialog_theme, upl);
        linM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backDialog.dismiss();
                // Confirming the success dialog also leaves this screen.
                CashwthActivity.this.onBackPressed();
            }
        });
        backDialog.show();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the current card unchanged.
        if (requestCode == RESULT_RE && resultCode == RESULT_OK) {
            // The picker must return a SelectCardResponse.DataBean under the "databean" extra.
            databean = (SelectCardResponse.DataBean)data.getSerializableExtra("databean");
            bankId = databean.getId();
            String bankName = databean.getBankName();
            String cardNo = databean.getCardNo();
            String cardNum = cardNo.substring(cardNo.length()-4,cardNo.length());
            tvNaKh.setText(bankName + "(" + cardNum + ")");
            tvKaTy.setText(databean.getCardType());
            Glide.with(this)
                    .load(databean.getBankLogo())
                    .bitmapTransform(new GlideCircleTransform(this))
                    .into(imCaTy);
            // From now on the card update prompt passes the picked card instead of the fetched
            // one.
            tztp = "2";
        }
    }
}
