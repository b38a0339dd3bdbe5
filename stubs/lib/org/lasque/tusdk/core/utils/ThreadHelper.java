/* Stand-in for TuSDK's org.lasque.tusdk.core.utils.ThreadHelper (TuSDK is not served by any
 * registry): runs a task on the main thread after a delay. */
package org.lasque.tusdk.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private ThreadHelper() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
