package com.fenvatia.client.widght;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog in the given style that shows the given view.
 */
public class CustomSettingDialog extends Dialog {

    public CustomSettingDialog(Context context, int style, View view) {
        super(context, style);
        setContentView(view);
    }
}
