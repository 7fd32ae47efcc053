/*
 * Gives typed access to the activity_scan_qrcode_login layout, exposing its MyActionBar title as
 * myTitle and a TextView as tvName. inflate builds the tree from
 * R.layout.activity_scan_qrcode_login with the default binding component, bind wraps an existing
 * tree, and the concrete subclass fills both fields through the protected constructor.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_scan_qrcode_login layout.
 */
public abstract class ActivityScanQrcodeLoginBinding extends ViewDataBinding {
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final TextView tvName;

  protected ActivityScanQrcodeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, MyActionBar myTitle, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTitle = myTitle;
    this.tvName = tvName;
  }


  public static ActivityScanQrcodeLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityScanQrcodeLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_qrcode_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Leaves the new tree detached by passing a null parent and attachToRoot false.
   */
  public static ActivityScanQrcodeLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScanQrcodeLoginBinding bind(View view) {
    return (ActivityScanQrcodeLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan_qrcode_login);
  }
}
