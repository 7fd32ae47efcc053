/*
 * Gives typed access to the login screen's views: the phone and password InputLayouts, the read
 * checkbox, the login button, the close icon, and the forget-password, code-login and
 * privacy-policy text views. inflate builds the layout and its binding together, while bind wraps
 * a view already inflated from activity_login. Both go through the default component and the
 * mappers, which return ActivityLoginBindingImpl.
 */
package com.fenlaza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenlaza.common.widget.InputLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.R;

/**
 * Typed holder for the activity_login layout.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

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
  public final TextView tvLoginCode;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * The eight views arrive already found, and the fields are final, so they stay the views of this
   * one inflation.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, ImageView imgClose, InputLayout phoneLayout, InputLayout pwdLayout, CheckBox rbRead, TextView tvForgetPwd, TextView tvLoginCode, TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.imgClose = imgClose;
    this.phoneLayout = phoneLayout;
    this.pwdLayout = pwdLayout;
    this.rbRead = rbRead;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginCode = tvLoginCode;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityLoginBinding bind(View view) {
    // Throws if the view's tag is missing or names another layout.
    return (ActivityLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
