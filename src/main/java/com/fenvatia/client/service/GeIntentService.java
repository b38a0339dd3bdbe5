/*
 * Receives the push SDK's callbacks and acts only on the client id, which it writes into shared
 * preferences under Constans.CLIENTID. The other callbacks are left empty.
 */
package com.fenvatia.client.service;

import android.content.Context;

import com.fenvatia.client.Constans;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;

/**
 * 接收个推的回调；clientid 保存下来，登录后上传给服务器
 */
public class GeIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The id is only stored here, not sent. Anything that uploads it reads it back from the
        // same preference key.
        new SharedPreferenceUtil(context).putString(Constans.CLIENTID, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
