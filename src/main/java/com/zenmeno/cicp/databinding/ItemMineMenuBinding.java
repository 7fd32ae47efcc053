/*
 * Abstract view holder for the item_mine_menu layout: a title, a "more" text and a RecyclerView
 * for the section's content. It declares no data variables, so callers set the texts and the
 * list's adapter directly on these fields. The static factories inflate the layout or wrap an
 * inflated view.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the item_mine_menu layout.
 */
public abstract class ItemMineMenuBinding extends ViewDataBinding {
  /**
   * Nested list. Its adapter and layout manager are set by the caller, not by this binding.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes the views in the order rvContent, tvMore, tvTitle. This differs from their
   * slot order in the layout map.
   */
  protected ItemMineMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvContent, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvContent = rvContent;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }


  /**
   * With attachToRoot false, root only supplies layout params.
   */
  public static ItemMineMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemMineMenuBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_menu, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent.
   */
  public static ItemMineMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_mine_menu.
   */
  public static ItemMineMenuBinding bind(View view) {
    return (ItemMineMenuBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mine_menu);
  }
}
