/*
 * QR scanner screen built on the library's CaptureActivity, swapping in the app's own layout for
 * the scanner view.
 */
package com.zenmeno.cicp.ui

import com.journeyapps.barcodescanner.CaptureActivity
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.zenmeno.cicp.R

/**
 * The QR scanner screen: the camera preview with its viewfinder, on the app's own layout.
 */
class ScanQrcodeActivity : CaptureActivity() {
    /**
     * CaptureActivity calls this to get its scanner view. The layout must contain a
     * DecoratedBarcodeView with id zxing_barcode_scanner, or the lookup here fails.
     */
    override fun initializeContent(): DecoratedBarcodeView {
        setContentView(R.layout.activity_scan_qrcode)
        return findViewById(R.id.zxing_barcode_scanner)
    }
}
