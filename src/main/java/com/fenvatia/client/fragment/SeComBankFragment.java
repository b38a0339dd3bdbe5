/*
 * Lists the user's bank cards, reloaded from the server each time the fragment resumes. Tapping a
 * row returns that card to the activity that started the host for a result and closes the host.
 * Tapping the im_bu_xg child of a row opens UpdateCardActivity for that card instead. Because the
 * list reloads in onResume, edits made there show when the user comes back.
 */
package com.fenvatia.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenvatia.client.R;
import com.fenvatia.client.activity.CashwthActivity;
import com.fenvatia.client.activity.UpdateCardActivity;
import com.fenvatia.client.adapter.SelectCardAdapter;
import com.fenvatia.client.response.SelectCardResponse;
import com.fenvatia.client.utils.JumpUtil;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class SeComBankFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    public SharedPreferenceUtil spUtil;
    /**
     * Read once in initView from shared preferences, with a missing value stored as an empty
     * string. Both are sent with the bank list request.
     */
    public String sys,accessToken;
    public SelectCardAdapter selectCardAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_secombank;
    }

    @Override
    public void initView() {
        spUtil = new SharedPreferenceUtil(getActivity());
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") != null ? spUtil.getString("sessionToken") : "";

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        selectCardAdapter = new SelectCardAdapter(R.layout.item_selectcard);
        View inflateEmpty = View.inflate(getActivity(), R.layout.custom_loadempty, null);
        selectCardAdapter.setEmptyView(inflateEmpty);
        recyclerView.setAdapter(selectCardAdapter);

        // return the chosen card to the calling activity
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which initRe fills with
                // SelectCardResponse.DataBean items.
                SelectCardResponse.DataBean dataBean = selectCardAdapter.getData().get(position);
                Intent intent = new Intent();
                // setResult delivers this intent to whichever activity started the host for a
                // result. The class set here does not choose the receiver.
                intent.setClass(getActivity(),CashwthActivity.class);
                intent.putExtra("databean",dataBean);
                getActivity().setResult(Activity.RESULT_OK,intent);
                // Ends the host activity, so the caller receives RESULT_OK with the card under the
                // key databean.
                getActivity().finish();
            }
        });

        selectCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped card is looked up by position in the adapter's current data, as for
                // row taps.
                SelectCardResponse.DataBean dataBean = selectCardAdapter.getData().get(position);

                switch (view.getId()) {
                    // Only the im_bu_xg child is handled, and taps on other child views do
                    // nothing. The card goes along as tzContent.
                    case R.id.im_bu_xg:
                        startActivity(new Intent(getActivity(), UpdateCardActivity.class).putExtra("tzType", "1").putExtra("tzContent", dataBean).putExtra("tztp", "2"));
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from UpdateCardActivity, so the list reflects
        // any change made there.
        initRe();
    }

    private void initRe() {
        // When offline, only a toast is shown and the previous list remains.
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            return;
        }

        OkHttpUtils.get()
                .url("https://api.app.example/celebrity/balance/bankList")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("type", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        SelectCardResponse selectCardResponse = (SelectCardResponse) AppUtils.logAndParseJson("hfdifo", response, response, SelectCardResponse.class);
                        if (selectCardResponse != null) {
                            if (selectCardResponse.getCode().equals("0000")) {
                                List<SelectCardResponse.DataBean> dataBeans = selectCardResponse.getData();
                                // Replaces the whole list with the server's current cards.
                                selectCardAdapter.setNewData(dataBeans);
                            }else if (selectCardResponse.getCode().equals("CELEBRITY1002")||selectCardResponse.getCode().equals("CELEBRITY1001")){
                                // These two codes send the user to login through JumpUtil, and any
                                // other code leaves the list unchanged.
                                new JumpUtil(getActivity()).JumpLogin();
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

}
