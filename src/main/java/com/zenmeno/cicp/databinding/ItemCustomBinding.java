/*
 * Abstract view holder for the item_custom layout. It exposes the layout's three child views as
 * final fields and offers static factories that either inflate the layout or wrap a view that is
 * already inflated. ItemCustomBindingImpl fills the fields from its mapped view array, and callers
 * push data in through setVariable.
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
 * Typed holder for the item_custom layout.
 */
public abstract class ItemCustomBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  @NonNull
  public final View msgUnreadText;

  @NonNull
  public final TextView nameText;

  /**
   * The view arguments arrive already looked up by the subclass, so these fields never change
   * after construction.
   */
  protected ItemCustomBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countText, View msgUnreadText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.msgUnreadText = msgUnreadText;
    this.nameText = nameText;
  }


  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   * The default binding component is passed through unchanged.
   */
  public static ItemCustomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemCustomBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_custom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the root view gets no parent layout params until it is added somewhere.
   */
  public static ItemCustomBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Wraps a view already inflated from item_custom. The layout id picks which binding class takes
   * it.
   */
  public static ItemCustomBinding bind(View view) {
    return (ItemCustomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_custom);
  }
}
