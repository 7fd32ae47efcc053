package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.base.widget.MyActionBar;
import com.zenmeno.cicp.R;

/**
 * Typed holder for the multi_device_activity layout. It has no data variables, and the layout root
 * itself is exposed as rootView.
 */
public abstract class MultiDeviceActivityBinding extends ViewDataBinding {
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is slot 0 of the mapped views, the same view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Views arrive already looked up, and the final fields are never reassigned.
   */
  protected MultiDeviceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyActionBar myTitle, RecyclerView recyclerView, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTitle = myTitle;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  public static MultiDeviceActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so adapters registered through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * MultiDeviceActivityBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static MultiDeviceActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast fails with ClassCastException if the layout resolves to a different binding class.
    return (MultiDeviceActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.multi_device_activity, root, attachToRoot, bindingComponent);
  }

  public static MultiDeviceActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * MultiDeviceActivityBinding#inflate(android.view.LayoutInflater)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static MultiDeviceActivityBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // With no parent, the root element's layout params are not resolved against a parent.
    return (MultiDeviceActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.multi_device_activity, null, false, bindingComponent);
  }

  public static MultiDeviceActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link MultiDeviceActivityBinding#bind(android.view.View)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static MultiDeviceActivityBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an inflated multi_device_activity layout.
    return (MultiDeviceActivityBinding)bind(bindingComponent, view, R.layout.multi_device_activity);
  }
}
