/*
 * Requests a verification code for a phone number: after a connectivity check it calls
 * BaseApi.getYzhengma through the shared Rx transform, logs the response, and shows a toast when
 * offline or on error. setView must be called first, since the bound activity backs both the check
 * and the toasts.
 */
package com.fenvatia.client.Presenter;

import android.util.Log;

import com.quaterel.thinklibrary.activity.BaseView;
import com.quaterel.thinklibrary.utils.ThinkRetrofitUtil;
import com.fenvatia.client.Constans;
import com.fenvatia.client.activity.LoginRegisActivity;
import com.fenvatia.client.api.BaseApi;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.RxTransformUtil;
import com.fenvatia.client.utils.ToastUtil;

public class LoginRegisPresenter {
    public LoginRegisActivity activity;

    public void getYzhengma(String number,String sendtyp) {
        if (!NetCheckUtil.checkNet(activity)) {
            ToastUtil.showToast(activity, "似乎已断开与互联网的连接");
            return;
        }
        ThinkRetrofitUtil.getRxApi(Constans.BASEURL, BaseApi.class)
                .getYzhengma(number,sendtyp)
                .compose(RxTransformUtil.composeHelper())
                .subscribe(response -> {
                            Log.d("kosdfkop", response.toString());
                        },
                        throwable -> {
                            ToastUtil.showToast(activity, "网络连接超时");
                        }
                );
    }
    public void setView(BaseView baseView) {
        // Only a LoginRegisActivity is accepted; any other BaseView throws ClassCastException.
        activity = (LoginRegisActivity) baseView;
    }

}
