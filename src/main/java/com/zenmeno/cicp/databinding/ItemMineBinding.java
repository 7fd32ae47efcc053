/*
 * Abstract view holder for the item_mine layout, with an icon view, a name view and one
 * MineWorkInfo variable. The static factories inflate or wrap the layout. setItem is left to
 * ItemMineBindingImpl, which writes the item into both views, while getItem returns whatever was
 * last set.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.zenmeno.cicp.bean.MineWorkInfo;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the item_mine layout.
 */
public abstract class ItemMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Holds the last item passed to setItem, null included. It stays null until setItem is first
   * called.
   */
  protected MineWorkInfo mItem;

  protected ItemMineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  /**
   * Implementations store the item and update the views from it.
   */
  public abstract void setItem(MineWorkInfo item);

  public MineWorkInfo getItem() {
    return mItem;
  }


  /**
   * With attachToRoot false, root only supplies layout params.
   */
  public static ItemMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemMineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_mine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller attaches the view later.
   */
  public static ItemMineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_mine.
   */
  public static ItemMineBinding bind(View view) {
    return (ItemMineBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mine);
  }
}
