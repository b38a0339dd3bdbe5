package com.fenvatia.client.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ClickUtil {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * True when the click may go ahead: at least MIN_CLICK_DELAY_TIME ms since the last click that
     * went ahead. A refused click does not restart the wait.
     */
    public static boolean isFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
