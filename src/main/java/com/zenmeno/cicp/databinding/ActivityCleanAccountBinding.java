/*
 * Gives the clean-account screen typed, non-null handles to its title bar, state image, state
 * text, hint text and submit button. inflate and bind build or wrap the view tree with the default
 * binding component and cast the result. ActivityCleanAccountBindingImpl feeds the constructor its
 * five views in field-name order.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_clean_account layout.
 */
public abstract class ActivityCleanAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgState;

  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvState;

  /**
   * Each view field is final and set only here, so a binding never swaps its views.
   */
  protected ActivityCleanAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, ImageView imgState, MyActionBar myTitle, TextView tvHint, TextView tvState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.imgState = imgState;
    this.myTitle = myTitle;
    this.tvHint = tvHint;
    this.tvState = tvState;
  }


  public static ActivityCleanAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityCleanAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_clean_account, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCleanAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated activity_clean_account layout.
   */
  public static ActivityCleanAccountBinding bind(View view) {
    return (ActivityCleanAccountBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_clean_account);
  }
}
