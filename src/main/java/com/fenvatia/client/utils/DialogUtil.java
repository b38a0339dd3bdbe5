/*
 * Builds the customer-service dialog for an activity. It inflates dialog_customer, wraps it in a
 * CustomSettingDialog with the customDialog_theme style, and shows it.
 */
package com.fenvatia.client.utils;

import android.app.Activity;
import android.view.View;

import com.fenvatia.client.R;
import com.fenvatia.client.widght.CustomSettingDialog;

/**
 * 客服对话框
 */
public class DialogUtil {
    public Activity activity;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the customer-service contact; the close button dismisses it.
     */
    public void CustomerDialog() {
        // The view is inflated with no parent, so its size is set by the dialog it is placed in.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_customer, null);
        // final so the close button's listener can dismiss this same dialog.
        final CustomSettingDialog dialog = new CustomSettingDialog(activity, R.style.customDialog_theme, view);
        view.findViewById(R.id.tv_kf_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
