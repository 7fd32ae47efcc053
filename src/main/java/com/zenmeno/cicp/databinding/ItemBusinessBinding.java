/*
 * Carries a Business value for the item_business layout, which exposes no child views. Subclasses
 * decide how setBusiness stores the value; getBusiness reads it back. Static factories inflate the
 * layout or bind an existing view of it through the default binding component.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.zenmeno.cicp.bean.Business;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the item_business layout.
 */
public abstract class ItemBusinessBinding extends ViewDataBinding {
  /**
   * Null until setBusiness assigns it; getBusiness returns it as is.
   */
  protected Business mBusiness;

  protected ItemBusinessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Subclasses must store the value in mBusiness for getBusiness to return it.
   */
  public abstract void setBusiness(Business business);

  public Business getBusiness() {
    return mBusiness;
  }


  public static ItemBusinessBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemBusinessBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_business, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBusinessBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  public static ItemBusinessBinding bind(View view) {
    // Wraps an existing item_business view; no new views are made.
    return (ItemBusinessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_business);
  }
}
