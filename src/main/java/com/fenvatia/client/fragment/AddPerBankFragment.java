/*
 * Collects a bank card number, branch, account name and ID number in four text fields and posts
 * them to the bindBank endpoint. initView loads the sys and sessionToken preferences used as
 * request headers and attaches a watcher to each field, and each watcher reruns showVi to recolour
 * the submit text. A tap on that text runs showViDian, which repeats the same checks in the same
 * order, shows a toast for the first failure, or calls tjBank. The host sets tzTy through
 * setTzType and jjutyp through jumptyType before submitting, and onResponse reads both to choose
 * what happens after a successful save.
 */
package com.fenvatia.client.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.fenvatia.client.R;
import com.fenvatia.client.activity.CashwthActivity;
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

public class AddPerBankFragment extends BaseFragment {


    /**
     * Card number: it must pass RegularUtil.checkBankCard as typed, without trimming, and is
     * posted as cardNo.
     */
    @BindView(R.id.ed_tv_mo1)
    public EditText edTvMo1;
    /**
     * Posted as subbranch and checked only for being non-empty.
     */
    @BindView(R.id.ed_tv_mo2)
    public EditText edTvMo2;
    /**
     * Posted as name and checked only for being non-empty.
     */
    @BindView(R.id.ed_tv_mo3)
    public EditText edTvMo3;
    /**
     * ID number: it is trimmed, checked with RegularUtil.isIdCardNum and posted as idCard.
     */
    @BindView(R.id.ed_tv_mo4)
    public EditText edTvMo4;
    /**
     * Acts as the submit control: showVi sets its colour and the binding class routes clicks on it
     * to onViewClicked.
     */
    @BindView(R.id.ed_xyb)
    public TextView edXyb;

    public ReflectZhResponse.DataBean.BankInfoBean tzTyp;
    public SelectCardResponse.DataBean tzType;
    /**
     * Set through setTzType. When it equals "1", a successful save just finishes the activity and
     * jjutyp is not consulted.
     */
    public String tzTy;
    /**
     * Set through jumptyType and read only when tzTy is not "1". "1" opens CashwthActivity and
     * then finishes, "2" just finishes, and any other value leaves the screen open.
     */
    public String jjutyp;
    /**
     * Header values loaded in initView. Each falls back to an empty string when the preference
     * returns null.
     */
    public String sys;
    public String accessToken;
    public int id;
    public SharedPreferenceUtil spUtil;



    @Override
    public int getLayoutId() {
        return R.layout.fragment_perbank;
    }

