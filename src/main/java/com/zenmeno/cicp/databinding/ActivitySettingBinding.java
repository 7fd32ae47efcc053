/*
 * Holds fourteen non-null view references for a settings screen and offers static factories to
 * create them. Both inflate overloads and bind go through the library with the default binding
 * component and then cast the result to this type. The concrete subclass fills the fields once in
 * its constructor, and they never change afterward.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_setting layout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoginOut;

  @NonNull
  public final CheckBox imgShowPrice;

  @NonNull
  public final LinearLayout llChangeL;

  @NonNull
  public final LinearLayout llShowPrice;

  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCertificationCenter;

  @NonNull
  public final TextView tvCleanAccount;

  @NonNull
  public final TextView tvDeatils;

  @NonNull
  public final TextView tvMineDevice;

  @NonNull
  public final TextView tvPersonalizedRecommendation;

  @NonNull
  public final TextView tvProceeds;

  @NonNull
  public final TextView tvUpdatePwd;

  /**
   * Fields are assigned in parameter order, which follows the field names alphabetically. A
   * subclass must pass the views in exactly this order: several share the TextView type, so a swap
   * would compile but bind the wrong view. _localFieldCount is passed through to the base class.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLoginOut, CheckBox imgShowPrice, LinearLayout llChangeL, LinearLayout llShowPrice, MyActionBar myTitle, TextView tvAbout, TextView tvAddress, TextView tvCertificationCenter, TextView tvCleanAccount, TextView tvDeatils, TextView tvMineDevice, TextView tvPersonalizedRecommendation, TextView tvProceeds, TextView tvUpdatePwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginOut = btnLoginOut;
    this.imgShowPrice = imgShowPrice;
    this.llChangeL = llChangeL;
    this.llShowPrice = llShowPrice;
    this.myTitle = myTitle;
    this.tvAbout = tvAbout;
    this.tvAddress = tvAddress;
    this.tvCertificationCenter = tvCertificationCenter;
    this.tvCleanAccount = tvCleanAccount;
    this.tvDeatils = tvDeatils;
    this.tvMineDevice = tvMineDevice;
    this.tvPersonalizedRecommendation = tvPersonalizedRecommendation;
    this.tvProceeds = tvProceeds;
    this.tvUpdatePwd = tvUpdatePwd;
  }


  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivitySettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means nothing is attached and LayoutInflater does not apply the root's
    // XML layout parameters, so the caller must set parameters when adding the view.
    return inflate(inflater, null, false);
  }

  /**
   * Casts whatever binding the library returns for this view and this layout id, so the view must
   * come from this layout.
   */
  public static ActivitySettingBinding bind(View view) {
    return (ActivitySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
  }
}
