/*
 * Exposes the six TextViews of the item_address layout (name, phone, address, default, edit and
 * delete) as final fields. Its static methods either inflate that layout or bind an existing view
 * of it, each through the default binding component.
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
 * Typed holder for the item_address layout.
 */
public abstract class ItemAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  /**
   * The parameters are in alphabetical order, not layout order; the subclass must pass each view
   * in the matching position.
   */
  protected ItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAddress, TextView tvDefault, TextView tvDelete, TextView tvEdit, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddress = tvAddress;
    this.tvDefault = tvDefault;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }


  public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return (ItemAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAddressBinding inflate(LayoutInflater inflater) {
    // A null parent with false, so the item view is returned unattached.
    return inflate(inflater, null, false);
  }

  public static ItemAddressBinding bind(View view) {
    // Binds a view already inflated from item_address; the cast assumes it was built from that
    // layout.
    return (ItemAddressBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_address);
  }
}
