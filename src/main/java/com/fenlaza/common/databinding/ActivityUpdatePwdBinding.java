/*
 * Gives typed access to seven views of the activity_update_pwd layout: three InputLayout fields
 * plus an EditText, a button, an image and a text view. The static inflate overloads create the
 * tree through inflateInternal, while bind attaches to an existing root. Both use the default
 * binding component, and the constructor fixes every final field once.
 */
package com.fenlaza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenlaza.common.widget.InputLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.R;

/**
 * Typed holder for the activity_update_pwd layout.
 */
public abstract class ActivityUpdatePwdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final InputLayout newPwdLayout;

  @NonNull
  public final InputLayout phoneLayout;

  @NonNull
  public final InputLayout pwdLayout;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Each view is stored by parameter position. The three InputLayout parameters share a type, so
   * only their order keeps newPwdLayout, phoneLayout and pwdLayout apart.
   */
  protected ActivityUpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, EditText edCode, ImageView imgClose, InputLayout newPwdLayout, InputLayout phoneLayout, InputLayout pwdLayout, TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.edCode = edCode;
    this.imgClose = imgClose;
    this.newPwdLayout = newPwdLayout;
    this.phoneLayout = phoneLayout;
    this.pwdLayout = pwdLayout;
    this.tvGetCode = tvGetCode;
  }

  public static ActivityUpdatePwdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityUpdatePwdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_pwd, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUpdatePwdBinding inflate(LayoutInflater inflater) {
    // Returns a detached root, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  public static ActivityUpdatePwdBinding bind(View view) {
    return (ActivityUpdatePwdBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_update_pwd);
  }
}
