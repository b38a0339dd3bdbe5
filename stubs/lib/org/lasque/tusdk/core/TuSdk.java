/* Stand-in for the TuSDK camera/beauty/filter SDK (org.lasque.tusdk, not served by any registry):
 * the SDK entry point App calls. It keeps the application context, the app key and the debug-log
 * switch; the other stand-in classes log through it. */
package org.lasque.tusdk.core;

import android.content.Context;
import android.util.Log;

public final class TuSdk {
    private static boolean debugLog;
    private static Context appContext;
    private static String appKey;

    private TuSdk() {
    }

    public static void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public static void init(Context context, String key) {
        appContext = context.getApplicationContext();
        appKey = key;
        log("init, app key " + appKey);
    }

    /** Logs when debug logging is on (used by the stand-in's own classes). */
    public static void log(String msg) {
        if (debugLog) {
            Log.d("TuSdk", msg);
        }
    }
}
