/*
 * Binds the order screen's title, three pairs of text views, three clickable row layouts and a
 * custom view pager onto OrderActivity's fields, and clears them again in unbind. The constructor
 * looks each view up by id under the source view, and Butter Knife's Utils throws if a view is
 * absent or has the wrong type. Clicks on the three rows go through debouncing listeners to the
 * activity's single onViewClicked handler. The three view fields keep those rows so that unbind
 * can detach the listeners after nulling the activity's fields.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.fenvatia.client.widght.CustomViewPager;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled in; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public OrderActivity target;

    /**
     * Each of these three fields holds a clickable row only so that unbind can remove the listener
     * set on it.
     */
    public View viewLinBuDl;
    public View viewLinBuYl;
    public View viewLinBuYw;

    @UiThread
    public OrderActivity_ViewBinding(OrderActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
        target.tvTxDl = Utils.findRequiredViewAsType(source, R.id.tv_tx_dl, "field 'tvTxDl'", TextView.class);
        target.tvHxDl = Utils.findRequiredViewAsType(source, R.id.tv_hx_dl, "field 'tvHxDl'", TextView.class);
        // The description names both the field and the click method, and it appears in the error
        // thrown when the id is not found.
        view = Utils.findRequiredView(source, R.id.lin_bu_dl, "field 'linBuDl' and method 'onViewClicked'");
        target.linBuDl = Utils.castView(view, R.id.lin_bu_dl, "field 'linBuDl'", LinearLayout.class);
        viewLinBuDl = view;
        // All three rows share one handler, so onViewClicked has to tell them apart by the id of
        // v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTxYl = Utils.findRequiredViewAsType(source, R.id.tv_tx_yl, "field 'tvTxYl'", TextView.class);
        target.tvHxYl = Utils.findRequiredViewAsType(source, R.id.tv_hx_yl, "field 'tvHxYl'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_bu_yl, "field 'linBuYl' and method 'onViewClicked'");
        target.linBuYl = Utils.castView(view, R.id.lin_bu_yl, "field 'linBuYl'", LinearLayout.class);
        viewLinBuYl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTxYw = Utils.findRequiredViewAsType(source, R.id.tv_tx_yw, "field 'tvTxYw'", TextView.class);
        target.tvHxYw = Utils.findRequiredViewAsType(source, R.id.tv_hx_yw, "field 'tvHxYw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_bu_yw, "field 'linBuYw' and method 'onViewClicked'");
        target.linBuYw = Utils.castView(view, R.id.lin_bu_yw, "field 'linBuYw'", LinearLayout.class);
        viewLinBuYw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleReset = null;
        target.tvTxDl = null;
        target.tvHxDl = null;
        target.linBuDl = null;
        target.tvTxYl = null;
        target.tvHxYl = null;
        target.linBuYl = null;
        target.tvTxYw = null;
        target.tvHxYw = null;
        target.linBuYw = null;
        target.viewPager = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        viewLinBuDl.setOnClickListener(null);
        viewLinBuDl = null;
        viewLinBuYl.setOnClickListener(null);
        viewLinBuYl = null;
        viewLinBuYw.setOnClickListener(null);
        viewLinBuYw = null;
    }
}
