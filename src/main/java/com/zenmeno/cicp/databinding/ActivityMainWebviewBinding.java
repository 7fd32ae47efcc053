/*
 * Exposes the nine id-bearing views of the activity_main_webview layout as final typed fields,
 * with the same inflate and bind factories as the other bindings. Overloads without a component
 * add DataBindingUtil.getDefaultComponent(), and the deprecated ones pass
 * R.layout.activity_main_webview to the library. The concrete subclass sets every field once
 * through the protected constructor.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.webview.webviewprocess.BaseWebView;
import com.zenmeno.cicp.R;

public abstract class ActivityMainWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final ImageView closeWorkbench;

  /**
   * flError is a LinearLayout, while flWebview and flWebVideoContainer are FrameLayouts.
   */
  @NonNull
  public final LinearLayout flError;

  @NonNull
  public final FrameLayout flWebVideoContainer;

  @NonNull
  public final FrameLayout flWebview;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final FrameLayout statusBar;

  /**
   * Typed as BaseWebView, so the view at R.id.webView must be that class, or the subclass's cast
   * fails during construction.
   */
  @NonNull
  public final BaseWebView webView;

  /**
   * Parameters follow field-name order and must line up with the subclass's positional arguments.
   * Three FrameLayouts and two ImageViews share types, so a swap among them compiles but binds the
   * wrong view.
   */
  protected ActivityMainWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRefresh, ImageView closeWorkbench, LinearLayout flError,
      FrameLayout flWebVideoContainer, FrameLayout flWebview, ImageView imgClose,
      RelativeLayout rlTitle, FrameLayout statusBar, BaseWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefresh = btnRefresh;
    this.closeWorkbench = closeWorkbench;
    this.flError = flError;
    this.flWebVideoContainer = flWebVideoContainer;
    this.flWebview = flWebview;
    this.imgClose = imgClose;
    this.rlTitle = rlTitle;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate; a null root leaves the XML root's
   * layout params unapplied.
   */
  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainWebviewBinding>inflateInternal(inflater, R.layout.activity_main_webview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, like root null and attachToRoot false; the caller places getRoot()
   * itself.
   */
  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainWebviewBinding>inflateInternal(inflater, R.layout.activity_main_webview, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main_webview, using the default component.
   */
  public static ActivityMainWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainWebviewBinding)bind(component, view, R.layout.activity_main_webview);
  }
}
