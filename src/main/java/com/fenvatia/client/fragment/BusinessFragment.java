/*
 * Shows a paged list of orders from the order-list endpoint and lets the user settle an order
 * (dealStatus 1 or 0) or answer it with a recorded or picked video. initView wires pull-to-refresh
 * and load-more to initDta, which replaces the adapter data in mode 1 and appends it in mode 2,
 * tracking the page in cuPa. A tap on a row's child view stores that order in resultBean and opens
 * one of two confirm dialogs. Their actions end in initRe or in a bottom sheet whose camera,
 * picker, permission and activity-result handlers all read the stored resultBean. EventBus strings
 * link this screen to others: it posts "post2" after changes and reacts to "dlfs" and "2" in
 * getZhi.
 */
package com.fenvatia.client.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenvatia.client.R;
import com.fenvatia.client.activity.CameraActivity;
import com.fenvatia.client.activity.CanmeraVideoActivity;
import com.fenvatia.client.adapter.HomeFragmenttwoAdapter;
import com.fenvatia.client.response.PersonalResponse;
import com.fenvatia.client.response.PostZlResponse;
import com.fenvatia.client.utils.DateUtils;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.PathUtil;
import com.fenvatia.client.utils.ToastUtil;
import com.fenvatia.client.widght.CustomSettingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must stay registered with EventBus between initView and onDestroy, so that getZhi receives the
 * string events posted by other screens.
 */
