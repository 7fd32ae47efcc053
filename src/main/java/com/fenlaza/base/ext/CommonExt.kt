/*
 * Extension helpers for Android code: dp/pixel conversion, clipboard copying, color and drawable
 * lookup, visibility toggles and typed activity launching. Launching flows from the vararg
 * startActivity into the list overload, which passes each pair through putAnyExtra to build the
 * Intent. getText reads strings through the application held in BaseApplication.sApplication, so
 * that must be set before it is called.
 */
package com.fenlaza.base.ext

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.fenlaza.base.BaseApplication
import java.io.Serializable

// Returns f() when the receiver is not null, otherwise t()
fun <T> Any?.notNull(f: () -> T, t: () -> T): T = if (this != null) f() else t()

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5
 * = 28.
 */
fun View.dp2px(dp: Int): Int {
    val scale = getResources().getDisplayMetrics().density
    return (dp * scale + 0.5f).toInt()
}

fun View.dp2px(dp: Float): Float {
    val scale = getResources().getDisplayMetrics().density
    return dp * scale + 0.5f
}

fun View.px2dp(px: Int): Int {
    val scale = getResources().getDisplayMetrics().density
    return (px / scale + 0.5f).toInt()
}

fun Context.dp2px(dp: Int): Int {
    val scale = getResources().getDisplayMetrics().density
    return (dp * scale + 0.5f).toInt()
}

fun Context.px2dp(px: Int): Int {
    val scale = getResources().getDisplayMetrics().density
    return (px / scale + 0.5f).toInt()
}

/**
 * Uses the system display metrics rather than any view or context, so 4.dp is 12f at density 3.
 */
val Int.dp: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(),
        Resources.getSystem().getDisplayMetrics()
    )

//复制到剪切板
fun Context.copyToClipboard(text: String, label: String = "KTX") {
    ClipData.newPlainText(label, text).let {
        // If the clipboard service is missing or is not a ClipboardManager, the copy is skipped
        // without error.
        getClipboardManager()?.let { cm ->
            cm.setPrimaryClip(it)
        }
    }
}

fun Context.color(@ColorRes color: Int) = ContextCompat.getColor(this, color)

fun Context.drawable(@DrawableRes draw: Int) = ContextCompat.getDrawable(this, draw)

/**
 * Works on any receiver: the string always comes from the application resources, not from the
 * caller.
 */
fun Any.getText(str: Int): String =
    BaseApplication.sApplication.resources.getString(str)

fun Context.getClipboardManager() = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/**
 * Starts T with each pair as an extra; outside an Activity the intent gets a new task.
 */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity<T>(params.toList())

inline fun <reified T : Activity> Context.startActivity(params: List<Pair<String, Any?>>) {
    val intent = Intent(this, T::class.java)
    params.forEach { (key, value) -> intent.putAnyExtra(key, value) }
    // A context that is not an Activity has no task to join, so the launch asks for a new one.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Intent.putAnyExtra(key: String, value: Any?): Intent = when (value) {
    // A null value is stored as a null String extra. Bundle is tested before Parcelable, and
    // Parcelable before Serializable, so the narrower putExtra overload wins. Any other type
    // throws.
    null -> putExtra(key, null as String?)
    is String -> putExtra(key, value)
    is Int -> putExtra(key, value)
    is Long -> putExtra(key, value)
    is Boolean -> putExtra(key, value)
    is Double -> putExtra(key, value)
    is Float -> putExtra(key, value)
    is CharSequence -> putExtra(key, value)
    is Bundle -> putExtra(key, value)
    is Parcelable -> putExtra(key, value)
    is Serializable -> putExtra(key, value)
    else -> throw IllegalArgumentException("Extra $key has an unsupported type ${value.javaClass.name}")
}