    /**
     * Gives the submit text the black_theme colour only when every field passes; otherwise it uses
     * black_30theme. For example, a valid card number with an empty branch field reaches the
     * black_30theme branch at the second check.
     */
    private void showVi(){


                if (!AppUtils.isTextEmpty(edTvMo1)) {
                    //判断银行卡号是否合法
                    if (RegularUtil.checkBankCard(edTvMo1.getText().toString())) {
                        if (!AppUtils.isTextEmpty(edTvMo2)) {
                            if (!AppUtils.isTextEmpty(edTvMo3)) {
                                if (!AppUtils.isTextEmpty(edTvMo4)) {
                                    // The ID is trimmed before validation, the same way tjBank
                                    // trims it before sending.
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



    @Override
    public void initView() {
        // The flags go on the host activity's window, so fullscreen applies to the whole activity
        // and not only to this fragment.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        spUtil=new SharedPreferenceUtil(getActivity());
        // The getter is called twice, once for the null test and once for the value. The
        // empty-string fallback keeps null out of the header.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken=spUtil.getString("sessionToken")!=null?spUtil.getString("sessionToken"):"";


        // Between them, the two callbacks make one showVi call per edit. Deleting the last
        // character gives length 0, so onTextChanged calls showVi and afterTextChanged skips it.
        // Typing into an empty field gives length 1, so only afterTextChanged calls it.
        edTvMo1.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showVi();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });

        // Same one-call-per-edit split between the two callbacks as the card number watcher.
        edTvMo2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showVi();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });
        // Same split as above, so emptying the name field dims the submit text at once.
        edTvMo3.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showVi();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });
        // Same split as above, so each keystroke in the ID field rechecks the whole form.
        edTvMo4.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    showVi();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });
    }

    /**
     * Stores the value that onResponse reads to pick the navigation after a save, when tzTy is not
     * "1".
     */
    public void jumptyType(String jutyp) {
        jjutyp = jutyp;
    }

    /**
     * Clicks arrive through the binding class's DebouncingOnClickListener.
     */
    @OnClick(R.id.ed_xyb)
    public void onViewClicked() {
        showViDian();
    }
    /**
     * Checks the fields in order: card empty, card format, branch, name, ID empty, then ID format.
     * Each failure shows a toast for that step and stops there. tjBank runs only after all six
     * checks pass.
     */
    private void showViDian(){
        if (!AppUtils.isTextEmpty(edTvMo1)) {
            //判断银行卡号是否合法
            if (RegularUtil.checkBankCard(edTvMo1.getText().toString())) {
                if (!AppUtils.isTextEmpty(edTvMo2)) {
                    if (!AppUtils.isTextEmpty(edTvMo3)) {
                        if (!AppUtils.isTextEmpty(edTvMo4)) {
                            if (RegularUtil.isIdCardNum(edTvMo4.getText().toString().trim())) {
                                tjBank();
                            } else {
                                ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "验证身份证号失败");
                            }
                        } else {
                            ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "请输入开户名对应的身份证号");
                        }
                    } else {
                        ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "请输入您的开户名");
                    }
                } else {
                    ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "请输入您的开户银行");
                }
            } else {
                ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "请输入正确的银行卡号");
            }
        } else {
            ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "请输入银行卡号");
        }
    }
    /**
     * Returns with a toast when NetCheckUtil reports no connection, so no request is built while
     * offline.
     */
    private void tjBank() {
        if(!NetCheckUtil.checkNet(getActivity()))
        {
            ToastUtil.showToast(getActivity(),"似乎已断开与互联网的连接");
            return;
        }
            // Sends a form POST with the sys and accessToken headers. The type parameter is fixed
            // at "1", and only the ID value is trimmed before sending.
            OkHttpUtils.post()
                    .url("https://api.example/celebrity/balance/bindBank")
                    .addHeader("sys", sys)
                    .addHeader("accessToken", accessToken)
                    .addParams("subbranch", edTvMo2.getText().toString())
                    .addParams("cardNo", edTvMo1.getText().toString())
                    .addParams("name", edTvMo3.getText().toString())
                    .addParams("type", "1")
                    .addParams("idCard", edTvMo4.getText().toString().trim())

                    .build()
                    .execute(new StringCallback() {
                        // Any failure, of whatever kind, shows the same timeout toast.
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtil.showToast(getActivity(), "网络连接超时");
                        }

                        @Override
                        public void onResponse(String response) {
                            // A null result from AppUtils.logAndParseJson skips every branch
                            // below, so nothing is shown to the user.
                            PostZlResponse bean = (PostZlResponse) AppUtils.logAndParseJson("fdsufhiusdj",response, response, PostZlResponse.class);
                            if (bean != null) {
                                // Code "0000" is handled as success. tzTy is tested first, then
                                // jjutyp.
                                if (bean.getCode().equals("0000")) {
                                    if (tzTy .equals("1")) {
                                        AddPerBankFragment.this.getActivity().finish();
                                        ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "保存成功");
                                    } else if (jjutyp .equals("1")) {
                                        startActivity(new Intent(AddPerBankFragment.this.getActivity(), CashwthActivity.class));
                                        AddPerBankFragment.this.getActivity().finish();
                                        ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "保存成功");
                                    } else if (jjutyp .equals("2")) {
                                        AddPerBankFragment.this.getActivity().finish();
                                        ToastUtil.showToast(AddPerBankFragment.this.getActivity(), "保存成功");
                                    }
                                } else if(bean.getCode().equals("CELEBRITY1002")||bean.getCode().equals("CELEBRITY1001")){
                                    new JumpUtil(getActivity()).JumpLogin();
                                }
                                else {
                                    // Any other code shows the server's msg text as a toast.
                                    ToastUtil.showToast(getActivity(), bean.getMsg());
                                }
                            }
                        }
                    });

    }

    /**
     * Stores the value in tzTy and writes it to the debug log.
     */
    public void setTzType(String tzType) {

        tzTy = tzType;
        Log.d("jisajo",""+tzTy);


    }


}