public class BusinessFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initView; every list mutation (setNewData, addData, remove) goes through it, and
     * row positions in poo and in the dialogs index its data.
     */
    public HomeFragmenttwoAdapter homeFragmentAdapter;
    /**
     * cuPa is the 1-based page to request. Refresh resets it to 1 and load-more increments it
     * before each request; a load-more that fails puts it back.
     */
    public int cuPa = 1;
    /**
     * Page size sent as pageCount on every list request.
     */
    public int paCo = 10;
    /**
     * Load mode for initDta: 1 replaces the adapter data with the fetched page.
     */
    public int ty = 1;
    /**
     * Load mode for initDta: 2 appends the fetched page and is the only mode that rolls cuPa back
     * on failure.
     */
    public int ty2 = 2;
    /**
     * Sent as the wareId parameter by refresh, load-more and the "2" event; the first load in
     * initView passes the same value as a literal.
     */
    public String wareId = "2";
    /**
     * Sent as the "sys" header on both requests; initView turns a missing preference into an empty
     * string.
     */
    public String sys;
    /**
     * Holds whichever confirm dialog showdia or showdiajj built last, so the button listeners
     * dismiss it through this field.
     */
    public CustomSettingDialog backDialog;
    public String accessToken;
    public SharedPreferenceUtil spUtil;

    /**
     * Request code for the video picker, matched in onActivityResult; the permission requests use
     * 103 and 104 instead.
     */
    public static final int REQUEST_FOR_VIDEO_FILE = 1001;
    /**
     * Order of the most recently tapped row child; the bottom sheet, the permission results and
     * the picked-video result all read it later, so it must be set before any of them runs.
     */
    public PersonalResponse.DataBean.ResultBean resultBean;
    /**
     * Adapter position of the order last opened through tv_js. getZhi removes this row on "dlfs";
     * it stays -1 until such a tap, and removing a row clears it.
     */
    public int poo = -1;
    /**
     * Local path of the last picked video, resolved in onActivityResult and forwarded as the
     * "bfsp" extra.
     */
    public String inputPath;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    public void initView() {

        EventBus.getDefault().register(this);
        spUtil = new SharedPreferenceUtil(getActivity());
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        // A missing session token becomes an empty string, so the accessToken parameter is always
        // present, though blank.
        accessToken = spUtil.getString("sessionToken") != null ? spUtil.getString("sessionToken") : "";
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Tells other subscribers to refresh; getZhi ignores "post2", so this screen does
                // not react to its own event.
                EventBus.getDefault().post("post2");
                cuPa = 1;
                initDta(ty, cuPa, paCo, wareId);
                // The indicator closes after a fixed 1000 ms delay rather than when the request
                // finishes, because initDta returns before the response arrives.
                smartRefreshLayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Incremented before the request; initDta decrements it again on no network, on a
                // transport error or on a non-"0000" code, so a retry asks for the same page.
                cuPa = cuPa + 1;
                initDta(ty2, cuPa, paCo, wareId);
                smartRefreshLayout.finishLoadmore(1000);
            }
        });

        //初始化recycleview
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The empty view below is shown by the adapter whenever its data list is empty, including
        // after a refresh that returns no rows.
        homeFragmentAdapter = new HomeFragmenttwoAdapter(R.layout.item_home);
        View zwzw = View.inflate(getActivity(), R.layout.integral_item1, null);
        TextView tv_gos = zwzw.findViewById(R.id.tv_gos);
        tv_gos.setText(getResources().getText(R.string.sy_zw_dd));
        homeFragmentAdapter.setEmptyView(zwzw);
        recyclerView.setAdapter(homeFragmentAdapter);
        homeFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Set before the switch, so a tap on any child view updates the shared order even
                // if no dialog opens.
                resultBean = homeFragmentAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.tv_js:
                        showdia(resultBean.getOrderId(), position);
                        // Only the tv_js path records the row, because only that flow can end in a
                        // "dlfs" event that removes it; tv_jj leaves poo unchanged.
                        poo = position;
                        break;
                    case R.id.tv_jj:
                        showdiajj(resultBean.getOrderId(), position);
                        break;

                }

            }
        });
        // First load: mode 1, page 1, so the adapter starts from this page rather than appending
        // to it.
        initDta(ty, cuPa, paCo, "2");
    }


    /**
     * loadOrderType selects replace (1) or append (2); page and pageCount are sent as strings,
     * e.g. page 3 with count 10 becomes currentPage "3" and pageCount "10".
     */
    private void initDta(int loadOrderType, int page, int pageCount, String wareId) {
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            if (loadOrderType == 2) cuPa--;
            return;
        }
        OkHttpUtils.get()
                .url("https://api.example/celebrity/order/list")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("currentPage", page + "")
                .addParams("pageCount", pageCount + "")
                .addParams("wareId", wareId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                        if (loadOrderType == 2) cuPa--;
                    }

                    @Override
                    public void onResponse(String s) {
                        // A null parse result skips every branch, leaving the list and cuPa as
                        // they were.
                        PersonalResponse personalResponse = (PersonalResponse) AppUtils.logAndParseJson("iojiodsm", s, s, PersonalResponse.class);
                        if (personalResponse != null) {
                            // The list changes only when the code is "0000"; other codes show the
                            // server's text.
                            if (personalResponse.getCode().equals("0000")) {
                                // For example, with load-more on page 2 returning four orders,
                                // addData appends them after the ten already shown and the list
                                // grows to fourteen rows.
                                List<PersonalResponse.DataBean.ResultBean> result = personalResponse.getData().getResult();

                                if (loadOrderType == 1) {
                                    homeFragmentAdapter.setNewData(result);
                                } else if (loadOrderType == 2) {
                                    homeFragmentAdapter.addData(result);
                                }
                            } else {
                                ToastUtil.showToast(getActivity(), personalResponse.getMsg());
                                if (loadOrderType == 2) cuPa--;
                            }
                        }
                    }
                });
    }

    /**
     * 订单处理
     *
     * @param orderId
     * @param dealStatus
     * @param position
     */
    private void initRe(int orderId, int dealStatus, int position) {

        // Unlike initDta, nothing is rolled back here, because no state has changed before the
        // request.
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            return;
        }

        OkHttpUtils.post()
                .url("https://api.example/celebrity/order/deal")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("orderId", orderId + "")
                .addParams("dealStatus", dealStatus + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                    }

                    @Override
                    public void onResponse(String s) {
                        PostZlResponse postZlResponse = (PostZlResponse) AppUtils.parseJson(s, PostZlResponse.class);
                        if (postZlResponse != null) {
                            if (postZlResponse.getCode().equals("0000")) {
                                // Sent before the local removal so other screens reload even when
                                // the row check below fails.
                                EventBus.getDefault().post("post2");
                                // Only while the row still holds this order: the list may have been
                                // refreshed since the dialog opened.
                                if (position < homeFragmentAdapter.getData().size() && homeFragmentAdapter.getData().get(position).getOrderId() == orderId) {
                                    homeFragmentAdapter.remove(position);
                                }
                                // Cleared even when no row was removed, so a later "dlfs" event
                                // cannot remove a row by a stale position.
                                poo = -1;

                                if (dealStatus == 0) {
                                    ToastUtil.showToast(getActivity(), "已拒绝该请求");
                                } else if (dealStatus == 1) {
                                    ToastUtil.showToast(getActivity(), "在“待录制”列表等您");
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 打开弹框
     */
    private void showBottomDialog() {
        // A full-width sheet anchored to the bottom of the screen, with the take-photo, pick-video
        // and cancel actions.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.DialogTheme);
        final View contentView = View.inflate(getActivity(), R.layout.item_popwin_paishe, null);
        bottomDialog.setContentView(contentView);

        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();

        bottomDialog.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The fragment's own requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult, where code 103 repeats the camera launch once
                // storage access is granted.
                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 申请WRITE_EXTERNAL_STORAGE权限
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                } else {
                    // The order's sender, receiver and request detail are written to preferences
                    // together with receiverType "3" before CameraActivity starts; order ids
                    // travel as strings made by concatenation.
                    spUtil.putString("senderName", resultBean.getSenderName());
                    spUtil.putString("receiveName", resultBean.getReceiveName());
                    spUtil.putString("reqDetail", resultBean.getReqDetail());
                    spUtil.putString("receiverType", "3");
                    startActivity(new Intent(getActivity(), CameraActivity.class).putExtra("orderDetailId", resultBean.getOrderDetailId() + "").putExtra("orderId", resultBean.getOrderId() + "").putExtra("reqDetail", resultBean.getReqDetail()));
                }
                // The sheet closes in both branches; after a permission request the action
                // continues from onRequestPermissionsResult rather than from here.
                bottomDialog.dismiss();
            }
        });
        bottomDialog.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 申请WRITE_EXTERNAL_STORAGE权限
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                } else {
                    Intent intent = new Intent();
                    intent.setType("video/*"); //选择视频
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chosen video comes back through onActivityResult with
                    // REQUEST_FOR_VIDEO_FILE.
                    startActivityForResult(intent, REQUEST_FOR_VIDEO_FILE);
                }

                bottomDialog.dismiss();
            }
        });
        bottomDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }


    /**
     * Confirm dialog for a tv_js tap: tv_sh settles the order with dealStatus 1, and tv_lj opens
     * the video bottom sheet, which uses resultBean rather than these parameters.
     */
    private void showdia(final int orderId, final int position) {


        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.dialog_sy_js, null);

        TextView tv_sh = inflate.findViewById(R.id.tv_sh);
        TextView tv_lj = inflate.findViewById(R.id.tv_lj);

        //将布局设置给Dialog
        backDialog = new CustomSettingDialog(getActivity(), R.style.customDialog_theme, inflate);

        //为按钮绑定点击事件监听器
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // position is the row index captured when the dialog opened; initRe checks it
                // against orderId before removing the row.
                initRe(orderId, 1, position);


                backDialog.dismiss();
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showBottomDialog();

                backDialog.dismiss();
            }
        });
        backDialog.show();

    }

    /**
     * Confirm dialog for a tv_jj tap: tv_sh only closes it, while tv_lj sends dealStatus 0 for the
     * order.
     */
    private void showdiajj(final int orderId, final int position) {


        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.dialog_sy_jj, null);

        TextView tv_sh = inflate.findViewById(R.id.tv_sh);
        TextView tv_lj = inflate.findViewById(R.id.tv_lj);


        //将布局设置给Dialog
        backDialog = new CustomSettingDialog(getActivity(), R.style.customDialog_theme, inflate);

        //为按钮绑定点击事件监听器
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                backDialog.dismiss();
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initRe(orderId, 0, position);
                backDialog.dismiss();
            }
        });
        backDialog.show();

    }

    /**
     * Runs on the main thread because both branches touch the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getZhi(String s) {
        // Removes the row recorded by the last tv_js tap only if one is still pending; clearing
        // poo right after prevents a second "dlfs" from removing another row.
        if (s.equals("dlfs") && poo != -1) {
            homeFragmentAdapter.remove(poo);
            poo = -1;

            // After the local removal, other subscribers are told to refresh as well.
            EventBus.getDefault().post("post2");

        } else if (s.equals("2")) {
            // Reloads page 1 in replace mode, so that loading more continues from page 2.
            cuPa = 1;
            initDta(ty, cuPa, paCo, wareId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_VIDEO_FILE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    if (data.getData() != null) {
                        // If the URI cannot be resolved to a path, getFilePath returns null and a
                        // toast says so.
                        inputPath = PathUtil.getFilePath(getActivity(), data.getData());
                        if (inputPath != null) {
                            MediaMetadataRetriever retr = new MediaMetadataRetriever();
                            retr.setDataSource(inputPath);
                            // Duration metadata is a millisecond string; for "125400", integer
                            // division gives 125 seconds, and the fraction is dropped before
                            // secToTime formats it.
                            String extractMetadata = retr.extractMetadata(retr.METADATA_KEY_DURATION);
                            retr.release();
                            int timess = Integer.parseInt(extractMetadata);
                            int duration = timess / 1000;
                            String time = DateUtils.secToTime(duration);
                            Intent intent = new Intent(getActivity(), CanmeraVideoActivity.class);
                            intent.putExtra("videotime", time);
                            intent.putExtra("bfsp", inputPath);
                            intent.putExtra("xcjr", "1");
                            // The ids come from resultBean, the order whose bottom sheet started
                            // the picker.
                            intent.putExtra("orderDetailId", resultBean.getOrderDetailId() + "");
                            intent.putExtra("orderId", resultBean.getOrderId() + "");
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(getActivity(), "视频读取失败");
                        }
                    }
                } catch (Exception e) {
                    // Also a video whose duration can't be read (no metadata, a path the
                    // retriever can't open).
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "视频读取失败");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 103:
                // An empty grantResults array, given when the request is interrupted, is treated
                // like a denial, and nothing starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被许可
                    spUtil.putString("senderName", resultBean.getSenderName());
                    spUtil.putString("receiveName", resultBean.getReceiveName());
                    spUtil.putString("reqDetail", resultBean.getReqDetail());
                    spUtil.putString("receiverType", "3");
                    // Same preference writes and launch as the take-photo click, using the order
                    // still held in resultBean.
                    startActivity(new Intent(getActivity(), CameraActivity.class).putExtra("orderDetailId", resultBean.getOrderDetailId() + "").putExtra("orderId", resultBean.getOrderId() + ""));
                }
                break;
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被许可
                    Intent intent = new Intent();
                    intent.setType("video/*"); //选择视频
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Grant for code 104 opens the picker that the pick-video click would have
                    // opened.
                    startActivityForResult(intent, REQUEST_FOR_VIDEO_FILE);
                }
                break;
        }

    }


}
