/*
 * Binds CashwthActivity's views and clicks. The two-argument constructor finds each required view
 * by id in the source view and stores it in the matching activity field. For the four clickable
 * views it also keeps a reference and sets a listener that forwards the click to onViewClicked.
 * The one-argument constructor uses the window's decor view as the source. unbind clears every
 * field and listener the constructor set.
 */
package com.fenvatia.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaterel.thinklibrary.widget.CustomTitle;
import com.fenvatia.client.R;

public class CashwthActivity_ViewBinding implements Unbinder {
  public CashwthActivity target;

  /**
   * These references are kept only so that unbind can remove the listeners the constructor set.
   */
  public View view2131296803;

  public View view2131296371;

  public View view2131296331;

  public View view2131296629;

  @UiThread
  public CashwthActivity_ViewBinding(CashwthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashwthActivity_ViewBinding(final CashwthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.titleReset = Utils.findRequiredViewAsType(source, R.id.title_reset, "field 'titleReset'", CustomTitle.class);
    target.tvNaKh = Utils.findRequiredViewAsType(source, R.id.tv_na_kh, "field 'tvNaKh'", TextView.class);
    target.tvKaTy = Utils.findRequiredViewAsType(source, R.id.tv_ka_ty, "field 'tvKaTy'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qbtx, "field 'tvQbtx' and method 'onViewClicked'");
    target.tvQbtx = Utils.castView(view, R.id.tv_qbtx, "field 'tvQbtx'", TextView.class);
    view2131296803 = view;
    // The debouncing listener filters rapid repeated clicks, then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_xyb, "field 'edXyb' and method 'onViewClicked'");
    target.edXyb = Utils.castView(view, R.id.ed_xyb, "field 'edXyb'", TextView.class);
    view2131296371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edTvMo = Utils.findRequiredViewAsType(source, R.id.ed_tv_mo, "field 'edTvMo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cou_iv_clear, "field 'couIvClear' and method 'onViewClicked'");
    target.couIvClear = Utils.castView(view, R.id.cou_iv_clear, "field 'couIvClear'", ImageView.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_bu_se, "field 'reBuSe' and method 'onViewClicked'");
    target.reBuSe = Utils.castView(view, R.id.re_bu_se, "field 'reBuSe'", RelativeLayout.class);
    view2131296629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imCaTy = Utils.findRequiredViewAsType(source, R.id.im_ca_ty, "field 'imCaTy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashwthActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleReset = null;
    target.tvNaKh = null;
    target.tvKaTy = null;
    target.tvMoney = null;
    target.tvQbtx = null;
    target.edXyb = null;
    target.edTvMo = null;
    target.couIvClear = null;
    target.reBuSe = null;
    target.imCaTy = null;

    // Removing each listener drops its reference to the activity held through the target.
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296371.setOnClickListener(null);
    view2131296371 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296629.setOnClickListener(null);
    view2131296629 = null;
  }
}
