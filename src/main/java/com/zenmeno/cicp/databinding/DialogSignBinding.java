/*
 * Exposes the three TextViews of the dialog_sign layout as final fields. Static factories either
 * inflate that layout or wrap a view already inflated from it, using the default binding component
 * and casting the result to this type.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the dialog_sign layout.
 */
public abstract class DialogSignBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Keeps the views the subclass located by ID. _localFieldCount goes to the base class unchanged.
   */
  protected DialogSignBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btn, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }


  public static DialogSignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogSignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_sign, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSignBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a view hierarchy.
    return inflate(inflater, null, false);
  }

  public static DialogSignBinding bind(View view) {
    // Wraps an existing view rather than inflating; the view must come from dialog_sign for the
    // cast to hold.
    return (DialogSignBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_sign);
  }
}
