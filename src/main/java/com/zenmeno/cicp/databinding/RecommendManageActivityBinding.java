package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.base.widget.MyActionBar;
import com.zenmeno.cicp.R;

/**
 * Typed holder for the recommend_manage_activity layout. It exposes the default checkbox and the
 * title bar, with no data variables.
 */
public abstract class RecommendManageActivityBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final MyActionBar myTitle;

  /**
   * Views arrive already looked up, and the final fields are never reassigned.
   */
  protected RecommendManageActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbDefault, MyActionBar myTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbDefault = cbDefault;
    this.myTitle = myTitle;
  }

  public static RecommendManageActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so adapters registered through DataBindingUtil apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * RecommendManageActivityBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static RecommendManageActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast fails with ClassCastException if the layout resolves to a different binding class.
    return (RecommendManageActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recommend_manage_activity, root, attachToRoot, bindingComponent);
  }

  public static RecommendManageActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * RecommendManageActivityBinding#inflate(android.view.LayoutInflater)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static RecommendManageActivityBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent and attach false, the root element's layout params are not resolved against a
    // parent.
    return (RecommendManageActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recommend_manage_activity, null, false, bindingComponent);
  }

  public static RecommendManageActivityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * RecommendManageActivityBinding#bind(android.view.View)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static RecommendManageActivityBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an inflated recommend_manage_activity layout.
    return (RecommendManageActivityBinding)bind(bindingComponent, view, R.layout.recommend_manage_activity);
  }
}
