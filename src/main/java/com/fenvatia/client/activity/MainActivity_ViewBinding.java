/*
 * The constructor fills each of MainActivity's fields from source and gives the four tab layouts a
 * click listener, keeping those views in their own fields. unbind nulls the activity's fields,
 * then removes the four listeners; it may run only once.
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

import com.fenvatia.client.R;
import com.fenvatia.client.widght.CustomViewPager;

/**
 * Binds MainActivity's pager and its four bottom tabs; each tab layout's click goes to
 * onViewClicked, which tells them apart by id.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind; a second call sees null and throws.
   */
  public MainActivity target;

  /**
   * Each clickable tab view is kept here so unbind can remove its listener after the activity's
   * field is cleared.
   */
  public View viewLinBuGr;

  public View viewLinBuQy;

  public View viewLinBuQb;

  public View viewLinBuWd;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of that class, so a
    // layout mismatch shows up when binding, not on first use.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.imGr = Utils.findRequiredViewAsType(source, R.id.im_gr, "field 'imGr'", ImageView.class);
    target.tvGr = Utils.findRequiredViewAsType(source, R.id.tv_gr, "field 'tvGr'", TextView.class);
    // A clickable tab is found once, cast into the activity's field, saved in its own holder and
    // given a listener; the same four steps repeat for the other three tabs.
    view = Utils.findRequiredView(source, R.id.lin_bu_gr, "field 'linBuGr' and method 'onViewClicked'");
    target.linBuGr = Utils.castView(view, R.id.lin_bu_gr, "field 'linBuGr'", LinearLayout.class);
    viewLinBuGr = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imQy = Utils.findRequiredViewAsType(source, R.id.im_qy, "field 'imQy'", ImageView.class);
    target.tvQy = Utils.findRequiredViewAsType(source, R.id.tv_qy, "field 'tvQy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_bu_qy, "field 'linBuQy' and method 'onViewClicked'");
    target.linBuQy = Utils.castView(view, R.id.lin_bu_qy, "field 'linBuQy'", LinearLayout.class);
    viewLinBuQy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imQb = Utils.findRequiredViewAsType(source, R.id.im_qb, "field 'imQb'", ImageView.class);
    target.tvQb = Utils.findRequiredViewAsType(source, R.id.tv_qb, "field 'tvQb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_bu_qb, "field 'linBuQb' and method 'onViewClicked'");
    target.linBuQb = Utils.castView(view, R.id.lin_bu_qb, "field 'linBuQb'", LinearLayout.class);
    viewLinBuQb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imWd = Utils.findRequiredViewAsType(source, R.id.im_wd, "field 'imWd'", ImageView.class);
    target.tvWd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tvWd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_bu_wd, "field 'linBuWd' and method 'onViewClicked'");
    target.linBuWd = Utils.castView(view, R.id.lin_bu_wd, "field 'linBuWd'", LinearLayout.class);
    viewLinBuWd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // this.target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Uses the local copy, since this.target is already null at this point.
    target.viewPager = null;
    target.imGr = null;
    target.tvGr = null;
    target.linBuGr = null;
    target.imQy = null;
    target.tvQy = null;
    target.linBuQy = null;
    target.imQb = null;
    target.tvQb = null;
    target.linBuQb = null;
    target.imWd = null;
    target.tvWd = null;
    target.linBuWd = null;

    // The listeners are removed through the kept views, as the activity's fields were nulled
    // above.
    viewLinBuGr.setOnClickListener(null);
    viewLinBuGr = null;
    viewLinBuQy.setOnClickListener(null);
    viewLinBuQy = null;
    viewLinBuQb.setOnClickListener(null);
    viewLinBuQb = null;
    viewLinBuWd.setOnClickListener(null);
    viewLinBuWd = null;
  }
}
