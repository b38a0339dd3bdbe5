/*
 * Binds AnTwoActivity's seven view fields from a root view and sends clicks on five of them to
 * onViewClicked; unbind undoes all of it. Each clickable view is also kept in its own field, so
 * unbind can detach its listener after the activity's fields are cleared. The constructors are
 * marked for the UI thread, and unbind may succeed only once.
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

public class AnTwoActivity_ViewBinding implements Unbinder {
  public AnTwoActivity target;

  public View view7f090110;

  public View view7f090115;

  public View view7f090073;

  public View view7f0900e0;

  public View view7f0900e7;

  @UiThread
  public AnTwoActivity_ViewBinding(AnTwoActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnTwoActivity_ViewBinding(final AnTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, if the
    // id is absent or the view has a different type.
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_fm_bu, "field 'linFmBu' and method 'onViewClicked'");
    target.linFmBu = Utils.castView(view, R.id.lin_fm_bu, "field 'linFmBu'", LinearLayout.class);
    view7f090110 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so rapid
    // taps call onViewClicked once. The clicked view is passed through so the switch on its id
    // picks the right case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sp_bu, "field 'linSpBu' and method 'onViewClicked'");
    target.linSpBu = Utils.castView(view, R.id.lin_sp_bu, "field 'linSpBu'", LinearLayout.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
    target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_fm_zt, "field 'imFmZt' and method 'onViewClicked'");
    target.imFmZt = Utils.castView(view, R.id.im_fm_zt, "field 'imFmZt'", ImageView.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_sp_zt, "field 'imSpZt' and method 'onViewClicked'");
    target.imSpZt = Utils.castView(view, R.id.im_sp_zt, "field 'imSpZt'", ImageView.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnTwoActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listeners lets the activity and its views be released without
    // these references keeping them alive.
    target.titleReset = null;
    target.edName = null;
    target.linFmBu = null;
    target.linSpBu = null;
    target.edXyb = null;
    target.imFmZt = null;
    target.imSpZt = null;

    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
  }
}
