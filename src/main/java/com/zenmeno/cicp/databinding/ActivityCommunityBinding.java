/*
 * Gives typed access to the activity_community layout, whose only named child is the MyActionBar
 * held in myTitle. Callers get an instance through inflate or bind, which both pass the layout id
 * and the default binding component, and the concrete subclass fills myTitle from the mapped
 * views.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_community layout.
 */
public abstract class ActivityCommunityBinding extends ViewDataBinding {
  @NonNull
  public final MyActionBar myTitle;

  protected ActivityCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount, MyActionBar myTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTitle = myTitle;
  }


  public static ActivityCommunityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityCommunityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_community, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the returned root is not attached to any container.
   */
  public static ActivityCommunityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCommunityBinding bind(View view) {
    return (ActivityCommunityBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_community);
  }
}
