/*
 * Shows toasts built from the R.layout.toast view, with the message set into its tvToast text. The
 * resource-id, long and Any overloads all end in Context.toast, which centres the toast.
 * toastBottom skips centring. The receiver-only Any.toast uses the BaseApplication instance, so it
 * needs no context.
 */
package com.fenlaza.base.ext

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.R

/**
 * 默认居中
 */
fun Context.toast(content: String, duration: Int = Toast.LENGTH_SHORT) {
    // Only applicationContext goes to the Toast and the inflater, not the calling context itself.
    val toast = Toast(applicationContext)
    val view: View = View.inflate(applicationContext, R.layout.toast, null)
    val tv = view.findViewById<TextView>(R.id.tvToast)
    tv.text = content
    toast.view = view
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.duration = duration
    toast.show()
}

/**
 * Same as toast but without setGravity, so placement is left to the Toast default.
 */
fun Context.toastBottom(content: String, duration: Int = Toast.LENGTH_SHORT) {
    val toast = Toast(applicationContext)
    val view: View = View.inflate(applicationContext, R.layout.toast, null)
    val tv = view.findViewById<TextView>(R.id.tvToast)
    tv.text = content
    toast.view = view
    toast.duration = duration
    toast.show()
}

fun Context.toast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(getString(id), duration)
}

fun Any.toast(content: String) {
    BaseApplication.sApplication.toast(content)
}

fun Context.longToast(content: String) {
    toast(content, Toast.LENGTH_LONG)
}

fun Context.longToast(@StringRes id: Int) {
    toast(id, Toast.LENGTH_LONG)
}

fun Any.toast(context: Context, content: String, duration: Int = Toast.LENGTH_SHORT) {
    context.toast(content, duration)
}

fun Any.toast(context: Context, @StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) {
    context.toast(id, duration)
}

fun Any.longToast(context: Context, content: String) {
    context.longToast(content)
}

fun Any.longToast(context: Context, @StringRes id: Int) {
    context.longToast(id)
}
