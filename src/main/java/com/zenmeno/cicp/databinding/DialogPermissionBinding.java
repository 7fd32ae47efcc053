/*
 * Exposes the hint and two action texts of a permission dialog layout as non-null fields, created
 * through static inflate and bind factories that use the default binding component.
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
 * Typed holder for the dialog_permission layout.
 */
public abstract class DialogPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOk;

  /**
   * Parameters follow field-name order: tvClean, tvHint, tvOk. All three are TextView, so the
   * compiler cannot catch a misordered call.
   */
  protected DialogPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClean, TextView tvHint, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClean = tvClean;
    this.tvHint = tvHint;
    this.tvOk = tvOk;
  }


  /**
   * The library inflates R.layout.dialog_permission and returns its concrete binding, which is
   * cast to this type.
   */
  public static DialogPermissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogPermissionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPermissionBinding bind(View view) {
    return (DialogPermissionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_permission);
  }
}
