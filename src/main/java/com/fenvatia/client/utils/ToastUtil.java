/*
 * Keeps one shared Toast: the first call creates it with that call's context, and later calls only
 * replace its text and show it again.
 */
package com.fenvatia.client.utils;

import android.content.Context;
import android.widget.Toast;

/*
 * toast工具类,防止toast重复显示
 */

public class ToastUtil {

    public static Toast toast = null;

    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
