package com.fenvatia.client.utils;

import android.app.Dialog;
import android.content.Context;

import com.fenvatia.client.R;

/**
 * 加载中对话框: a spinner with the text view tv_load_dialog, which callers may fill.
 */
public class DialogLoadingUtils extends Dialog {

    public DialogLoadingUtils(Context context, int style) {
        super(context, style);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
