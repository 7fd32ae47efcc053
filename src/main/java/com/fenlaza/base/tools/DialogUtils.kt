/*
 * Builds Dialog objects that are ready to show: each method creates the dialog with a style from
 * R.style, sets its content, changes the window's layout params and gravity, and returns it
 * without calling show(). The two getCenterDialog overloads do the same work and differ only in
 * where the content comes from: a data-binding root view or a layout resource id. In the
 * non-loading methods, isOutsideDismiss controls two things: whether touching outside cancels the
 * dialog and whether the key listener swallows key presses.
 */
package com.fenlaza.base.tools

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.KeyEvent
import androidx.databinding.ViewDataBinding
import com.fenlaza.base.R

/**
 * @className: DialogUtils
 * @packageName: com.fenlaza.base.tools
 * @description: dialog工具类
 **/
object DialogUtils {
    /**
     * Width is a fraction of the screen width in pixels, truncated by toInt. For example, 0.8 on a
     * 1080px-wide screen gives 864px, and the default 1.0 gives the full width.
     */
    fun <T : ViewDataBinding> getCenterDialog(
        context: Context, layout: T, width: Double = 1.0, isOutsideDismiss: Boolean = true
    ): Dialog {
        val dialog = Dialog(context, R.style.dialog)
        dialog.setContentView(layout.root)
        // The !! assumes a Dialog built with a style always has a window, and it throws if none
        // exists.
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = (context.resources.displayMetrics.widthPixels * width).toInt()
        // Alpha 1f keeps the whole window fully opaque, whatever the style sets.
        lp.alpha = 1f
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(isOutsideDismiss)
        // Returning true consumes every key event, Back included. So when isOutsideDismiss is
        // false, neither a touch outside nor Back can close the dialog. When it is true, keys fall
        // through to default handling.
        dialog.setOnKeyListener { _: DialogInterface?, _: Int, _: KeyEvent? ->
            !isOutsideDismiss
        }
        return dialog
    }

    /**
     * Same steps as the binding overload, but the content is inflated from a layout resource id.
     */
    fun getCenterDialog(
        context: Context, layResId: Int, width: Double = 1.0, isOutsideDismiss: Boolean = true
    ): Dialog {
        val dialog = Dialog(context, R.style.dialog)
        dialog.setContentView(layResId)
        val window = dialog.window!!
        val lp = window.attributes
        lp.width = (context.resources.displayMetrics.widthPixels * width).toInt()
        lp.alpha = 1f
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
        dialog.setCanceledOnTouchOutside(isOutsideDismiss)
        dialog.setOnKeyListener { _: DialogInterface?, _: Int, _: KeyEvent? ->
            !isOutsideDismiss
        }
        return dialog
    }


    fun <T : ViewDataBinding> getBottomDialog(
        context: Context, layout: T, isOutsideDismiss: Boolean = true
    ): Dialog {
        val dialog = Dialog(context, R.style.dialog)
        dialog.setContentView(layout.root)
        val window = dialog.window!!
        // Window animations come from R.style.dialog_bottom and apply when the dialog appears and
        // closes.
        window.setWindowAnimations(R.style.dialog_bottom)
        val lp = window.attributes
        // Always full screen width. Unlike the center dialogs, there is no fraction parameter.
        lp.width = context.resources.displayMetrics.widthPixels
        lp.alpha = 1f
        window.attributes = lp
        window.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(isOutsideDismiss)
        dialog.setOnKeyListener { _: DialogInterface?, _: Int, _: KeyEvent? ->
            !isOutsideDismiss
        }
        return dialog
    }

    /**
     * No width or cancel settings are set here, so size comes from the layout and style, and touch
     * and Back handling keep Dialog defaults.
     */
    fun loading(context: Context): Dialog {
        val dialog = Dialog(context, R.style.dialog_loading)
        dialog.setContentView(R.layout.layout_loading)
        val window = dialog.window!!
        val lp = window.attributes
        lp.alpha = 1f
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
        return dialog
    }


}
