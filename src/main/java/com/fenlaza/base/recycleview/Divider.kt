/*
 * Swaps DividerItemDecoration's default divider for the given drawable resource right after
 * construction.
 */
package com.fenlaza.base.recycleview

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A list divider drawn with the given drawable; orientation as DividerItemDecoration's.
 */
class Divider(context: Context, orientation: Int, @DrawableRes drawable: Int) :
    DividerItemDecoration(context, orientation) {
    init {
        // If getDrawable returns null, the default divider stays.
        ContextCompat.getDrawable(context, drawable)?.let { setDrawable(it) }
    }
}
