/*
 * Connects AnOneActivity's fields to views found by id under the given root: a title, an image,
 * several text and edit fields, and four clickable views (re_tx, ed_xyb, tv_sf, tv_bq) whose
 * debounced clicks all go to the same onViewClicked, which must tell them apart by view id. unbind
 * nulls every field and click listener and can run only once per binding.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class AnOneActivity_ViewBinding implements Unbinder {
  public AnOneActivity target;

  public View viewReTx;

  public View viewEdXyb;

  public View viewTvSf;

  public View viewTvBq;

  @UiThread
  public AnOneActivity_ViewBinding(AnOneActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnOneActivity_ViewBinding(final AnOneActivity target, View source) {
    this.target = target;

    View view;
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.imTx = Utils.findRequiredViewAsType(source, R.id.im_tx, "field 'imTx'", ImageView.class);
    // Looked up as a plain View first so the same instance can take the click listener and be kept
    // in viewReTx for unbind; castView then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.re_tx, "field 'reTx' and method 'onViewClicked'");
    target.reTx = Utils.castView(view, R.id.re_tx, "field 'reTx'", RelativeLayout.class);
    viewReTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEdGuangbi = Utils.findRequiredViewAsType(source, R.id.tv_ed_guangbi, "field 'tvEdGuangbi'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvEdGuangbiao = Utils.findRequiredViewAsType(source, R.id.tv_ed_guangbiao, "field 'tvEdGuangbiao'", TextView.class);
    // Same click path for ed_xyb, bound as a TextView; a layout view of another type makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
    target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
    viewEdXyb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; an absent id or a wrong type throws
    // during binding.
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sf, "field 'tvSf' and method 'onViewClicked'");
    target.tvSf = Utils.castView(view, R.id.tv_sf, "field 'tvSf'", TextView.class);
    viewTvSf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linWh = Utils.findRequiredViewAsType(source, R.id.lin_wh, "field 'linWh'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bq, "field 'tvBq' and method 'onViewClicked'");
    target.tvBq = Utils.castView(view, R.id.tv_bq, "field 'tvBq'", TextView.class);
    viewTvBq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three edit fields are bound without listeners and need the ids ed_pt, ed_pt_id and
    // ed_fs_num in the layout.
    target.edPt = Utils.findRequiredViewAsType(source, R.id.ed_pt, "field 'edPt'", EditText.class);
    target.edPtId = Utils.findRequiredViewAsType(source, R.id.ed_pt_id, "field 'edPtId'", EditText.class);
    target.edFsNum = Utils.findRequiredViewAsType(source, R.id.ed_fs_num, "field 'edFsNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnOneActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReset = null;
    target.imTx = null;
    target.reTx = null;
    target.tvEdGuangbi = null;
    target.edContent = null;
    target.tvEdGuangbiao = null;
    target.edXyb = null;
    target.edName = null;
    target.tvSf = null;
    target.linWh = null;
    target.tvBq = null;
    target.edPt = null;
    target.edPtId = null;
    target.edFsNum = null;

    // Each listener is removed before its view reference is dropped; clearing the field first
    // would leave no handle to detach it, and the listener would still hold the activity.
    viewReTx.setOnClickListener(null);
    viewReTx = null;
    viewEdXyb.setOnClickListener(null);
    viewEdXyb = null;
    viewTvSf.setOnClickListener(null);
    viewTvSf = null;
    viewTvBq.setOnClickListener(null);
    viewTvBq = null;
  }
}
