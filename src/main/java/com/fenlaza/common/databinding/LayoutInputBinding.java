/*
 * Gives typed access to the four views of the layout_input layout: an ImageView, an EditText and
 * two TextViews. inflate and bind produce the holder through ViewDataBinding with the default
 * binding component, and the constructor sets each final field once.
 */
package com.fenlaza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.R;

/**
 * Typed holder for the layout_input layout.
 */
public abstract class LayoutInputBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgShowPwd;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvHint and tvTitle are both TextViews, so only their parameter positions keep them apart.
   */
  protected LayoutInputBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgShowPwd, EditText inputContent, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgShowPwd = imgShowPwd;
    this.inputContent = inputContent;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  public static LayoutInputBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (LayoutInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutInputBinding inflate(LayoutInflater inflater) {
    // Returns the root unattached, for the caller to add to a parent.
    return inflate(inflater, null, false);
  }

  public static LayoutInputBinding bind(View view) {
    return (LayoutInputBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_input);
  }
}
