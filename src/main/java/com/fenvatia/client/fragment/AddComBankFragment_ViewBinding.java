/*
 * Wires AddComBankFragment to its inflated view. The constructor looks up the three edit fields
 * and the label, stores them in the fragment's fields and attaches a debounced click listener that
 * calls onViewClicked. unbind reverses this by nulling those fields and the listener, and it may
 * run only once per binding.
 */
package com.fenvatia.client.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvatia.client.R;

public class AddComBankFragment_ViewBinding implements Unbinder {
    public AddComBankFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view after the fragment's field
     * has been cleared.
     */
    public View viewEdXyb;

    @UiThread
    public AddComBankFragment_ViewBinding(final AddComBankFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // string names the field in that error.
        target.edTvMo1 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo1, "field 'edTvMo1'", EditText.class);
        target.edTvMo2 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo2, "field 'edTvMo2'", EditText.class);
        target.edTvMo3 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo3, "field 'edTvMo3'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
        target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
        viewEdXyb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddComBankFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edTvMo1 = null;
        target.edTvMo2 = null;
        target.edTvMo3 = null;
        target.edXyb = null;

        // Removing the listener drops the anonymous listener's captured reference to the fragment,
        // so the view no longer keeps it reachable.
        viewEdXyb.setOnClickListener(null);
        viewEdXyb = null;
    }
}
