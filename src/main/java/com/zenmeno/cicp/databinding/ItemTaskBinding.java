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
 * Typed holder for the item_task layout. It has no data variables, so callers set content directly
 * on the three exposed views.
 */
public abstract class ItemTaskBinding extends ViewDataBinding {
  @NonNull
  public final TextView countText;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View msgUnreadText;

  @NonNull
  public final TextView nameText;

  /**
   * The views arrive already looked up, and the final fields are never reassigned.
   */
  protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countText, View msgUnreadText, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.msgUnreadText = msgUnreadText;
    this.nameText = nameText;
  }

  public static ItemTaskBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so adapters registered through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * ItemTaskBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemTaskBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast fails with ClassCastException if the layout resolves to a different binding class.
    return (ItemTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_task, root, attachToRoot, bindingComponent);
  }

  public static ItemTaskBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * ItemTaskBinding#inflate(android.view.LayoutInflater)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemTaskBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // With no parent, the root element's layout params are not resolved against a parent.
    return (ItemTaskBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_task, null, false, bindingComponent);
  }

  public static ItemTaskBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link ItemTaskBinding#bind(android.view.View)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemTaskBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an inflated item_task layout.
    return (ItemTaskBinding)bind(bindingComponent, view, R.layout.item_task);
  }
}
