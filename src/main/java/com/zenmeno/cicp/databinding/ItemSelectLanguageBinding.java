package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed view holder for the item_select_language layout. Its only data is the bindable name
 * string, which the implementation writes into the root TextView.
 */
public abstract class ItemSelectLanguageBinding extends ViewDataBinding {
  @Bindable
  protected String mName;

  protected ItemSelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the value and schedules a rebind, so the text changes on the next
   * binding pass and not during this call.
   */
  public abstract void setName(String name);

  /**
   * Returns the last value given to setName, or null before the first call.
   */
  public String getName() {
    return mName;
  }

  public static ItemSelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, so binding adapters registered through DataBindingUtil
    // also apply here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * ItemSelectLanguageBinding#inflate(android.view.LayoutInflater, android.view.ViewGroup, boolean)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemSelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast fails with ClassCastException if the layout resolves to a different binding class.
    return (ItemSelectLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_select_language, root, attachToRoot, bindingComponent);
  }

  public static ItemSelectLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link
   * ItemSelectLanguageBinding#inflate(android.view.LayoutInflater)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemSelectLanguageBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With no parent and attach false, the root element's layout params are not resolved against a
    // parent.
    return (ItemSelectLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_select_language, null, false, bindingComponent);
  }

  public static ItemSelectLanguageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated by {@link ItemSelectLanguageBinding#bind(android.view.View)}.
   *
   * <p>See the documentation for {@link androidx.databinding.DataBindingComponent} for an
   * explanation on creating an {@link java.lang.Object} for this parameter.</p>
   */
  @Deprecated
  public static ItemSelectLanguageBinding bind(View view, Object bindingComponent) {
    // The view must be the root of an inflated item_select_language layout.
    return (ItemSelectLanguageBinding)bind(bindingComponent, view, R.layout.item_select_language);
  }
}
