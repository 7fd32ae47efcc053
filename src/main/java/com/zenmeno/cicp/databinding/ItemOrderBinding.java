/*
 * Abstract view holder for the item_order layout, with no exposed child views and one OrderType
 * variable. The static factories inflate the layout or wrap an inflated view. setOrderType is left
 * to ItemOrderBindingImpl, and getOrderType returns the last value set.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.zenmeno.cicp.bean.OrderType;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the item_order layout.
 */
public abstract class ItemOrderBinding extends ViewDataBinding {
  /**
   * Holds the last value given to setOrderType, null included.
   */
  protected OrderType mOrderType;

  /**
   * Takes no view arguments because the layout exposes no child views.
   */
  protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOrderType(OrderType orderType);

  public OrderType getOrderType() {
    return mOrderType;
  }


  /**
   * With attachToRoot false, root only supplies layout params.
   */
  public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent.
   */
  public static ItemOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_order.
   */
  public static ItemOrderBinding bind(View view) {
    return (ItemOrderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_order);
  }
}
