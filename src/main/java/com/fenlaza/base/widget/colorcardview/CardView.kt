package com.fenlaza.base.widget.colorcardview

import android.content.Context
import android.util.AttributeSet

/**
 * The card that the app's layouts inflate.
 */
class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.cardview.widget.CardView(context, attrs)
