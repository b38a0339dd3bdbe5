/*
 * Binds PictureEnActivity's title bar and PhotoView to its fields by id and clears them in unbind.
 * Butter Knife's Utils throws if either view is missing or has the wrong type. This binding sets
 * no listeners.
 */
package com.fenvatia.client.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.bm.library.PhotoView;
import com.fenvatia.client.R;

public class PictureEnActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a repeated unbind call throw.
     */
    public PictureEnActivity target;

    @UiThread
    public PictureEnActivity_ViewBinding(PictureEnActivity target) {
        // Looks views up under the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureEnActivity_ViewBinding(PictureEnActivity target, View source) {
        this.target = target;

        target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
        target.phView = Utils.findRequiredViewAsType(source, R.id.ph_view, "field 'phView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureEnActivity target = this.target;
        // A second unbind call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleReset = null;
        target.phView = null;
    }
}
