/*
 * Shows a paged list of orders fetched from the server and lets the user reject or accept each one
 * through confirmation dialogs; after accepting, the user can go to a camera screen or pick a
 * local video whose path and duration are passed to a video screen. initView reads the sys header
 * and session token from shared preferences, wires pull-to-refresh and load-more to loadOrders and
 * loads page 1. A tap on a row's button stores that order in resultBean, which the photo dialog,
 * permission results and picked-video result read later. dealOrder and the EventBus subscriber
 * remove handled rows and post "post1" on the bus.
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
import com.fenvatia.client.adapter.HomeFragmentAdapter;
import com.fenvatia.client.response.PersonalResponse;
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

public class PersonalFragment extends BaseFragment {


    /**
     * Request code for the video chooser; onActivityResult acts only on results that carry it, and
     * the 104 permission result reuses it.
     */
    public static final int REQUEST_FOR_VIDEO_FILE = 1001;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public String sys;
    public String accessToken;
    /**
     * Paging state. cuPa is 1-based and reset to 1 on refresh; a load-more that fails puts it back.
     * ty (1) and ty2 (2) are the loadMode values that make loadOrders replace or append the list.
     */
    public int cuPa = 1;
    /**
     * Page size, sent as pageCount in every list request; wareId below is likewise sent unchanged
     * as "1".
     */
    public int paCo = 10;
    public int ty = 1;
    public int ty2 = 2;
    public String wareId = "1";
    public SharedPreferenceUtil spUtil;
    /**
     * Holds whichever confirmation dialog opened last; its button listeners dismiss it through
     * this field, so opening another dialog replaces the reference.
     */
    public CustomSettingDialog backDialog;
    public HomeFragmentAdapter homeFragmentAdapter;
    /**
     * File path resolved from the picked video's Uri in onActivityResult and passed to the video
     * screen as the "bfsp" extra.
     */
    public String inputPath;
    /**
     * Row index recorded when the accept dialog is opened. It stays -1 until then, and the "dlfs"
     * event removes the row at this index; removing a row clears it.
     */
    public int poo = -1;
    /**
     * Order of the row whose button was tapped last. The photo dialog, the 103 permission result
     * and the video result all read its ids and text, so they act on that row even if the list has
     * changed since.
     */
    public PersonalResponse.DataBean.ResultBean resultBean;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void initView() {
        // Registered here so getZhi receives String events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        spUtil = new SharedPreferenceUtil(getActivity());
        // A missing key yields an empty string, so both values can be sent as a header and a
        // parameter without null.
        sys = spUtil.getString("sys") == null ? "" : spUtil.getString("sys");
        accessToken = spUtil.getString("sessionToken") == null ? "" : spUtil.getString("sessionToken");
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Tells other subscribers about the refresh, then reloads page 1 in replace mode.
                EventBus.getDefault().post("post1");
                cuPa = 1;
                loadOrders(ty, cuPa, paCo, wareId);
                // The spinner closes on a fixed 1000 ms delay, not when the request answers.
                smartRefreshLayout.finishRefresh(1000);
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example: after a refresh cuPa is 1, so the first load-more asks for page 2; if
                // that request fails cuPa goes back to 1 and the next attempt asks for page 2
                // again.
                cuPa = cuPa + 1;
                loadOrders(ty2, cuPa, paCo, wareId);
                smartRefreshLayout.finishLoadmore(1000);

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeFragmentAdapter = new HomeFragmentAdapter(R.layout.item_home);
        // Shown by the adapter while its data is empty, for example when page 1 returns no orders.
        View emptyView = View.inflate(getActivity(), R.layout.integral_item1, null);
        TextView tvGos = emptyView.findViewById(R.id.tv_gos);
        tvGos.setText(getResources().getText(R.string.gr_zw_dd));
        homeFragmentAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(homeFragmentAdapter);
        homeFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Read from the adapter at tap time and kept in resultBean for the dialogs and
                // later screens; the same position goes to the dialog for removal after success.
                resultBean = homeFragmentAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_jj:
                        showRejectDialog(resultBean.getOrderId(), position);
                        break;
                    case R.id.tv_js:
                        showAcceptDialog(resultBean.getOrderId(), position);
                        // Recorded only on the accept path, so a later "dlfs" event removes this
                        // row; the reject path leaves poo unchanged.
                        poo = position;
                        break;
                    default:
                        break;
                }
            }
        });
        // First load: page 1 in replace mode.
        loadOrders(ty, cuPa, paCo, wareId);
    }

    //展示拒绝弹框
    private void showRejectDialog(final int orderId, final int position) {
        // Two-button dialog: tv_sh only closes it, while tv_lj rejects the order through dealOrder
        // with dealStatus 0 and passes on the row position for removal.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_sy_jj, null);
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
                dealOrder(orderId, 0, position);
                backDialog.dismiss();
            }
        });
        backDialog.show();
    }

    //处理订单接口
    private void dealOrder(final int orderId, final int dealStatus, final int position) {
        // Without a connection nothing is sent and only a toast shows; the row stays in the list.
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "\u4f3c\u4e4e\u5df2\u65ad\u5f00\u4e0e\u4e92\u8054\u7f51\u7684\u8fde\u63a5");
            return;
        }
        // POSTs the token, order id and dealStatus, with sys as a header; the callers pass 0 from
        // the reject dialog and 1 from the accept dialog.
        OkHttpUtils
                .post().url("https://api.app.example/celebrity/order/deal")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("orderId", orderId + "")
                .addParams("dealStatus", dealStatus + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtil.showToast(getActivity(), "网络连接超时");
            }

            @Override
            public void onResponse(String s) {
                // A null parse result, or any code other than "0000", ends here with no change to
                // the list and no message.
                PostZlResponse postZlResponse = (PostZlResponse) AppUtils.parseJson(s, PostZlResponse.class);
                if (postZlResponse != null) {
                    if (postZlResponse.getCode().equals("0000")) {
                        EventBus.getDefault().post("post1");
                        // Only while the row still holds this order: the list may have been
                        // refreshed since the dialog opened.
                        if (position < homeFragmentAdapter.getData().size() && homeFragmentAdapter.getData().get(position).getOrderId() == orderId) {
                            homeFragmentAdapter.remove(position);
                        }
                        // Cleared after any success, so a later "dlfs" event cannot remove a row
                        // that now holds a different order.
                        poo = -1;
                        // The toast is picked by dealStatus; any value other than 0 or 1 shows
                        // none.
                        if (dealStatus == 0) {
                            ToastUtil.showToast(getActivity(), "\u5df2\u62d2\u7edd\u8be5\u8bf7\u6c42");
                        } else if (dealStatus == 1) {
                            ToastUtil.showToast(getActivity(), "\u5728\u201c\u5f85\u5f55\u5236\u201d\u5217\u8868\u7b49\u60a8");
                        }
                    }
                }
            }
        });
    }


    /**
     * Runs on the main thread for each String posted on the default bus. "dlfs" removes the
     * pending row in poo, if any, then posts "post1"; "1" reloads from page 1; every other string,
     * including the "post1" this class posts, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getZhi(String str) {
        if (str.equals("dlfs") && poo != -1) {
            homeFragmentAdapter.remove(poo);
            poo = -1;
            EventBus.getDefault().post("post1");
        } else if (str.equals("1")) {
            // Reloads page 1 in replace mode, so that loading more continues from page 2.
            cuPa = 1;
            loadOrders(ty, cuPa, paCo, wareId);
        }

    }
    //展示接单弹框
    private void showAcceptDialog(final int orderId, final int position) {
        // Here the buttons are the other way round from the reject dialog: tv_sh accepts through
        // dealOrder with dealStatus 1, while tv_lj goes straight to the capture chooser and does
        // not call dealOrder.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_sy_js, null);
        TextView tv_sh = inflate.findViewById(R.id.tv_sh);
        TextView tv_lj = inflate.findViewById(R.id.tv_lj);
        backDialog = new CustomSettingDialog(getActivity(), R.style.customDialog_theme, inflate);
        tv_sh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealOrder(orderId, 1, position);
                backDialog.dismiss();
            }
        });
        tv_lj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
                backDialog.dismiss();
            }
        });
        backDialog.show();
    }

    /**
     * 循环加载订单
     *
     * @param loadMode    状态
     * @param currentPage 页
     * @param pageCount   条数
     * @param wareId      默认1
     */
    private void loadOrders(final int loadMode, int currentPage, int pageCount, String wareId) {
        if (!NetCheckUtil.checkNet(getActivity())) {
            ToastUtil.showToast(getActivity(), "\u4f3c\u4e4e\u5df2\u65ad\u5f00\u4e0e\u4e92\u8054\u7f51\u7684\u8fde\u63a5");
            if (loadMode == 2) cuPa--;
            return;
        }
        // The request is asynchronous, so the callbacks run later; loadMode is captured as final
        // to choose replace or append, while cuPa is read from the field when a failure gives a
        // page back.
        OkHttpUtils
                .get().url("https://api.app.example/celebrity/order/list")
                .addHeader("sys", sys)
                .addParams("accessToken", accessToken)
                .addParams("currentPage", currentPage + "")
                .addParams("pageCount", pageCount + "")
                .addParams("wareId", wareId)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.showToast(getActivity(), "网络连接超时");
                        if (loadMode == 2) cuPa--;
                    }

                    @Override
                    public void onResponse(String s) {
                        PersonalResponse personalResponse = (PersonalResponse) AppUtils.parseJson(s, PersonalResponse.class);
                        if (personalResponse != null) {
                            if (personalResponse.getCode().equals("0000")) {
                                List<PersonalResponse.DataBean.ResultBean> result = personalResponse.getData().getResult();
                                if (loadMode == 1) {
                                    homeFragmentAdapter.setNewData(result);
                                } else if (loadMode == 2) {
                                    homeFragmentAdapter.addData(result);
                                }
                            } else if (personalResponse.getCode().equals("CELEBRITY1002") || personalResponse.getCode().equals("CELEBRITY1001")) {
                                JumpUtil jumpUtil = new JumpUtil(getActivity());
                                jumpUtil.JumpLogin();
                            } else {
                                // Other codes show the message from the response.
                                ToastUtil.showToast(getActivity(), personalResponse.getMsg());
                                if (loadMode == 2) cuPa--;
                            }
                        }
                    }
                });
    }

    /**
     * Bottom sheet with three actions. Both capture actions need WRITE_EXTERNAL_STORAGE; without
     * it they request the permission under code 103 or 104, and onRequestPermissionsResult resumes
     * the same action once it is granted. The sheet is dismissed after either capture tap whether
     * or not the permission was there.
     */
    private void showPhotoDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View inflate = View.inflate(getActivity(), R.layout.item_popwin_paishe, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored at the bottom, full width, with its height set by its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        //拍照
        inflate.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
                } else {
                    // The order's names and request text go into shared preferences and its ids
                    // into the intent before CameraActivity starts; receiverType is always "1"
                    // from this screen.
                    spUtil.putString("senderName", resultBean.getSenderName());
                    spUtil.putString("receiveName", resultBean.getReceiveName());
                    spUtil.putString("reqDetail", resultBean.getReqDetail());
                    spUtil.putString("receiverType", "1");
                    startActivity(new Intent(getActivity(), CameraActivity.class).putExtra("orderDetailId", resultBean.getOrderDetailId() + "").putExtra("orderId", resultBean.getOrderId() + "").putExtra("reqDetail", resultBean.getReqDetail()));
                }
                dialog.dismiss();
            }
        });
        //选择本地视频
        inflate.findViewById(R.id.tv_take_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                } else {
                    // Asks the system for any video content; the chosen item comes back in
                    // onActivityResult under REQUEST_FOR_VIDEO_FILE.
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_FOR_VIDEO_FILE);
                }
                dialog.dismiss();
            }
        });
        //取消
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent or null Uri ends here with no visible effect; a path PathUtil cannot
        // resolve, or a video whose duration can't be read, shows a toast.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_VIDEO_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    try {
                        // PathUtil turns the content Uri into a file path that
                        // MediaMetadataRetriever can open.
                        inputPath = PathUtil.getFilePath(getActivity(), data.getData());
                        if (inputPath != null) {
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(inputPath);
                            String extractMetadata = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            media.release();
                            // Duration metadata is in milliseconds and integer division truncates,
                            // e.g. 65900 ms becomes 65 s, which DateUtils.secToTime turns into the
                            // display string.
                            int duration = Integer.parseInt(extractMetadata) / 1000;//转换成秒
                            String videoTime = DateUtils.secToTime(duration);
                            // The video screen receives the time string, the file path, "xcjr" set
                            // to "1" and the ids of the order in resultBean.
                            startActivity(new Intent(getActivity(), CanmeraVideoActivity.class).putExtra("videotime", videoTime).putExtra("bfsp", inputPath).putExtra("xcjr", "1").putExtra("orderDetailId", resultBean.getOrderDetailId() + "").putExtra("orderId", resultBean.getOrderId() + ""));
                        } else {
                            ToastUtil.showToast(getActivity(), "视频读取失败");
                        }
                    } catch (Exception e) {
                        // Any exception in the block, such as from setDataSource or from parseInt
                        // when the duration is missing, is logged and shown as the same toast as a
                        // null path.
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
        // Pairs with the register call in initView, so the bus stops delivering events to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Resumes the action that asked: 103 repeats the camera path with resultBean's data, 104
        // opens the video chooser. A denial or an empty result array does nothing further.
        switch (requestCode) {
            case 103:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    spUtil.putString("senderName", resultBean.getSenderName());
                    spUtil.putString("receiveName", resultBean.getReceiveName());
                    spUtil.putString("reqDetail", resultBean.getReqDetail());
                    spUtil.putString("receiverType", "1");
                    startActivity(new Intent(getActivity(), CameraActivity.class).putExtra("orderDetailId", resultBean.getOrderDetailId() + "").putExtra("orderId", resultBean.getOrderId() + ""));
                }
                break;
            case 104:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_FOR_VIDEO_FILE);
                }
                break;
            default:
                break;
        }
    }
}
