package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the multi_device_item layout. It has no data variables, so callers fill the
 * checkbox and the two text views directly.
 */
public abstract class MultiDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbDevice;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvSeriesNo;

  /**
   * Parameters are in alphabetical field order, which the implementation maps from slots 3, 1, 2.
   */
  protected MultiDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbDevice, TextView tvGoodsName, TextView tvSeriesNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDevice = cbDevice;
    this.tvGoodsName = tvGoodsName;
    this.tvSeriesNo = tvSeriesNo;
  }

  public static MultiDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so adapters registered through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * MultiDeviceItemBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static MultiDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast fails with ClassCastException if the layout resolves to a different binding class.
    return (MultiDeviceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.multi_device_item, root, attachToRoot, bindingComponent);
  }

  public static MultiDeviceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * MultiDeviceItemBinding#inflate(android.view.LayoutInflater)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static MultiDeviceItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // With no parent, the root element's layout params are not resolved against a parent.
    return (MultiDeviceItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.multi_device_item, null, false, bindingComponent);
  }

  public static MultiDeviceItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link MultiDeviceItemBinding#bind(android.view.View)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static MultiDeviceItemBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an inflated multi_device_item layout.
    return (MultiDeviceItemBinding)bind(bindingComponent, view, R.layout.multi_device_item);
  }
}
