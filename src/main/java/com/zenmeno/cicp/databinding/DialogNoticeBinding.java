/*
 * Exposes the hint text and the button text of a notice dialog layout as non-null fields, with
 * static factories that inflate or bind it through the default binding component.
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
 * Typed holder for the dialog_notice layout.
 */
public abstract class DialogNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView tvHint;

  /**
   * btn is passed before tvHint; both are TextView, so reversing them would compile but swap the
   * two references.
   */
  protected DialogNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btn, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.tvHint = tvHint;
  }


  public static DialogNoticeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogNoticeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogNoticeBinding inflate(LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static DialogNoticeBinding bind(View view) {
    return (DialogNoticeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_notice);
  }
}
