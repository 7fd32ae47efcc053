package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;
import com.zenmeno.cicp.bean.TaskListInfo;

/**
 * Typed holder for the item_task_list layout. It exposes six views and a bindable TaskListInfo
 * item.
 */
public abstract class ItemTaskListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgOpenMessage;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vNew;

  /**
   * Read by getItem. The implementation assigns it in setItem.
   */
  @Bindable
  protected TaskListInfo mItem;

  /**
   * Parameters are in alphabetical field order, which the implementation maps from slots 5, 1, 6,
   * 2, 4, 3.
   */
  protected ItemTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgOpenMessage, LinearLayout llMore, TextView tvContent, TextView tvTime,
      TextView tvTitle, View vNew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgOpenMessage = imgOpenMessage;
    this.llMore = llMore;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vNew = vNew;
  }

  /**
   * Accepts null. The implementation only stores the reference.
   */
  public abstract void setItem(TaskListInfo item);

  /**
   * Returns the last item given to setItem, or null before the first call.
   */
  public TaskListInfo getItem() {
    return mItem;
  }

  public static ItemTaskListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so adapters registered through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * ItemTaskListBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemTaskListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast fails with ClassCastException if the layout resolves to a different binding class.
    return (ItemTaskListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_task_list, root, attachToRoot, bindingComponent);
  }

  public static ItemTaskListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * ItemTaskListBinding#inflate(android.view.LayoutInflater)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemTaskListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // With no parent, the root element's layout params are not resolved against a parent.
    return (ItemTaskListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_task_list, null, false, bindingComponent);
  }

  public static ItemTaskListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link ItemTaskListBinding#bind(android.view.View)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemTaskListBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an inflated item_task_list layout.
    return (ItemTaskListBinding)bind(bindingComponent, view, R.layout.item_task_list);
  }
}
