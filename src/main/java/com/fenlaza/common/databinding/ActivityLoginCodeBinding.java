/*
 * Gives typed access to the ten views of the activity_login_code layout and provides the entry
 * points that produce such a holder. inflate builds the view tree through
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. Both use the default
 * binding component and cast the result to this type. Each field is final and set once in the
 * constructor, so a reference never changes for the life of the holder.
 */
package com.fenlaza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenlaza.common.widget.InputLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.R;

/**
 * Typed holder for the activity_login_code layout.
 */
public abstract class ActivityLoginCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final InputLayout phoneLayout;

  @NonNull
  public final InputLayout pwdLayout;

  @NonNull
  public final CheckBox rbRead;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvToPwdLogin;

  /**
   * Views are assigned by position, so a subclass must pass them in exactly this parameter order.
   * Swapping two TextView arguments would still compile but would wire the wrong widgets to the
   * fields.
   */
  protected ActivityLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, EditText edCode, ImageView imgClose, InputLayout phoneLayout, InputLayout pwdLayout, CheckBox rbRead, TextView tvForgetPwd, TextView tvGetCode, TextView tvPrivacyPolicy, TextView tvToPwdLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edCode = edCode;
    this.imgClose = imgClose;
    this.phoneLayout = phoneLayout;
    this.pwdLayout = pwdLayout;
    this.rbRead = rbRead;
    this.tvForgetPwd = tvForgetPwd;
    this.tvGetCode = tvGetCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvToPwdLogin = tvToPwdLogin;
  }

  public static ActivityLoginCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityLoginCodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_code, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginCodeBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginCodeBinding bind(View view) {
    return (ActivityLoginCodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login_code);
  }
}
