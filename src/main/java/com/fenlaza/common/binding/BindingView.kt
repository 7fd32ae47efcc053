/*
 * Binds a Boolean to visibility: true shows the view, and false sets GONE so it takes no layout
 * space.
 */
package com.fenlaza.common.binding

import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun View.isVisible(isVisible: Boolean){
    visibility = if(isVisible) View.VISIBLE else View.GONE
}
