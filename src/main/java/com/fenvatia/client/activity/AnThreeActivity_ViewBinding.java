/*
 * Connects AnThreeActivity's annotated fields to views found under a source view, and sends taps
 * on lin_zq and ed_xyb to onViewClicked through DebouncingOnClickListener. The constructor fills
 * every field. unbind reverses this by nulling the fields and removing the two click listeners,
 * and it can run only once.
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

public class AnThreeActivity_ViewBinding implements Unbinder {
  public AnThreeActivity target;

  /**
   * The two clickable views are kept so unbind can clear their listeners.
   */
  public View view7f090120;

  public View view7f090073;

  @UiThread
  public AnThreeActivity_ViewBinding(AnThreeActivity target) {
    // When only the activity is given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnThreeActivity_ViewBinding(final AnThreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent or has the wrong type, so the layout must
    // contain every bound id.
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'sbSwitch'", SwitchButton.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", TextView.class);
    // Each clickable view is looked up once and then cast, so the field and the listener share the
    // same instance.
    view = Utils.findRequiredView(source, R.id.lin_zq, "field 'linZq' and method 'onViewClicked'");
    target.linZq = Utils.castView(view, R.id.lin_zq, "field 'linZq'", LinearLayout.class);
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jtRi = Utils.findRequiredViewAsType(source, R.id.jt_ri, "field 'jtRi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
    target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnThreeActivity target = this.target;
    // A second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReset = null;
    target.sbSwitch = null;
    target.edName = null;
    target.linZq = null;
    target.jtRi = null;
    target.edXyb = null;
    target.tvTime = null;

    // Removing the listeners drops the callbacks that reference the activity.
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
