/*
 * Gives typed access to the single tvVersion TextView of the item_announcement layout. Static
 * factories inflate the layout or bind an existing view of it, through the default binding
 * component.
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
 * Typed holder for the item_announcement layout.
 */
public abstract class ItemAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the one view found by the subclass.
   */
  protected ItemAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVersion = tvVersion;
  }


  public static ItemAnnouncementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ItemAnnouncementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_announcement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAnnouncementBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is not attached.
    return inflate(inflater, null, false);
  }

  public static ItemAnnouncementBinding bind(View view) {
    // Wraps an already inflated item_announcement view and casts the result to this type.
    return (ItemAnnouncementBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_announcement);
  }
}
