/*
 * Gives typed access to the five text views of the dialog_vision layout. inflate builds the layout
 * through inflateInternal, and bind wraps an existing root. Both use the default binding component
 * and cast the result to this type, and the constructor sets each final field once.
 */
package com.fenlaza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.R;

/**
 * Typed holder for the dialog_vision layout.
 */
public abstract class DialogVisionBinding extends ViewDataBinding {
  @NonNull
  public final TextView consent;

  @NonNull
  public final TextView noConsent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * All five views are TextViews, so only parameter order keeps consent, noConsent, tvContent,
   * tvProgress and tvTitle on the right widgets.
   */
  protected DialogVisionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView consent, TextView noConsent, TextView tvContent, TextView tvProgress, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consent = consent;
    this.noConsent = noConsent;
    this.tvContent = tvContent;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  public static DialogVisionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogVisionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vision, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVisionBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached from any parent.
    return inflate(inflater, null, false);
  }

  public static DialogVisionBinding bind(View view) {
    return (DialogVisionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_vision);
  }
}
