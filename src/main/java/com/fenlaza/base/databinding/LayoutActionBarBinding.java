/*
 * Gives typed access to the action bar's close icon, title and right-hand text views. The static
 * methods either inflate the layout or bind a view already inflated from it. Both go through the
 * default component and the mappers, which return LayoutActionBarBindingImpl.
 */
package com.fenlaza.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.base.R;

/**
 * Typed holder for the layout_action_bar layout.
 */
public abstract class LayoutActionBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  protected LayoutActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgClose, TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public static LayoutActionBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (LayoutActionBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_action_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutActionBarBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static LayoutActionBarBinding bind(View view) {
    // Throws if the view's tag is missing or names another layout, since the mapper checks it for
    // this layout ID.
    return (LayoutActionBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_action_bar);
  }
}
