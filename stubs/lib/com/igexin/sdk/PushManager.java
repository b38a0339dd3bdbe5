/* Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (the SDK is not served by any
 * registry). No push server: initialize starts the app's push service and gives this install a
 * client id (32 random hex digits, kept in the SDK's own preferences so it stays the same);
 * registerPushIntentService creates the app's GTIntentService subclass and hands it the service
 * pid and the client id on the main thread. */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.lang.reflect.Method;
import java.security.SecureRandom;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Context appContext;
    private String clientId;
    private Class<? extends GTIntentService> intentServiceClass;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        appContext = context.getApplicationContext();
        appContext.startService(new Intent(appContext, userServiceClass));
        SharedPreferences prefs = appContext.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        clientId = prefs.getString("cid", null);
        if (clientId == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            clientId = sb.toString();
            prefs.edit().putString("cid", clientId).apply();
        }
        deliverClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        intentServiceClass = serviceClass;
        deliverClientId();
    }

    /** Once both the client id and the intent service are known, hands the id to the service. */
    private void deliverClientId() {
        if (clientId == null || intentServiceClass == null) {
            return;
        }
        final Context context = appContext;
        final String cid = clientId;
        final Class<? extends GTIntentService> cls = intentServiceClass;
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                try {
                    GTIntentService service = cls.getDeclaredConstructor().newInstance();
                    Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(service, context);
                    service.onReceiveServicePid(context, Process.myPid());
                    service.onReceiveClientId(context, cid);
                } catch (ReflectiveOperationException e) {
                    Log.e(TAG, "cannot create " + cls.getName(), e);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }
}
