/*
 * Lets the user edit a saved bank card in one of two forms: personal (card number, bank, holder
 * name, ID number) or company (card number, bank, account name). initData2 reads the tzType and
 * tztp extras, loads the serialized tzContent extra into bankInfoBean or tzContent, then shows and
 * pre-fills the matching form. Watchers added in initTitle2 re-run showVi or showVi2 as fields
 * change, which recolours the submit text edXyb. Tapping edXyb runs showVidian or showViDian2;
 * these toast the first failed check or call xgBank or xgBanksy, which POST the update with sys,
 * accessToken and the record id.
 */
package com.fenvatia.client.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.fenvatia.client.R;
import com.fenvatia.client.response.PostZlResponse;
import com.fenvatia.client.response.ReflectZhResponse;
import com.fenvatia.client.response.SelectCardResponse;
import com.fenvatia.client.utils.JumpUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.RegularUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class UpdateCardActivity extends BaseActivity {


    /**
     * Header values for the update requests, loaded in initData2; a missing preference becomes an
     * empty string rather than null.
     */
    public String sys, accessToken;
    public SharedPreferenceUtil spUtil;
    /**
     * Copy of the tzType extra: "1" loads an existing record into the form, while "2" and "3" only
     * set a title.
     */
    public String tzType;
    /**
     * Record used when tztp is "2"; when tztp is "1", bankInfoBean holds it instead. Only the one
     * matching tztp is ever set, so every reader checks tztp before touching either.
     */
    public SelectCardResponse.DataBean tzContent;
    public ReflectZhResponse.DataBean.BankInfoBean bankInfoBean;
    /**
     * Server id of the edited record, sent as celebrityBankId; it stays 0 when initData2 loads no
     * record.
     */
    public int id;

    /**
     * Field roles, going by the request parameters and toasts: edTvMo1 card number, edTvMo2 bank
     * (subbranch), edTvMo3 personal holder name, edTvMo4 ID number, edTvMo5 company account name.
     */
    @BindView(R.id.ed_tv_mo1)
    public EditText edTvMo1;
    @BindView(R.id.ed_tv_mo2)
    public EditText edTvMo2;
    @BindView(R.id.ed_tv_mo3)
    public EditText edTvMo3;
    @BindView(R.id.ed_tv_mo4)
    public EditText edTvMo4;
    @BindView(R.id.ed_tv_mo5)
    public EditText edTvMo5;
    /**
     * Text view that acts as the submit button: its colour shows whether the form passes the
     * checks, and a click runs onViewClicked.
     */
    @BindView(R.id.ed_xyb)
    public TextView edXyb;
    @BindView(R.id.title_reset)
    public CustomTitle titleReset;
    /**
     * liCaKh and idSfCa are shown only for type 1 records, linBuDanwei only for type 2; initData2
     * shows one set and hides the other.
     */
    @BindView(R.id.lin_bu_danwei)
    public LinearLayout linBuDanwei;
    @BindView(R.id.li_ca_kh)
    public LinearLayout liCaKh;
    @BindView(R.id.id_sf_ca)
    public LinearLayout idSfCa;


    @Override
    public int getLayoutId() {
        return R.layout.activity_updateactivity;
    }

    /**
     * The back arrow calls onBackPressed. The right icon is INVISIBLE rather than GONE, so it
     * still takes up its space in the title bar.
     */
    private void initTitle() {
        BaseTitleLeftView leftView = new BaseTitleLeftView(this);
        leftView.setImage(22, 22, 20, R.mipmap.hei_left_return, ImageView.ScaleType.FIT_CENTER);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleReset.addLeftView(leftView);
        BaseTitleRightView rightView = new BaseTitleRightView(this);
        rightView.setImage(22, 22, 20, R.mipmap.cer_kf, ImageView.ScaleType.FIT_CENTER);
        rightView.setVisibility(View.INVISIBLE);
        titleReset.addRightView(rightView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated UpdateCardActivity_ViewBinding; those
        // fields are null until this call.
        ButterKnife.bind(this);
    }

    //个人账户：根据输入更新提交按钮颜色
    private void showVi() {
        // Checks in order: card number present and passing RegularUtil.checkBankCard, then bank,
        // holder name and ID present, then ID valid. Only a full pass gives black_theme; any
        // failure gives black_30theme. Unlike showVi2 it never changes the enabled state, so a
        // click still reaches showVidian, which reports the failure.
        if (!AppUtils.isTextEmpty(edTvMo1)) {
            if (RegularUtil.checkBankCard(edTvMo1.getText().toString())) {
                if (!AppUtils.isTextEmpty(edTvMo2)) {
                    if (!AppUtils.isTextEmpty(edTvMo3)) {
                        if (!AppUtils.isTextEmpty(edTvMo4)) {
                            // The ID number is trimmed before validation while the card number is
                            // not. The request sends the card number as typed and the ID trimmed.
                            if (RegularUtil.isIdCardNum(edTvMo4.getText().toString().trim())) {
                                edXyb.setTextColor(getResources().getColor(R.color.black_theme));
                            } else {
                                edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                            }
                        } else {
                            edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                        }
                    } else {
                        edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                    }
                } else {
                    edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                }
            } else {
                edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
            }
        } else {
            edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
        }
    }

    //单位账户：根据输入更新提交按钮颜色及可点击状态
    private void showVi2() {
        // Same chain for company accounts, without the ID checks and with edTvMo5 as the name. It
        // also sets enabled. For example, an empty edTvMo5 greys and disables edXyb, so tapping
        // cannot reach showViDian2's missing-name toast.
        if (!AppUtils.isTextEmpty(edTvMo1)) {
            if (RegularUtil.checkBankCard(edTvMo1.getText().toString())) {
                if (!AppUtils.isTextEmpty(edTvMo2)) {
                    if (!AppUtils.isTextEmpty(edTvMo5)) {
                        edXyb.setTextColor(getResources().getColor(R.color.black_theme));
                        edXyb.setEnabled(true);
                    } else {
                        edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                        edXyb.setEnabled(false);
                    }
                } else {
                    edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                    edXyb.setEnabled(false);
                }
            } else {
                edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
                edXyb.setEnabled(false);
            }
        } else {
            edXyb.setTextColor(getResources().getColor(R.color.black_30theme));
            edXyb.setEnabled(false);
        }
    }

    //单位访问接口
    private void showViDian2() {
        // Runs showVi2's checks in the same order and toasts the first one that fails: missing
        // card number, invalid card number, missing bank, then missing account name. Only when all
        // pass does xgBanksy send the update.
        if (!AppUtils.isTextEmpty(edTvMo1)) {
            if (RegularUtil.checkBankCard(edTvMo1.getText().toString())) {
                if (!AppUtils.isTextEmpty(edTvMo2)) {
                    if (!AppUtils.isTextEmpty(edTvMo5)) {
                        xgBanksy();
                    } else {
                        ToastUtil.showToast(this, "请输入您的开户名");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入您的开户银行");
                }
            } else {
                ToastUtil.showToast(this, "请输入正确的银行卡号");
            }
        } else {
            ToastUtil.showToast(this, "请输入银行卡号");
        }
    }

    //个人访问接口
    private void showVidian() {
        // Personal version, in showVi's order. It toasts a missing or invalid card number, missing
        // bank, missing holder name, missing ID or failed ID check; only a fully valid form
        // reaches xgBank.
        if (!AppUtils.isTextEmpty(edTvMo1)) {
            if (RegularUtil.checkBankCard(edTvMo1.getText().toString())) {
                if (!AppUtils.isTextEmpty(edTvMo2)) {
                    if (!AppUtils.isTextEmpty(edTvMo3)) {
                        if (!AppUtils.isTextEmpty(edTvMo4)) {
                            if (RegularUtil.isIdCardNum(edTvMo4.getText().toString().trim())) {
                                xgBank();
                            } else {
                                ToastUtil.showToast(this, "验证身份证号失败");
                            }
                        } else {
                            ToastUtil.showToast(this, "请输入开户名对应的身份证号");
                        }
                    } else {
                        ToastUtil.showToast(this, "请输入您的开户名");
                    }
                } else {
                    ToastUtil.showToast(this, "请输入您的开户银行");
                }
            } else {
                ToastUtil.showToast(this, "请输入正确的银行卡号");
            }
        } else {
            ToastUtil.showToast(this, "请输入银行卡号");
        }
    }

    private void xgBank() {
        // With no connection it shows a toast and sends nothing.
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        // Form-encoded POST of the personal fields. onError shows the same timeout toast for every
        // exception.
        OkHttpUtils
                .post()
                .url("https://api.cardservice.example/celebrity/balance/updateBank")
                .addHeader("sys", sys)
                .addHeader("accessToken", accessToken)
                .addParams("celebrityBankId", id + "")
                .addParams("subbranch", edTvMo2.getText().toString())
                .addParams("cardNo", edTvMo1.getText().toString())
                .addParams("name", edTvMo3.getText().toString())
                .addParams("idCard", edTvMo4.getText().toString().trim())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(UpdateCardActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onResponse(String response) {

                        PostZlResponse postZlResponse = (PostZlResponse) AppUtils.logAndParseJson("jfisodji", response, response, PostZlResponse.class);
                        if (postZlResponse != null) {
                            // "0000" closes the screen with a success toast. The two CELEBRITY
                            // codes send the user to login through JumpUtil. Any other code shows
                            // the server's message; a null parse leaves the screen as it is.
                            if (postZlResponse.getCode().equals("0000")) {
                                // finish only schedules the close, so the toast that follows still
                                // shows with this activity as its context.
                                finish();
                                ToastUtil.showToast(UpdateCardActivity.this, "修改成功");
                            } else if (postZlResponse.getCode().equals("CELEBRITY1002") || postZlResponse
                                    .getCode().equals("CELEBRITY1001")) {
                                new JumpUtil(UpdateCardActivity.this).JumpLogin();
                            } else {
                                ToastUtil.showToast(UpdateCardActivity.this, postZlResponse.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * Company variant of xgBank: same endpoint and same response handling, but name comes from
     * edTvMo5 and no idCard parameter is sent.
     */
    private void xgBanksy() {
        if (!NetCheckUtil.checkNet(this)) {
            ToastUtil.showToast(this, "似乎已断开与互联网的连接");
            return;
        }
        OkHttpUtils
                .post()
                .url("https://api.cardservice.example/celebrity/balance/updateBank")
                .addHeader("sys", sys)
                .addHeader("accessToken", accessToken)
                .addParams("celebrityBankId", id + "")
                .addParams("subbranch", edTvMo2.getText().toString())
                .addParams("cardNo", edTvMo1.getText().toString())
                .addParams("name", edTvMo5.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(UpdateCardActivity.this, "网络连接超时");
                    }

                    @Override
                    public void onResponse(String response) {

                        PostZlResponse postZlResponse = (PostZlResponse) AppUtils.logAndParseJson("jfisodji", response, response, PostZlResponse.class);
                        if (postZlResponse != null) {
                            if (postZlResponse.getCode().equals("0000")) {
                                finish();
                                ToastUtil.showToast(UpdateCardActivity.this, "修改成功");
                            } else if (postZlResponse.getCode().equals("CELEBRITY1002") || postZlResponse
                                    .getCode().equals("CELEBRITY1001")) {
                                new JumpUtil(UpdateCardActivity.this).JumpLogin();
                            } else {
                                ToastUtil.showToast(UpdateCardActivity.this, postZlResponse.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * Dispatches on tztp first and then on the record type. Any other value, or none (add mode,
     * tzType "2" or "3"), does nothing.
     */
    @OnClick(R.id.ed_xyb)
    public void onViewClicked() {
        if ("1".equals(getIntent().getStringExtra("tztp"))) {
            // For example, tztp "2" with a type 2 record runs showViDian2, which may end in
            // xgBanksy.
            if (bankInfoBean.getType() == 1) {
                showVidian();
            } else if (bankInfoBean.getType() == 2) {
                showViDian2();
            }
        } else if ("2".equals(getIntent().getStringExtra("tztp"))) {
            if (tzContent.getType() == 1) {
                showVidian();
            } else if (tzContent.getType() == 2) {
                showViDian2();
            }
        }
    }

    @Override
    public void initData2() {
        spUtil = new SharedPreferenceUtil(this);
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        // The stored sessionToken preference is sent under the header name accessToken.
        accessToken = spUtil.getString("sessionToken") == null ?
                "" : spUtil.getString("sessionToken");
        initTitle();
        tzType = getIntent().getStringExtra("tzType");
        // The tzType extra must be present, and so must tztp when tzType is "1", because both are
        // compared by calling equals on the extra itself.
        if (tzType.equals("1")) {
            if (getIntent().getStringExtra("tztp").equals("1")) {
                titleReset.addOnlyTextMid("修改个人账户", R.color.tv_ee4, 16);
                // The record arrives as a Serializable extra under tzContent, and the cast must
                // match tztp: BankInfoBean for "1", SelectCardResponse.DataBean for "2".
                bankInfoBean = (ReflectZhResponse.DataBean.BankInfoBean) getIntent().getSerializableExtra("tzContent");
                // On this path the ID field is not pre-filled, unlike the tztp "2" path, so showVi
                // greys the submit text until the user types a valid ID.
                if (bankInfoBean.getType() == 1) {
                    liCaKh.setVisibility(View.VISIBLE);
                    idSfCa.setVisibility(View.VISIBLE);
                    linBuDanwei.setVisibility(View.GONE);
                    id = bankInfoBean.getId();
                    edTvMo1.setText(bankInfoBean.getCardNo());
                    edTvMo2.setText(bankInfoBean.getBankName());
                    edTvMo3.setText(bankInfoBean.getName());
                    showVi();
                } else if (bankInfoBean.getType() == 2) {

                }
            } else if (getIntent().getStringExtra("tztp").equals("2")) {
                tzContent = (SelectCardResponse.DataBean) getIntent().getSerializableExtra("tzContent");
                if (tzContent.getType() == 1) {
                    titleReset.addOnlyTextMid("修改个人账户", R.color.tv_ee4, 16);
                    titleReset.addOnlyTextMid("修改个人账户", R.color.tv_ee4, 16);
                    liCaKh.setVisibility(View.VISIBLE);
                    idSfCa.setVisibility(View.VISIBLE);
                    linBuDanwei.setVisibility(View.GONE);
                    id = tzContent.getId();
                    edTvMo1.setText(tzContent.getCardNo());
                    edTvMo2.setText(tzContent.getBankName());
                    edTvMo3.setText(tzContent.getName());
                    edTvMo4.setText(tzContent.getIdCard());
                    showVi();
                } else if (tzContent.getType() == 2) {
                    // Company form: the personal rows are hidden, linBuDanwei is shown, and the
                    // stored name goes into edTvMo5 rather than edTvMo3.
                    titleReset.addOnlyTextMid("修改单位账户", R.color.tv_ee4, 16);
                    liCaKh.setVisibility(View.GONE);
                    idSfCa.setVisibility(View.GONE);
                    linBuDanwei.setVisibility(View.VISIBLE);
                    id = tzContent.getId();
                    edTvMo1.setText(tzContent.getCardNo());
                    edTvMo2.setText(tzContent.getBankName());
                    edTvMo5.setText(tzContent.getName());
                    showVi2();
                }
            }
        } else if (tzType.equals("2")) {
            // Add mode only sets the title. No record is loaded, so id stays 0 and bankInfoBean
            // and tzContent stay null.
            titleReset.addOnlyTextMid(getResources().getString(R.string.ad_ba_ca), R.color.tv_ee4, 16);

        } else if (tzType.equals("3")) {
            titleReset.addOnlyTextMid(getResources().getString(R.string.ad_ba_ca), R.color.tv_ee4, 16);


        }
    }

    @Override
    public void initTitle2() {
        // Each watcher checks once per edit: onTextChanged handles text that just became empty,
        // and afterTextChanged handles non-empty text. As in onViewClicked, tztp and the record
        // type choose between showVi and showVi2.
        edTvMo1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    if ("1".equals(getIntent().getStringExtra("tztp"))) {
                        if (bankInfoBean.getType() == 1) {
                            showVi();
                        } else if (bankInfoBean.getType() == 2) {
                            showVi2();
                        }
                    } else if ("2".equals(getIntent().getStringExtra("tztp"))) {
                        if (tzContent.getType() == 1) {
                            showVi();
                        } else if (tzContent.getType() == 2) {
                            showVi2();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if ("1".equals(getIntent().getStringExtra("tztp"))) {
                        if (bankInfoBean.getType() == 1) {
                            showVi();
                        } else if (bankInfoBean.getType() == 2) {
                            showVi2();
                        }
                    } else if ("2".equals(getIntent().getStringExtra("tztp"))) {
                        if (tzContent.getType() == 1) {
                            showVi();
                        } else if (tzContent.getType() == 2) {
                            showVi2();
                        }
                    }
                }
            }
        });
        edTvMo2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    if ("1".equals(getIntent().getStringExtra("tztp"))) {
                        if (bankInfoBean.getType() == 1) {
                            showVi();
                        } else if (bankInfoBean.getType() == 2) {
                            showVi2();
                        }
                    } else if ("2".equals(getIntent().getStringExtra("tztp"))) {
                        if (tzContent.getType() == 1) {
                            showVi();
                        } else if (tzContent.getType() == 2) {
                            showVi2();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    if ("1".equals(getIntent().getStringExtra("tztp"))) {
                        if (bankInfoBean.getType() == 1) {
                            showVi();
                        } else if (bankInfoBean.getType() == 2) {
                            showVi2();
                        }
                    } else if ("2".equals(getIntent().getStringExtra("tztp"))) {
                        if (tzContent.getType() == 1) {
                            showVi();
                        } else if (tzContent.getType() == 2) {
                            showVi2();
                        }
                    }
                }
            }
        });
        // The holder name and ID fields belong to the personal form only, so their watchers call
        // showVi directly without looking at the record type.
        edTvMo3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showVi();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });
        edTvMo4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showVi();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });
        // The company name field is re-checked with showVi2 only.
        edTvMo5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showVi2();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi2();
                }
            }
        });
    }
}
