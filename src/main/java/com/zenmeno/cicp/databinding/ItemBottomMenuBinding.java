/*
 * Exposes the ImageView and TextView of the item_bottom_menu layout as menuIconImg and menuText.
 * Static factories inflate the layout, or wrap an already inflated view of it, through the default
 * binding component.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the item_bottom_menu layout.
 */
public abstract class ItemBottomMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView menuIconImg;

  @NonNull
  public final TextView menuText;

  /**
   * Holds the two views found by the subclass, in parameter order: image first, then text.
   */
  protected ItemBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView menuIconImg, TextView menuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuIconImg = menuIconImg;
    this.menuText = menuText;
  }


  public static ItemBottomMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root; with false root only shapes layout parameters.
    return (ItemBottomMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_bottom_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBottomMenuBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the menu item view comes back detached.
    return inflate(inflater, null, false);
  }

  public static ItemBottomMenuBinding bind(View view) {
    return (ItemBottomMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_bottom_menu);
  }
}
