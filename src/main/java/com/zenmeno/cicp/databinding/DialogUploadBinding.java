/*
 * Holds the tvClose, tvFile and tvPhoto TextViews of the dialog_upload layout as final public
 * fields. Its static methods inflate the layout, or bind to a view already built from it, through
 * the default binding component.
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
 * Typed holder for the dialog_upload layout.
 */
public abstract class DialogUploadBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Stores the three views passed in by the subclass, in constructor parameter order.
   */
  protected DialogUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvClose, TextView tvFile, TextView tvPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvClose = tvClose;
    this.tvFile = tvFile;
    this.tvPhoto = tvPhoto;
  }


  public static DialogUploadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogUploadBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static DialogUploadBinding bind(View view) {
    // Reuses an existing dialog_upload view instead of inflating a new one; the result is cast to
    // this type.
    return (DialogUploadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_upload);
  }
}
