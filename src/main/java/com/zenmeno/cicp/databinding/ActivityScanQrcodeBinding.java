/*
 * Gives typed access to the activity_scan_qrcode layout, whose one named child is a
 * DecoratedBarcodeView from the barcode scanner library, held as zxing_barcode_scanner. inflate
 * builds the tree from the layout resource, and bind attaches to an existing one; the concrete
 * subclass provides the view.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_scan_qrcode layout.
 */
public abstract class ActivityScanQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final DecoratedBarcodeView zxing_barcode_scanner;

  protected ActivityScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, DecoratedBarcodeView zxing_barcode_scanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zxing_barcode_scanner = zxing_barcode_scanner;
  }


  public static ActivityScanQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityScanQrcodeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_scan_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls the three-argument form with no parent and attachToRoot false.
   */
  public static ActivityScanQrcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityScanQrcodeBinding bind(View view) {
    return (ActivityScanQrcodeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_scan_qrcode);
  }
}
