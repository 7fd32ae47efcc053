/*
 * Gives typed access to the image and three text views of the activity_welcome layout. The inflate
 * overloads and bind return the concrete holder through ViewDataBinding with the default binding
 * component. The constructor fixes each final field once.
 */
package com.fenlaza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.R;

/**
 * Typed holder for the activity_welcome layout.
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgWelcome;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFormal;

  @NonNull
  public final TextView tvTest;

  /**
   * The three TextView parameters are told apart only by position, so a subclass must pass
   * tvFinish, tvFormal and tvTest in that order.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgWelcome, TextView tvFinish, TextView tvFormal, TextView tvTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgWelcome = imgWelcome;
    this.tvFinish = tvFinish;
    this.tvFormal = tvFormal;
    this.tvTest = tvTest;
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityWelcomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_welcome, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns an unattached root.
    return inflate(inflater, null, false);
  }

  public static ActivityWelcomeBinding bind(View view) {
    return (ActivityWelcomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_welcome);
  }
}
