/*
 * Runs a bank card form with three edit fields and a submit label, posting them as cardNo,
 * subbranch and name. Text watchers on all three fields call showVi after each edit. It darkens
 * the label only when the card number passes RegularUtil.checkBankCard and the other two fields
 * hold text. A click on the label repeats those checks in showViDian, shows a toast for the first
 * failure, and otherwise lets tjBank post the fields with the sys and accessToken headers read in
 * initView. On reply code 0000, tzTy and then jjutyp decide how the screen exits, and two
 * CELEBRITY codes send the user to login.
 */
package com.fenvatia.client.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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

public class AddComBankFragment extends BaseFragment {

    /**
     * The layout must contain all four ids bound below, because the view binding looks each one up
     * as required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_combank;
    }

    @BindView(R.id.ed_tv_mo1)
    public EditText edTvMo1;
    @BindView(R.id.ed_tv_mo2)
    public EditText edTvMo2;
    @BindView(R.id.ed_tv_mo3)
    public EditText edTvMo3;
    @BindView(R.id.ed_xyb)
    public TextView edXyb;

    /**
     * Read only when tzTy is not "1": "1" opens CashwthActivity and then finishes, "2" only
     * finishes, and any other value leaves the screen open after a successful save.
     */
    public String jjutyp;

    /**
     * Checked first after a successful save; "1" finishes the host activity at once and ignores
     * jjutyp, so setTzType must run before a save can succeed.
     */
    public String tzTy;

    /**
     * Both values are filled in initView from the "sys" and "sessionToken" preferences, with null
     * turned into an empty string, and tjBank sends them as request headers.
     */
    public String sys;
    public String accessToken;

    public SharedPreferenceUtil spUtil;

    public int id;
    public ReflectZhResponse.DataBean.BankInfoBean tzTyp;
    public SelectCardResponse.DataBean tzType;

    public void jumptyType(String jjutyp) {
        this.jjutyp = jjutyp;
    }

    public void setTzType(String tzty) {
        this.tzTy = tzty;
    }

    /**
     * Follows the same check order as showViDian but only recolours the label. It uses black_theme
     * when all checks pass and black_30theme in every other branch; for example, a valid card
     * number with an empty edTvMo3 gives black_30theme.
     */
    private void showVi() {
        if (!AppUtils.isTextEmpty(edTvMo1)) {
            // checkBankCard runs only after the emptiness check, so it is never given an empty
            // field.
            boolean rcbank = RegularUtil.checkBankCard(edTvMo1.getText().toString());
            if (rcbank) {
                if (!AppUtils.isTextEmpty(edTvMo2)) {
                    if (!AppUtils.isTextEmpty(edTvMo3)) {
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
    }

    /**
     * Reports only the first failing check, in this order: blank card number, bad card format,
     * blank edTvMo2, blank edTvMo3. A user with two blank fields therefore sees one toast at a
     * time.
     */
    private void showViDian() {
        if (!AppUtils.isTextEmpty(edTvMo1)) {
            boolean rcbank = RegularUtil.checkBankCard(edTvMo1.getText().toString());
            if (rcbank) {
                if (!AppUtils.isTextEmpty(edTvMo2)) {
                    if (!AppUtils.isTextEmpty(edTvMo3)) {
                        // This is the only path to the network call. The label colour set by
                        // showVi does not block a click, which is why the checks run again here.
                        tjBank();
                    } else {
                        ToastUtil.showToast(getActivity(), "请输入您的开户名");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "请输入您的开户银行");
                }
            } else {
                ToastUtil.showToast(getActivity(), "请输入正确的银行卡号");
            }
        } else {
            ToastUtil.showToast(getActivity(), "请输入银行卡号");
        }
    }

    private void tjBank() {
        // When no connection is found, no request is built and only the offline toast appears.
        if (NetCheckUtil.checkNet(getActivity())) {
            // The form carries cardNo from edTvMo1, subbranch from edTvMo2, name from edTvMo3 and
            // a fixed type of "2". The text is sent exactly as typed, with no trimming.
            OkHttpUtils
                    .post()
                    .url("https://backend.example/celebrity/balance/bindBank")
                    .addHeader("sys", sys)
                    .addHeader("accessToken", accessToken)
                    .addParams("subbranch", edTvMo2.getText().toString())
                    .addParams("cardNo", edTvMo1.getText().toString())
                    .addParams("name", edTvMo3.getText().toString())
                    .addParams("type", "2")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Every failure the callback reports ends here with the same fixed
                            // message.
                            ToastUtil.showToast(getActivity(), "网络连接超时");
                        }

                        @Override
                        public void onResponse(String response) {
                            PostZlResponse postZlResponse = (PostZlResponse) AppUtils.logAndParseJson("jdisji", response, response, PostZlResponse.class);
                            // A null parse result falls through every branch, so the user sees no
                            // message in that case.
                            if (postZlResponse != null) {
                                // Code "0000" is the success branch; the two flags set before
                                // submit choose the exit path.
                                if (postZlResponse.getCode().equals("0000")) {
                                    if (tzTy.equals("1")) {
                                        getActivity().finish();
                                        ToastUtil.showToast(getActivity(), "保存成功");
                                    } else {
                                        if (jjutyp.equals("1")) {
                                            // CashwthActivity is started before finish(), so it
                                            // takes this screen's place rather than the screen
                                            // beneath it.
                                            startActivity(new Intent(getActivity(), CashwthActivity.class));
                                            getActivity().finish();
                                            ToastUtil.showToast(getActivity(), "保存成功");
                                        } else if (jjutyp.equals("2")) {
                                            getActivity().finish();
                                            ToastUtil.showToast(getActivity(), "保存成功");
                                        }
                                    }
                                } else if (postZlResponse.getCode().equals("CELEBRITY1002") || postZlResponse.getCode().equals("CELEBRITY1001")) {
                                    // these codes send the user back to the login screen
                                    new JumpUtil(getActivity()).JumpLogin();
                                } else {
                                    // Any other code shows the server's msg text unchanged.
                                    ToastUtil.showToast(getActivity(), postZlResponse.getMsg());
                                }
                            }
                        }
                    });
        } else {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
        }
    }

    @Override
    public void initView() {
        // Preferences are read once here, so a token changed later is not picked up until initView
        // runs again.
        spUtil = new SharedPreferenceUtil(getActivity());
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") != null ? spUtil.getString("sessionToken") : "";

        // Each watcher calls showVi exactly once per edit: onTextChanged handles a field that
        // became empty and afterTextChanged a non-empty one, so the two length tests never both
        // pass. For example, deleting the last digit gives length 0, so only onTextChanged
        // recolours the label.
        edTvMo1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() == 0) {
                    showVi();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });

        // Uses the same split as the card number watcher; edits here recolour the label too,
        // because showVi checks all three fields.
        edTvMo2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() == 0) {
                    showVi();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    showVi();
                }
            }
        });

        // Uses the same split again, so clearing the last field turns the label back to
        // black_30theme.
        edTvMo3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                if (s.length() == 0) {
                    showVi();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
     * Reached through the binding's debounced click listener, so rapid repeat taps are filtered
     * before showViDian runs.
     */
    @OnClick(R.id.ed_xyb)
    public void onViewClicked() {
        showViDian();
    }
}
