/*
 * Looks up a single RecyclerView inside the root view passed in and assigns it to the fragment's
 * recyclerView field. unbind releases the stored target and then sets that field back to null.
 */
package com.fenvatia.client.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvatia.client.R;

/**
 * Binds SePerBankFragment's card list from source. It has no click bindings, and it can be unbound only
 * once.
 */
public class SePerBankFragment_ViewBinding implements Unbinder {
  public SePerBankFragment target;

  @UiThread
  public SePerBankFragment_ViewBinding(SePerBankFragment target, View source) {
    this.target = target;

    // Fails when source has no view with this id; the quoted string names the field in the
    // exception it throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SePerBankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
