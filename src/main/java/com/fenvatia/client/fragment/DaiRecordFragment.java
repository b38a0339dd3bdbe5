/*
 * Shows a paged list of orders with status "1" and lets the user reject an order, or answer it
 * with a photo or a chosen video. initView reads sys and the session token from SharedPreferences
 * and wires two gestures to initRecr: pull-to-refresh loads page 1 and replaces the list, and
 * load-more fetches the next page and appends it. It then loads the first page. A row's buttons
 * store that row in resultBean. One button opens a bottom sheet whose photo and video options
 * start CameraActivity or a video picker, whose result opens CanmeraVideoActivity; the other opens
 * a reject confirmation that calls initRe. An EventBus "dlfs" string drops the row saved in po.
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
import android.view.Window;
import android.view.WindowManager;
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
import com.fenvatia.client.adapter.OrderAdapter;
import com.fenvatia.client.response.OrderResponse;
import com.fenvatia.client.response.PostZlResponse;
import com.fenvatia.client.utils.DateUtils;
import com.fenvatia.client.utils.JumpUtil;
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

public class DaiRecordFragment extends BaseFragment {
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Page last requested, starting at 1. Refresh resets it, load-more advances it, and initRecr
     * moves it back when an append fails.
     */
    public int cuPa = 1;
    /**
     * Page size, sent as pageCount on every list request.
     */
    public int paCo = 10;
    /**
     * The orderType values passed to initRecr: ty (1) replaces the adapter data and ty2 (2)
     * appends to it.
     */
    public int ty = 1;
    public int ty2 = 2;
    public OrderAdapter orderAdapter;
    public SharedPreferenceUtil spUtil;
    /**
     * Adapter position of the row whose bottom sheet was opened last, or -1 when there is none.
     * getZhi consumes it, and a successful reject also clears it.
     */
    public int po = -1;
    /**
     * The row tapped last. The camera launch, the video result and the permission callback all
     * read their order fields from it, so each acts on the most recently tapped row.
     */
    public OrderResponse.DataBean.ResultBean resultBean;
    /**
     * Ties the ACTION_GET_CONTENT picker to its handling in onActivityResult.
     */
    public static final int REQUEST_FOR_VIDEO_FILE = 1001;
    public String inputPath;
    public CustomSettingDialog backDialog;
    /**
     * Sent as the sys header and the accessToken parameter on both requests. initView sets them
     * and never leaves them null.
     */
    public String sys, accessToken;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dairec;
    }

    /**
     * Runs on the main thread because it edits the adapter. A "dlfs" message removes the row at
     * po, the position saved when that row's bottom dialog was opened, if one is saved (-1 when
     * none is, or once a row was removed). Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getZhi(String msg) {
        if (msg.equals("dlfs") && po != -1) {
            orderAdapter.remove(po);
            po = -1;
        }
    }

    @Override
    public void initView() {
        // Lets getZhi receive posted strings. onDestroy undoes the registration.
        EventBus.getDefault().register(this);
        spUtil = new SharedPreferenceUtil(getActivity());
        if (spUtil.getString("sys") != null) {
            sys = spUtil.getString("sys");
        } else {
            sys = "";
        }
        if (spUtil.getString("sessionToken") != null) {
            accessToken = spUtil.getString("sessionToken");
        } else {
            accessToken = "";
        }
        smartRefreshLayout.setEnableRefresh(true); // 允许下拉刷新
        smartRefreshLayout.setEnableLoadmore(true); // 允许上拉加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 and replaces the list, so rows added by
                // load-more are dropped.
                cuPa = 1;
                initRecr(ty, cuPa, paCo);
                // Closes the spinner after 1000 ms, whether or not the request has returned.
                smartRefreshLayout.finishRefresh(1000);
            }
        });
        // 设置加载更多监听器
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances the page before requesting it. Starting from 1, the first load-more
                // asks for page 2; if it fails, initRecr puts the page back.
                cuPa++;
                initRecr(ty2, cuPa, paCo);
                smartRefreshLayout.finishLoadmore(1000);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        orderAdapter = new OrderAdapter(R.layout.item_order);
        View view = View.inflate(getActivity(), R.layout.custom_loadempty, null);
        orderAdapter.setEmptyView(view);
        recyclerView.setAdapter(orderAdapter);

        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the switch so the dialogs and later callbacks know which order they
                // serve.
                resultBean = orderAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.bu_lz:
                        showBottomDialog();
                        // Set only for this button. The reject path passes its position straight
                        // to initRe instead.
                        po = position;
                        break;
                    case R.id.tv_de:
                        showdiajj(resultBean.getOrderId(), position);
                        break;
                }
            }
        });
        // First load: page 1, replacing whatever the adapter holds.
        initRecr(ty, cuPa, paCo);
    }

    /**
     * Sends a deal request for one order. On "0000" it removes the row at position if that row
     * still holds the order. The reject button is the only caller, so the toast always reports a
     * rejection.
     */
    private void initRe(int orderId, int dealStatus, int position) {
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            return;
        }
        final String dealUrl = "https://bpi.service.example/celebrity/order/deal";
        OkHttpUtils.post()
                .url(dealUrl)
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("orderId", orderId + "")
                .addParams("dealStatus", dealStatus + "")
                .build()
                .execute(new StringCallback() {
                    // On a failure the row stays and a toast says so.
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                    }

                    @Override
                    public void onResponse(String response) {
                        PostZlResponse postZlResponse = (PostZlResponse) AppUtils.logAndParseJson("fdjsfo", response, response, PostZlResponse.class);

                        // A response that parses to null is ignored without a message.
                        if (postZlResponse != null) {
                            switch (postZlResponse.getCode()) {
                                case "0000":
                                    // Only while the row still holds this order: the list may have
                                    // been refreshed since the dialog opened.
                                    if (position < orderAdapter.getData().size() && orderAdapter.getData().get(position).getOrderId() == orderId) {
                                        orderAdapter.remove(position);
                                    }
                                    po = -1;
                                    ToastUtil.showToast(getActivity(), "已拒绝该请求");
                                    break;
                                // Either of these codes hands off to JumpUtil.JumpLogin. Codes not
                                // listed here are ignored.
                                case "CELEBRITY1002":
                                case "CELEBRITY1001":
                                    JumpUtil jumpUtil = new JumpUtil(getActivity());
                                    jumpUtil.JumpLogin();
                                    break;

                            }
                        }
                    }
                });
    }

    /**
     * Fetches one page of orders with status "1". orderType picks how the page is applied: 1
     * replaces the data, 2 appends it, and any other value drops the page. When an append fails
     * (no network, an error, another code), cuPa goes back to the page before it.
     */
    private void initRecr(int orderType, int currentPage, int pageCount) {
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "似乎已断开与互联网的连接");
            // Undoes the load-more increment so the same page is requested again. For example,
            // cuPa goes from 3 to 4 on load-more and back to 3 here, so the next load-more asks
            // for page 4 again.
            if (orderType == 2) cuPa--;
            return;
        }
        final String getOrderUrl = "https://bpi.service.example/celebrity/order/later/list";

        OkHttpUtils.get()
                .url(getOrderUrl)
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("status", "1")
                .addParams("currentPage", currentPage + "")
                .addParams("pageCount", pageCount + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                        // Same rollback as the offline case, so a timed-out append can be retried
                        // with the same page number.
                        if (orderType == 2) cuPa--;
                    }

                    @Override
                    public void onResponse(String response) {
                        OrderResponse orderResponse = (OrderResponse) AppUtils.logAndParseJson("fjdsioj", response, response, OrderResponse.class);

                        // A null parse result, or either login code, leaves cuPa where it is, even
                        // for an append.
                        if (orderResponse != null) {
                            switch (orderResponse.getCode()) {
                                case "0000":
                                    List<OrderResponse.DataBean.ResultBean> records = orderResponse.getData().getResult();
                                    // With any orderType other than 1 or 2, a successful page is
                                    // discarded.
                                    if (orderType == 1) {
                                        orderAdapter.setNewData(records);
                                    } else if (orderType == 2) {
                                        orderAdapter.addData(records);
                                    }
                                    break;
                                case "CELEBRITY1002":
                                case "CELEBRITY1001":
                                    JumpUtil jumpUtil = new JumpUtil(getActivity());
                                    jumpUtil.JumpLogin();
                                    break;
                                default:
                                    ToastUtil.showToast(getActivity(), orderResponse.getMsg());
                                    if (orderType == 2) cuPa--;
                                    break;
                            }
                        }


                    }
                });
    }

    /**
     * Shows a full-width sheet at the bottom of the screen with photo, video and cancel options
     * for the row in resultBean. Each option dismisses the sheet. If the storage permission is
     * missing, the tap becomes a permission request, and onRequestPermissionsResult finishes the
     * flow.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View dialogContent = View.inflate(getActivity(), R.layout.item_popwin_paishe, null);
        dialog.setContentView(dialogContent);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        View pz = dialog.findViewById(R.id.tv_take_photo);
        View sp = dialog.findViewById(R.id.tv_take_pic);
        View qx = dialog.findViewById(R.id.tv_cancel);

        pz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查是否有WRITE_EXTERNAL_STORAGE权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有WRITE_EXTERNAL_STORAGE权限，动态请求权限
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                } else {
                    // These four order fields are written to SharedPreferences before the launch,
                    // while the ids travel as intent extras. onRequestPermissionsResult repeats
                    // the same steps under code 103.
                    spUtil.putString("senderName", resultBean.getSenderName());
                    spUtil.putString("receiveName", resultBean.getReceiveName());
                    spUtil.putString("reqDetail", resultBean.getReqDetail());
                    spUtil.putString("receiverType", resultBean.getReceiverType() + "");
                    startActivity(new Intent(getActivity(), CameraActivity.class).putExtra("orderDetailId", resultBean.getOrderDetailId() + "")
                            .putExtra("orderId", resultBean.getOrderId() + ""));
                }
                // Runs in both branches, so after a permission request the sheet is already gone
                // and only a grant continues the flow.
                dialog.dismiss();
            }
        });

        sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查是否有WRITE_EXTERNAL_STORAGE权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // 没有WRITE_EXTERNAL_STORAGE权限，动态请求权限
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                } else {
                    Intent mpeg4Intent = new Intent();
                    mpeg4Intent.setType("video/*");
                    mpeg4Intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chosen file comes back to onActivityResult under REQUEST_FOR_VIDEO_FILE.
                    startActivityForResult(mpeg4Intent, REQUEST_FOR_VIDEO_FILE);
                }
                dialog.dismiss();
            }
        });


        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Asks the user to confirm rejecting one order. tv_sh only closes the dialog. tv_lj sends the
     * reject with dealStatus 0 and closes the dialog at once, before the reply arrives. backDialog
     * is replaced on each call.
     */
    private void showdiajj(int orderId, int position) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_dd_jj, null);
        TextView tv_sh = inflate.findViewById(R.id.tv_sh);
        TextView tv_lj = inflate.findViewById(R.id.tv_lj);
        backDialog = new CustomSettingDialog(getActivity(), R.style.customDialog_theme, inflate);
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用拒绝接口
                initRe(orderId, 0, position);
                backDialog.dismiss();
            }
        });
        backDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video picker result is handled here. Cancelled picks and empty results do
        // nothing; a path that can't be resolved or a video whose duration can't be read shows a
        // toast.
        if (requestCode == REQUEST_FOR_VIDEO_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {

                    try {
                        //选中的视频路径
                        inputPath = PathUtil.getFilePath(getActivity(), data.getData());
                        if (inputPath != null) {
                            // The duration is read in milliseconds and divided down to whole
                            // seconds before formatting. For example, 65300 ms becomes 65 s for
                            // DateUtils.secToTime.
                            MediaMetadataRetriever retr = new MediaMetadataRetriever();
                            retr.setDataSource(inputPath);
                            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // Released before parsing. A missing duration makes parseInt throw,
                            // and the catch turns that into the failure toast.
                            retr.release();
                            String shichang = DateUtils.secToTime(Integer.parseInt(duration) / 1000);
                            spUtil.putString("senderName", resultBean.getSenderName());
                            spUtil.putString("receiveName", resultBean.getReceiveName());
                            spUtil.putString("reqDetail", resultBean.getReqDetail());
                            spUtil.putString("receiverType", resultBean.getReceiverType() + "");
                            // The video screen receives the formatted length, the file path,
                            // "xcjr" set to "1" and the order fields as extras. It also gets the
                            // same four SharedPreferences values the photo path writes.
                            startActivity(new Intent(getActivity(), CanmeraVideoActivity.class).putExtra("videotime", shichang)
                                    .putExtra("bfsp", inputPath).putExtra("xcjr", "1").putExtra("orderDetailId", resultBean.getOrderDetailId() + "")
                                    .putExtra("orderId", resultBean.getOrderId() + "").putExtra("senderName", resultBean.getSenderName())
                                    .putExtra("receiveName", resultBean.getReceiveName()).putExtra("receiverType", resultBean.getReceiverType() + ""));
                        } else {
                            ToastUtil.showToast(getActivity(), "视频读取失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(getActivity(), "视频读取失败");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering to this fragment
        // after destroy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    spUtil.putString("senderName", resultBean.getSenderName());
                    spUtil.putString("receiveName", resultBean.getReceiveName());
                    spUtil.putString("reqDetail", resultBean.getReqDetail());
                    spUtil.putString("receiverType", resultBean.getReceiverType() + "");
                    startActivity(new Intent(getActivity(), CameraActivity.class).putExtra("orderDetailId", resultBean.getOrderDetailId() + "")
                            .putExtra("orderId", resultBean.getOrderId() + ""));
                }
                break;
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent mpeg4Intent = new Intent();
                    mpeg4Intent.setType("video/*");
                    mpeg4Intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(mpeg4Intent, REQUEST_FOR_VIDEO_FILE);
                }
                break;
        }
    }

}
