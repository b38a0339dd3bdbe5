/*
 * Looks up six views of a RedevnActivity by id under a root view and stores each, cast to its
 * expected type, in the activity's public fields. unbind later nulls those fields. No click
 * listeners are attached, so the binding keeps only the target.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RedevnActivity_ViewBinding implements Unbinder {
    public RedevnActivity target;

    @UiThread
    public RedevnActivity_ViewBinding(RedevnActivity target) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedevnActivity_ViewBinding(RedevnActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view is not of the given class,
        // and the quoted field description names the field in that failure.
        target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvSqGr = Utils.findRequiredViewAsType(source, R.id.tv_sq_gr, "field 'tvSqGr'", TextView.class);
        target.tvLiJe = Utils.findRequiredViewAsType(source, R.id.tv_li_je, "field 'tvLiJe'", TextView.class);
        target.tvLjRs = Utils.findRequiredViewAsType(source, R.id.tv_lj_rs, "field 'tvLjRs'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedevnActivity target = this.target;
        // A second unbind throws here. The target is cleared before the fields so this binding no
        // longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleReset = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvSqGr = null;
        target.tvLiJe = null;
        target.tvLjRs = null;
    }
}
