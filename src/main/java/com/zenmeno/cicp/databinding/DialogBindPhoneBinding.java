/*
 * Exposes two input fields and three text actions of a phone-binding dialog layout as non-null
 * fields, created through static inflate and bind factories backed by the library's default
 * binding component.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the dialog_bind_phone layout.
 */
public abstract class DialogBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGetCode;

  /**
   * edCode comes before edPhone because parameters follow field-name order. Both are EditText, so
   * a caller that swapped them would compile and mix up the two inputs.
   */
  protected DialogBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edCode, EditText edPhone, TextView tvCancel, TextView tvConfirm, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode = edCode;
    this.edPhone = edPhone;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGetCode = tvGetCode;
  }


  public static DialogBindPhoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogBindPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bind_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogBindPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Looks up the binding for an existing view by the dialog layout id and casts it to this type.
   */
  public static DialogBindPhoneBinding bind(View view) {
    return (DialogBindPhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_bind_phone);
  }
}
