/*
 * Binds the card-selection screen's views to its fields and routes taps on the two tab rows into
 * onViewClicked. The two tab views are also kept in this binding's own fields, so unbind can
 * detach their listeners after clearing the activity's fields.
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

public class SelectcardActivity_ViewBinding implements Unbinder {
    public SelectcardActivity target;

    public View linBuTxView;
    public View linBuHbView;

    @UiThread
    public SelectcardActivity_ViewBinding(SelectcardActivity target) {
        // The decor view is the search root, so every bound id must be somewhere in the activity's
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectcardActivity_ViewBinding(final SelectcardActivity target, View source) {
        this.target = target;

        target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
        target.tvTxZi = Utils.findRequiredViewAsType(source, R.id.tv_tx_zi, "field 'tvTxZi'", TextView.class);
        target.tvTxHx = Utils.findRequiredViewAsType(source, R.id.tv_tx_hx, "field 'tvTxHx'", TextView.class);
        View view;
        // The description names both the field and the method, so a missing id reports both uses
        // that depend on it.
        view = Utils.findRequiredView(source, R.id.lin_bu_tx, "field 'linBuTx' and method 'onViewClicked'");
        target.linBuTx = Utils.castView(view, R.id.lin_bu_tx, "field 'linBuTx'", LinearLayout.class);
        linBuTxView = view;
        // Taps go through a debouncing listener, which drops rapid repeat clicks before passing
        // the tapped view to onViewClicked. There the view's id picks the page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvHbZi = Utils.findRequiredViewAsType(source, R.id.tv_hb_zi, "field 'tvHbZi'", TextView.class);
        target.tvHbHx = Utils.findRequiredViewAsType(source, R.id.tv_hb_hx, "field 'tvHbHx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_bu_hb, "field 'linBuHb' and method 'onViewClicked'");
        target.linBuHb = Utils.castView(view, R.id.lin_bu_hb, "field 'linBuHb'", LinearLayout.class);
        linBuHbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectcardActivity target = this.target;
        // Calling unbind twice throws. The target is cleared first so this binding no longer holds
        // the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleReset = null;
        target.tvTxZi = null;
        target.tvTxHx = null;
        target.linBuTx = null;
        target.tvHbZi = null;
        target.tvHbHx = null;
        target.linBuHb = null;
        target.viewPager = null;

        // Removing the listeners drops their references to the activity. Both views are always set
        // by the constructor, so they are non-null here on the first unbind.
        linBuTxView.setOnClickListener(null);
        linBuTxView = null;
        linBuHbView.setOnClickListener(null);
        linBuHbView = null;
    }
}
