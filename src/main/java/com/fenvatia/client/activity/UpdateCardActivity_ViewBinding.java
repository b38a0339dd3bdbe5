/*
 * Generated ButterKnife binder that fills UpdateCardActivity's view fields from its layout and
 * routes clicks on the submit view to onViewClicked. unbind clears those fields and removes the
 * listener again.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class UpdateCardActivity_ViewBinding implements Unbinder {
  public UpdateCardActivity target;

  public View edXybView;

  @UiThread
  public UpdateCardActivity_ViewBinding(UpdateCardActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCardActivity_ViewBinding(final UpdateCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, instead of
    // leaving the field null.
    target.edTvMo1 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo1, "field 'edTvMo1'", EditText.class);
    target.edTvMo2 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo2, "field 'edTvMo2'", EditText.class);
    target.edTvMo3 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo3, "field 'edTvMo3'", EditText.class);
    target.edTvMo4 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo4, "field 'edTvMo4'", EditText.class);
    target.edTvMo5 = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo5, "field 'edTvMo5'", EditText.class);
    // The submit view is also kept in edXybView so unbind can detach its listener.
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
    target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
    edXybView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.linBuDanwei = Utils.findRequiredViewAsType(source, R.id.lin_bu_danwei, "field 'linBuDanwei'", LinearLayout.class);
    target.liCaKh = Utils.findRequiredViewAsType(source, R.id.li_ca_kh, "field 'liCaKh'", LinearLayout.class);
    target.idSfCa = Utils.findRequiredViewAsType(source, R.id.id_sf_ca, "field 'idSfCa'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCardActivity target = this.target;
    // A second unbind throws. target is cleared first, so this binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTvMo1 = null;
    target.edTvMo2 = null;
    target.edTvMo3 = null;
    target.edTvMo4 = null;
    target.edTvMo5 = null;
    target.edXyb = null;
    target.titleReset = null;
    target.linBuDanwei = null;
    target.liCaKh = null;
    target.idSfCa = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    edXybView.setOnClickListener(null);
    edXybView = null;
  }
}
