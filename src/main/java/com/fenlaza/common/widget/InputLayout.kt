/*
 * Custom input row that inflates a title, a text field, a validation hint label and a password eye
 * icon, then configures them from XML attributes during construction. The layout_input_type
 * attribute chooses numeric or masked password input; password mode also shows the eye icon, which
 * toggles masking. contentChanged registers a callback that turns each edit into hint text. That
 * hint appears in tvHint only after the field has had a focus change, and only while
 * isVisibleTVHint is true. isNotEdit locks the field, and after that contentChanged no longer
 * attaches listeners.
 */
package com.fenlaza.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Selection
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.fenlaza.common.R
import com.fenlaza.common.databinding.LayoutInputBinding

/**
 * 自定义输入框
 */

class InputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs), View.OnFocusChangeListener {

    val binding: LayoutInputBinding

    /**
     * Holds the attribute code, not InputType flags: 1 means numeric and 2 means password, while
     * any other value keeps the layout's own type.
     */
    var inputType = 0

    /**
     * Defaults to 100 characters when XML gives none; it is applied once in init, so changing it
     * afterwards does not update the filter.
     */
    var inputMaxLength = 100

    /**false代表不可编辑*/
    private var isEditable = false

    /**
     * Both focus changes and text changes check this before making tvHint visible.
     */
    private var isVisibleTVHint = false

    //是否显示密码
    private var isShowPwd = false

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_input,
            this,
            true
        )
        // All attribute reads must stay before recycle below.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputLayout)

        //标题
        val layoutTitle = typedArray.getString(R.styleable.InputLayout_layout_title)
        binding.tvTitle.text = layoutTitle

        //提示信息
        val layoutHint = typedArray.getString(R.styleable.InputLayout_layout_hint)
        binding.inputContent.hint = layoutHint

        //输入类型
        inputType = typedArray.getInteger(R.styleable.InputLayout_layout_input_type, inputType)

        // For example, layout_input_type=2 gives TEXT|VARIATION_PASSWORD and reveals the eye icon.
        when (inputType) {
            1 -> {
                binding.inputContent.inputType = InputType.TYPE_CLASS_NUMBER
            }
            2 -> {
                binding.inputContent.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.imgShowPwd.visibility = View.VISIBLE
            }
        }

        //最大输入的字符
        inputMaxLength =
            typedArray.getInteger(R.styleable.InputLayout_input_max_length, inputMaxLength)

        // Assigning the array replaces any filters set in the layout XML.
        binding.inputContent.filters = arrayOf(InputFilter.LengthFilter(inputMaxLength))

        typedArray.recycle()

        //输入框得到焦点监听
        binding.inputContent.onFocusChangeListener = this

        // Flips between masked and visible password types, then moves the cursor to the end of the
        // text.
        binding.imgShowPwd.setOnClickListener {
            if (isShowPwd) {
                binding.inputContent.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.imgShowPwd.setImageResource(R.drawable.ic_is_hide_pwd)
                isShowPwd = false
            } else {
                binding.inputContent.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                binding.imgShowPwd.setImageResource(R.drawable.ic_show_pwd)
                isShowPwd = true
            }
            val editable = binding.inputContent.text
            Selection.setSelection(editable, editable.length)
        }
        // Set last, so contentChanged attaches listeners unless isNotEdit is called later.
        isEditable = true

        //提示默认在外层
        isVisibleTVHint = true
    }

    /**
     * Becomes true on the first focus change with a non-blank hint and is never cleared; before
     * that, edits update hint without showing tvHint.
     */
    private var hintIsShow = false
    private var hint:String? = null

    /**
     * hasFocus is ignored, so gaining or losing focus both refresh tvHint from the latest hint.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hint.isNullOrBlank()) {
            binding.tvHint.visibility = View.INVISIBLE
        }else{
            hintIsShow = true
            binding.tvHint.text = hint
            if (isVisibleTVHint) {
                binding.tvHint.visibility = View.VISIBLE
            } else {
                binding.tvHint.visibility = View.INVISIBLE
            }
        }
    }


    /**
     * action gets the text after each change and returns the hint, where null or blank hides it;
     * each call adds another listener, and calls after isNotEdit do nothing.
     */
    fun contentChanged(action: (String) -> String?) {
        if (isEditable) {
            binding.inputContent.addTextChangedListener(object : TextChangedListener() {
                override fun afterTextChanged(s: Editable?) {
                    // For example, an action returning "Too short" for "ab" stores that hint,
                    // which shows only if hintIsShow is already true.
                    hint = action(s.toString())
                    if (hintIsShow) {
                        if (hint.isNullOrBlank()){
                            binding.tvHint.visibility = View.INVISIBLE
                        }else {
                            binding.tvHint.text = hint
                            if (isVisibleTVHint) {
                                binding.tvHint.visibility = View.VISIBLE
                            } else {
                                binding.tvHint.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            })
        }
    }


    /**
     * Clearing the key listener and focusability stops typing, but listeners added earlier stay
     * attached and see this setText.
     */
    fun isNotEdit(content:String) {
        isEditable = false
        binding.inputContent.setText(content)
        binding.inputContent.isFocusableInTouchMode = false
        binding.inputContent.keyListener = null
        binding.inputContent.focusable = View.NOT_FOCUSABLE
        binding.inputContent.isClickable = false
    }

    /**
     * Any listener from contentChanged runs on this text and recomputes hint.
     */
    fun setContent(content:String){
        binding.inputContent.setText(content)
    }

    /**
     * @param title 标题
     */
    fun setTitle(title:String) {
        binding.tvTitle.text = title
    }

    /**
     * @param hint 输入框提示信息
     */
    fun setHint(hint:String){
        // Sets the field's placeholder, not the tvHint label.
        binding.inputContent.hint = hint
    }
    /**
     * @param isVisibleTVHint 提示默认在外层
     */
    fun isVisibleTVHint(isVisibleTVHint:Boolean) {
        // Shows or hides tvHint at once, even if no hint text has been set yet.
        this.isVisibleTVHint = isVisibleTVHint
        if (isVisibleTVHint) {
            binding.tvHint.visibility = View.VISIBLE
        } else {
            binding.tvHint.visibility = View.INVISIBLE
        }
    }

}
