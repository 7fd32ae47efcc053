/*
 * Exposes the action bar and RecyclerView of the task-list layout as non-null fields, and creates
 * the binding through static inflate and bind factories that use the default binding component.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_task_list layout.
 */
public abstract class ActivityTaskListBinding extends ViewDataBinding {
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final RecyclerView rvContent;

  protected ActivityTaskListBinding(Object _bindingComponent, View _root, int _localFieldCount, MyActionBar myTitle, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTitle = myTitle;
    this.rvContent = rvContent;
  }


  /**
   * The library inflates R.layout.activity_task_list and returns its concrete binding, which is
   * cast to this type; attachToRoot decides whether the result is added to root.
   */
  public static ActivityTaskListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityTaskListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_task_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTaskListBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  public static ActivityTaskListBinding bind(View view) {
    return (ActivityTaskListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_task_list);
  }
}
