/*
 * Binds VideoPlayActivity's views. The constructor looks each view up by id in the given root,
 * which defaults to the activity's decor view, and stores it in the activity's fields. It also
 * sends debounced clicks on the surface view to onViewClicked. unbind undoes this only once,
 * nulling the fields and removing that listener; a second call throws IllegalStateException.
 */
package com.fenvatia.client.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  public VideoPlayActivity target;

  public View sfvView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sfv, "field 'sfv' and method 'onViewClicked'");
    target.sfv = Utils.castView(view, R.id.sfv, "field 'sfv'", SurfaceView.class);
    // The surface view is also kept here so that unbind can detach its click listener after the
    // activity's field has been cleared.
    sfvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.imBf = Utils.findRequiredViewAsType(source, R.id.im_bf, "field 'imBf'", ImageView.class);
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sfv = null;
    target.imBf = null;
    target.titleReset = null;

    sfvView.setOnClickListener(null);
    sfvView = null;
  }
}
