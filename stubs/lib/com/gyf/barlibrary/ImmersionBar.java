/* Stand-in for ImmersionBar (com.gyf.barlibrary 2.x, not served by any registry). The app calls init() without
 * choosing any bar setting; this stand-in changes nothing, so the status and navigation bars stay as the activity's
 * theme draws them, and destroy() has nothing to release. */
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    private ImmersionBar() {
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar();
    }

    public void init() {
    }

    public void destroy() {
    }
}
