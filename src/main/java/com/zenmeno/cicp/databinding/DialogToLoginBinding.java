/*
 * Gives typed access to the btn, tvHint and tvToLogin TextViews of the dialog_to_login layout. It
 * offers two inflate paths and one bind path, each routed through the default binding component
 * and cast to this type.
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
 * Typed holder for the dialog_to_login layout.
 */
public abstract class DialogToLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvToLogin;

  /**
   * The three views arrive already found by the subclass; this constructor only stores them in the
   * final fields.
   */
  protected DialogToLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btn, TextView tvHint, TextView tvToLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.tvHint = tvHint;
    this.tvToLogin = tvToLogin;
  }


  public static DialogToLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (DialogToLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_to_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogToLoginBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  public static DialogToLoginBinding bind(View view) {
    // For a view inflated elsewhere from dialog_to_login; no new views are created.
    return (DialogToLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_to_login);
  }
}
