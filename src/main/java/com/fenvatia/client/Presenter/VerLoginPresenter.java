/*
 * Submits a phone number and verification code to BaseApi.getLogin after a connectivity check,
 * through the shared Rx transform; being offline or a request error ends in a toast, and the
 * response code is compared with "0000". setView must run first, because the bound activity backs
 * the check and the toasts.
 */
package com.fenvatia.client.Presenter;

import com.quaterel.thinklibrary.activity.BaseView;
import com.quaterel.thinklibrary.utils.ThinkRetrofitUtil;
import com.fenvatia.client.Constans;
import com.fenvatia.client.activity.VerLoginActivity;
import com.fenvatia.client.api.BaseApi;
import com.fenvatia.client.utils.NetCheckUtil;
import com.fenvatia.client.utils.RxTransformUtil;
import com.fenvatia.client.utils.ToastUtil;

public class VerLoginPresenter {
    public VerLoginActivity activity;

    public void getYanMa(String number,String code,String sendtype) {
        if (!NetCheckUtil.checkNet(activity)) {
            ToastUtil.showToast(activity, "似乎已断开与互联网的连接");
            return;
        }
        ThinkRetrofitUtil.getRxApi(Constans.BASEURL, BaseApi.class)
                .getLogin(number,code,sendtype)
                .compose(RxTransformUtil.composeHelper())
                .subscribe(response -> {
                               if ("0000".equals(response.getCode())){
                               }
                        },
                        throwable -> {
                            ToastUtil.showToast(activity, "网络连接超时");
                        }
                );
    }

    public void setView(BaseView baseView) {
        // Throws ClassCastException for any BaseView that is not a VerLoginActivity.
        activity = (VerLoginActivity) baseView;
    }


}
