/*
 * Data-binding adapters that load an image URL into an ImageView with Glide. A drawable is shown
 * while loading, on error and when the URL is null. The circle variants crop the result with
 * CircleCrop, and the plain variant shows it uncropped.
 */
package com.fenlaza.common.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.fenlaza.common.R

@BindingAdapter("showCircleImg")
fun ImageView.showCircleImg(imgUrl: String?){
    Glide.with(context)
        .load(imgUrl)
        .placeholder(R.drawable.default_head_portrait)
        .error(R.drawable.default_head_portrait)
        .fallback(R.drawable.default_head_portrait)
        .apply(RequestOptions.bitmapTransform(CircleCrop()))
        .into(this)
}

/**
 * This overload is not a binding adapter. With a null resourceId it calls showImg, which drops the
 * circle crop and uses the default head portrait. Otherwise the given drawable serves as
 * placeholder, error and fallback.
 */
fun ImageView.showCircleImg(imgUrl: String?, resourceId : Int?){
    if(resourceId == null) showImg(imgUrl)
    else{
        Glide.with(context)
            .load(imgUrl)
            .placeholder(resourceId)
            .error(resourceId)
            .fallback(resourceId)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(this)
    }
}


/**
 * Works like showCircleImg but with no crop transform.
 */
@BindingAdapter("showImg")
fun ImageView.showImg(imgUrl: String?){
    Glide.with(context)
        .load(imgUrl)
        .placeholder(R.drawable.default_head_portrait)
        .error(R.drawable.default_head_portrait)
        .fallback(R.drawable.default_head_portrait)
        .into(this)
}
