/*
 * Holds non-null references for a camera scanner screen: a CameraX PreviewView, two ImageViews, a
 * result LinearLayout with its text and two buttons, and a plain View named vB. The static inflate
 * and bind factories hand the layout id and the default component to the library and cast the
 * result to this type.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.camera.view.PreviewView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_vin_scanner layout.
 */
public abstract class ActivityVinScannerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgLight;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout scannerSuc;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final View vB;

  /**
   * vB is typed only as View, so callers get no widget-specific methods on it. The arguments must
   * arrive in this exact order, since the two Buttons or the two ImageViews could be swapped
   * without a compile error.
   */
  protected ActivityVinScannerBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCommit, Button btnReset, ImageView imgClose, ImageView imgLight, PreviewView previewView, LinearLayout scannerSuc, TextView tvResult, View vB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnReset = btnReset;
    this.imgClose = imgClose;
    this.imgLight = imgLight;
    this.previewView = previewView;
    this.scannerSuc = scannerSuc;
    this.tvResult = tvResult;
    this.vB = vB;
  }


  public static ActivityVinScannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityVinScannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vin_scanner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works like the three-argument form with no parent and no attach, so the root's XML layout
   * parameters are dropped.
   */
  public static ActivityVinScannerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVinScannerBinding bind(View view) {
    return (ActivityVinScannerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vin_scanner);
  }
}
