/*
 * Binds the reply-settings screen's six views to its fields and forwards taps on the status switch
 * and the period row into onViewClicked. The two clickable views are also kept in this binding's
 * own fields, so unbind can remove their listeners after clearing the activity's fields.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ReserSetActivity_ViewBinding implements Unbinder {
    public ReserSetActivity target;

    public View sbSwitchView;
    public View linZqView;

    @UiThread
    public ReserSetActivity_ViewBinding(ReserSetActivity target) {
        // Searches the window's decor view, so all six ids must be in the activity's inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserSetActivity_ViewBinding(final ReserSetActivity target, View source) {
        this.target = target;

        target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", TextView.class);
        View view;
        // The switch is first found as a plain View so the same reference can be cast into the
        // field, kept for unbind and given the listener. The description names both the field and
        // the method that need this id.
        view = Utils.findRequiredView(source, R.id.sb_switch, "field 'sbSwitch' and method 'onViewClicked'");
        target.sbSwitch = Utils.castView(view, R.id.sb_switch, "field 'sbSwitch'", SwitchButton.class);
        sbSwitchView = view;
        // The debouncing listener ignores a quick repeat tap instead of forwarding it, so one fast
        // double tap does not post the status twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_zq, "field 'linZq' and method 'onViewClicked'");
        target.linZq = Utils.castView(view, R.id.lin_zq, "field 'linZq'", LinearLayout.class);
        linZqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.jtRi = Utils.findRequiredViewAsType(source, R.id.jt_ri, "field 'jtRi'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserSetActivity target = this.target;
        // Calling unbind twice throws. The target is cleared first so this binding stops holding
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleReset = null;
        target.edName = null;
        target.sbSwitch = null;
        target.linZq = null;
        target.jtRi = null;
        target.tvTime = null;

        // Removing the listeners drops their references to the activity. Both views are always set
        // by the constructor, so they are non-null here on the first unbind.
        sbSwitchView.setOnClickListener(null);
        sbSwitchView = null;
        linZqView.setOnClickListener(null);
        linZqView = null;
    }
}
