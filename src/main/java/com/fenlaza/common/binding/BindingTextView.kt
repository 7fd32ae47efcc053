/*
 * Data-binding adapters that put a masked phone number, a user type label and a store's name or
 * address into a TextView. Null input shows an empty string.
 */
package com.fenlaza.common.binding

import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.fenlaza.base.bean.Store
import com.fenlaza.base.ext.getText
import com.fenlaza.common.R

@BindingAdapter("phoneText")
fun TextView.phoneText(phoneNumber: String?){
    var phone = phoneNumber
    // Only 11-character values are masked, so "12345678901" becomes "123****8901". Values of any
    // other length are shown unchanged.
    if(phone?.length == 11)
        phone = phone.substring(0,3) + "****" + phone.substring(7,11)
    this.text = phone?:""
}

@BindingAdapter("userType")
fun TextView.userType(type: Int){
    // Type 1 shows the dealer string, and every other value shows the general string.
    this.text = if(type == 1) getText(R.string.dealer) else getText(R.string.general)
}

@BindingAdapter("userStoreName")
fun TextView.userStoreName(store: Store?){
    this.text = store?.store_name?:""
}

@BindingAdapter("userStoreAddr")
fun TextView.userStoreAddr(store: Store?){
    this.text = store?.store_addr?:""
}
