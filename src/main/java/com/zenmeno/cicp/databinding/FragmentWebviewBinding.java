/*
 * Typed entry point for the fragment_webview layout, which exposes no child views as fields. It
 * only inflates the layout, or wraps an existing view from it, and casts the result to this type.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the fragment_webview layout.
 */
public abstract class FragmentWebviewBinding extends ViewDataBinding {
  /**
   * With no ID'd children, only the binding component, root and field count reach the base class.
   */
  protected FragmentWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (FragmentWebviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWebviewBinding inflate(LayoutInflater inflater) {
    // Detached inflate: null parent, attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static FragmentWebviewBinding bind(View view) {
    // Wraps an already inflated fragment_webview root; no new views are made.
    return (FragmentWebviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_webview);
  }
}
