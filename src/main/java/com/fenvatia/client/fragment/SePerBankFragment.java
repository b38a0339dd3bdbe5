/*
 * Loads the user's bank-card list from the balance bankList endpoint each time the fragment
 * resumes, and shows it in a vertical list with an empty-state layout when there are no cards.
 * Tapping a row hands that card back to the hosting activity as a result and finishes it. Tapping
 * the edit icon inside a row opens the card editor for that card instead. initView reads the sys
 * and sessionToken preferences and builds the adapter, and initRe needs both, so initView has to
 * have run before onResume starts a fetch.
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

public class SePerBankFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in initView; each successful fetch replaces its whole data set, so the list shows
     * only the latest server response.
     */
    public SelectCardAdapter selectCardAdapter;
    public SharedPreferenceUtil spUtil;
    /**
     * Copied from the "sessionToken" preference, or an empty string when that key is missing, and
     * sent as the accessToken query parameter.
     */
    public String accessToken;
    public String sys;

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, so returning from the card editor shows the edited card
        // without a manual refresh.
        initRe();
    }

    private void initRe() {
        // With no connection the user only gets a toast, no request is sent, and the current list
        // stays as it is.
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            return;
        }
        String url = "https://bpi.backend.example/celebrity/balance/bankList";
        OkHttpUtils.get()
                .url(url)
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        SelectCardResponse selectCardResponse = (SelectCardResponse) AppUtils.logAndParseJson("hfdifo", response, response, SelectCardResponse.class);
                        if (selectCardResponse != null) {
                            // "0000" marks success; any other code except the two checked below
                            // leaves the list unchanged and shows nothing.
                            if (selectCardResponse.getCode().equals("0000")) {
                                List<SelectCardResponse.DataBean> data = selectCardResponse.getData();
                                selectCardAdapter.setNewData(data);

                            } else if (selectCardResponse.getCode().equals("CELEBRITY1002") || selectCardResponse.getCode().equals("CELEBRITY1001")) {
                                // These two codes send the user to the login screen through
                                // JumpUtil.
                                new JumpUtil(getActivity()).JumpLogin();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seperbank;
    }

    @Override
    public void initView() {
        spUtil = new SharedPreferenceUtil(getActivity());
        // A missing key becomes an empty string before it is sent as the sys header.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        selectCardAdapter = new SelectCardAdapter(R.layout.item_selectcard);
        // Shown by the adapter in place of rows while its data list is empty, including before the
        // first fetch returns.
        View mEmptyView = View.inflate(getActivity(), R.layout.custom_loadempty, null);
        selectCardAdapter.setEmptyView(mEmptyView);
        recyclerView.setAdapter(selectCardAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The clicked position indexes the adapter's current data, so the card returned is
                // the one shown in that row.
                SelectCardResponse.DataBean dataBean = selectCardAdapter.getData().get(i);
                Intent intent = new Intent();
                intent.setClass(getActivity(), CashwthActivity.class);
                intent.putExtra("databean", dataBean);
                // RESULT_OK with the card under the "databean" extra is what the activity that
                // opened this screen for a result reads back.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        selectCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectCardResponse.DataBean dataBean = selectCardAdapter.getData().get(position);
                // Only the im_bu_xg child view is handled; clicks on any other registered child
                // view do nothing.
                switch (view.getId()) {
                    case R.id.im_bu_xg:
                        // The card goes to UpdateCardActivity as "tzContent", along with the fixed
                        // flags tzType "1" and tztp "2".
                        startActivity(new Intent(getActivity(), UpdateCardActivity.class).putExtra("tzType", "1").putExtra("tzContent", dataBean).putExtra("tztp", "2"));
                        break;
                }

            }
        });
    }
}
