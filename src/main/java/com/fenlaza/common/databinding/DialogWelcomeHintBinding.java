/*
 * Gives typed access to the three text views of the dialog_welcome_hint layout. The inflate
 * overloads create the tree and bind wraps an existing one, each through ViewDataBinding with the
 * default binding component. The constructor fixes the final fields once.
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
 * Typed holder for the dialog_welcome_hint layout.
 */
public abstract class DialogWelcomeHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView consent;

  @NonNull
  public final TextView noConsent;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Views arrive by position, so consent, noConsent and tvPrivacyPolicy must be passed in this
   * order.
   */
  protected DialogWelcomeHintBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView consent, TextView noConsent, TextView tvPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consent = consent;
    this.noConsent = noConsent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  public static DialogWelcomeHintBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (DialogWelcomeHintBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_welcome_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogWelcomeHintBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogWelcomeHintBinding bind(View view) {
    // The view is expected to be a dialog_welcome_hint root, since that layout id is passed with
    // it.
    return (DialogWelcomeHintBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_welcome_hint);
  }
}
