/* Stand-in for the Getui push SDK's internal logger com.igexin.b.a.c.b_2 (the SDK is not served
 * by any registry): a(String) writes the message to the Android log. */
package com.igexin.b.a.c;

import android.util.Log;

public class b_2 {
    public static void a(String msg) {
        Log.d("PushLog", msg);
    }
}
