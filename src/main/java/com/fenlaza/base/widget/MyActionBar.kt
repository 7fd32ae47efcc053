/*
 * A title bar built as a FrameLayout that inflates layout_action_bar through data binding and
 * attaches it as its own child. XML attributes set the title, the right-hand text with its size,
 * colour and visibility, the background and the close image. StatusUtils.setStatusBarPadding is
 * applied to the bar last. Public methods change the title, hide the close image, attach click
 * actions and set drawables on the right-hand text.
 */
package com.fenlaza.base.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.fenlaza.base.R
import com.fenlaza.base.databinding.LayoutActionBarBinding
import com.fenlaza.base.tools.StatusUtils

class MyActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated layout becomes this view's child; Kotlin runs this
     * initializer before the init block below, so binding is ready there.
     */
    private val binding: LayoutActionBarBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_action_bar, this, true)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar)

        val titleTextColor =
            typedArray.getColor(R.styleable.MyActionBar_ab_title_text_color, context.resources.getColor(R.color.white))
        binding.tvTitle.setTextColor(titleTextColor)

        val title = typedArray.getString(R.styleable.MyActionBar_ab_title)
        // A missing attribute reads as null and shows as empty text.
        binding.tvTitle.text = title ?: ""

        //right text
        val rightText = typedArray.getString(R.styleable.MyActionBar_ab_tv_right)
        binding.tvRight.text = rightText ?: ""

        //right text size
        // getDimension gives pixels, whatever unit the layout used; the default is 14sp.
        val rightTextSize = typedArray.getDimension(R.styleable.MyActionBar_ab_tv_right_text_size,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics))
        // The size is already in pixels, so it is passed as PX; the one-argument setTextSize would
        // treat it as sp and scale it again.
        binding.tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)

        //right text textColor
        val rightTextColor =
            typedArray.getColor(R.styleable.MyActionBar_ab_tv_right_text_color, context.resources.getColor(R.color.white))
        binding.tvRight.setTextColor(rightTextColor)

        //show right
        val showRight = typedArray.getBoolean(R.styleable.MyActionBar_ab_show_right, false)
        // Hidden with GONE, taking no space, unless ab_show_right is true.
        binding.tvRight.visibility = if (showRight) View.VISIBLE else View.GONE

        //background
        this.setBackgroundResource(typedArray.getResourceId(R.styleable.MyActionBar_ab_background_color, R.drawable.action_bar_bg))

        val closeImage = typedArray.getResourceId(R.styleable.MyActionBar_ab_close_img, R.drawable.ic_white_close)
        binding.imgClose.setImageResource(closeImage)
        typedArray.recycle()

        StatusUtils.setStatusBarPadding(context, this)
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun goneClose() {
        binding.imgClose.visibility = View.GONE
    }

    fun onClose(action: () -> Unit) {
        // Each call replaces the previous listener; action runs only on a click.
        binding.imgClose.setOnClickListener {
            action()
        }
    }

    /**
     * 右侧显示点击事件
     * */
    fun rightClick(action: () -> Unit) {
        binding.tvRight.setOnClickListener {
            action()
        }
    }

    fun rightDrawable(left: Int, top: Int, right: Int , bottom: Int) {
        // Shows the right-hand text even if ab_show_right was false; the four ints are drawable
        // resource ids, where 0 means no drawable on that side.
        binding.tvRight.visibility = VISIBLE
        binding.tvRight.setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom)
    }
}
