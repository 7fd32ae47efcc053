/*
 * Exposes a close image and three text actions of a share dialog layout as non-null fields. The
 * static inflate and bind factories hand the layout id and the default binding component to the
 * library.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the dialog_share layout.
 */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCloseDialog;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvWeixin;

  /**
   * Fields are set once here in field-name order; tvCopy, tvFriend and tvWeixin share the TextView
   * type, so the compiler does not check their argument order.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgCloseDialog, TextView tvCopy, TextView tvFriend, TextView tvWeixin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCloseDialog = imgCloseDialog;
    this.tvCopy = tvCopy;
    this.tvFriend = tvFriend;
    this.tvWeixin = tvWeixin;
  }


  public static DialogShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShareBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static DialogShareBinding bind(View view) {
    return (DialogShareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_share);
  }
}
