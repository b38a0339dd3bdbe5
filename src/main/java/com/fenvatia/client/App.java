/*
 * Prepares process-wide state once per app start: attachBaseContext installs MultiDex, then
 * onCreate optionally redirects HTTP traffic, starts the push SDK and its intent service,
 * initializes TuSdk, and finally stores a JSON snapshot of device details in shared preferences
 * under Constans.SYS. The HTTP setup runs first in onCreate, and the device snapshot is written
 * last, after the SDKs are started.
 */
package com.fenvatia.client;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.quaterel.thinklibrary.utils.SharedPreferenceUtil;
import com.quaterel.thinklibrary.utils.ThinkRetrofitUtil;
import com.google.gson.Gson;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.igexin.sdk.PushManager;
import com.fenvatia.client.bean.SysBean;
import com.fenvatia.client.service.GeIntentService;
import com.fenvatia.client.service.GeTuiService;
import com.fenvatia.client.utils.SystemUtil;

import org.lasque.tusdk.core.TuSdk;

public class App extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before onCreate, so the SDK classes set up there can be loaded from a secondary dex file.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initHttpClient();
        //初始化个推 sdk
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeIntentService.class);
        TuSdk.enableDebugLog(true);
        TuSdk.init(this.getApplicationContext(), "YOUR_TUSDK_APP_KEY");
        initSysMessage();
    }

    /**
     * With the system property fenvatia.server set (e.g. http://127.0.0.1:8089), every request goes
     * to that server with its path and query unchanged (ThinkRetrofitUtil.serverUrl).
     */
    private void initHttpClient() {
        // Any value HttpUrl.parse cannot read as an http or https URL, including the empty default
        // used when the property is unset, gives null and leaves the default client in place.
        if (HttpUrl.parse(System.getProperty(ThinkRetrofitUtil.SERVER_PROPERTY, "")) == null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        // Application interceptor: each call's URL is rewritten once before OkHttp connects, while
        // method, headers and body carry over through newBuilder.
        client.interceptors().add(chain -> {
            Request request = chain.request();
            String url = ThinkRetrofitUtil.serverUrl(request.urlString()).toString();
            return chain.proceed(request.newBuilder().url(url).build());
        });
        OkHttpUtils.getInstance(client);
    }

    /**
     * 初始化系统信息
     */
    private void initSysMessage() {
        // The snapshot is rebuilt and overwritten on every start; screen sizes become strings
        // through concatenation, so a width of 1080 is stored as "1080", and agent, IP and app id
        // are stored as "".
        SysBean sysBean = new SysBean();
        sysBean.setDeviceId(SystemUtil.getSerialNumber());
        sysBean.setAgent("");
        sysBean.setBrand(SystemUtil.getDeviceBrand());
        sysBean.setModel(SystemUtil.getSystemModel());
        sysBean.setScreenWidth(SystemUtil.getScreenWidth(this) + "");
        sysBean.setScreenHeight(SystemUtil.getScreenHeight(this) + "");
        sysBean.setSystem(SystemUtil.getSystemVersion());
        sysBean.setNetworkType(SystemUtil.getNetworkType(this));
        sysBean.setClientChannel("9");//客户端渠道
        sysBean.setIp("");
        sysBean.setAppId("");
        sysBean.setApiVersion("1.0.0");
        Gson gson = new Gson();
        String sysStr = gson.toJson(sysBean);
        SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(getApplicationContext());
        sharedPreferenceUtil.putString(Constans.SYS,sysStr);
    }
}
