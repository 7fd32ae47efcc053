/*
 * Abstract view holder for the item_mine_service layout. It has no id-mapped child views and
 * carries one MineItem variable. The static factories inflate or wrap the layout, setItem is left
 * to ItemMineServiceBindingImpl, and getItem returns the last value set.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.zenmeno.cicp.ui.mine.MineItem;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the item_mine_service layout.
 */
public abstract class ItemMineServiceBinding extends ViewDataBinding {
  /**
   * Holds the last item given to setItem, null included.
   */
  protected MineItem mItem;

  /**
   * Takes no view arguments because no child view in this layout is exposed.
   */
  protected ItemMineServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(MineItem item);

  public MineItem getItem() {
    return mItem;
  }


  /**
   * With attachToRoot false, root only supplies layout params.
   */
  public static ItemMineServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemMineServiceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_service, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent.
   */
  public static ItemMineServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_mine_service.
   */
  public static ItemMineServiceBinding bind(View view) {
    return (ItemMineServiceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mine_service);
  }
}
