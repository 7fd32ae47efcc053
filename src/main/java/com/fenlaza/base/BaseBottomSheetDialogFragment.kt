/*
 * Base class for bottom-sheet dialogs that use a data-binding layout. onCreateView inflates
 * layoutId into binding, then calls the initView and initData hooks before returning the root
 * view. onCreate applies the sheet style, and onStart stretches the sheet to full height and
 * expands it. A loading dialog is created lazily and backs showLoading and hiddenLoading.
 */
package com.fenlaza.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenlaza.base.tools.DialogUtils

abstract class BaseBottomSheetDialogFragment<T : ViewDataBinding>(val layoutId: Int) :
    BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView before any hook runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: T

    /**
     * Resolved on first access and then cached. requireContext throws if the fragment is not
     * attached at that moment.
     */
    val mContext: Context by lazy {
        requireContext()
    }

    /**
     * Built on first use, so calling hiddenLoading before showLoading creates the dialog only to
     * dismiss it.
     */
    private val loading: Dialog by lazy {
        DialogUtils.loading(mContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    /**
     * 通过 DataBindingUtil 加载布局并生成绑定对象
     */
    protected open fun <T : ViewDataBinding> binding(
        inflater: LayoutInflater, @LayoutRes layoutId: Int, container: ViewGroup?
    ): T {
        // Passes false for attachToParent because the fragment manager adds the returned root to
        // the container itself.
        return DataBindingUtil.inflate(inflater, layoutId, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Binding is assigned first so that initView and initData can both read it.
        binding = binding(inflater, layoutId, container)
        initView()
        initData()
        return binding.root
    }


    /**
     * The !! on the next line throws NullPointerException if there is no dialog or it has no
     * design_bottom_sheet view.
     */
    override fun onStart() {
        super.onStart()
        //找到bottomSheet
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        //弹出框高度
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The peek height is in pixels. Forcing STATE_EXPANDED opens the sheet fully instead of
        // stopping at the peek height.
        val behavior = BottomSheetBehavior.from(bottomSheet)
        //完全展开弹出框
        behavior.peekHeight = 3000
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * 隐藏软键盘
     */
    protected fun hideSoftInput() {
        // Does nothing when there is no activity or no view in it has focus.
        val view = activity?.currentFocus ?: return
        val inputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With HIDE_NOT_ALWAYS, a keyboard that was shown with SHOW_FORCED stays open.
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * 显示进度框
     */
    protected fun showLoading() {
        loading.show()
    }

    /**
     * 隐藏进度框
     */
    protected fun hiddenLoading() {
        loading.dismiss()
    }

    /**
     * Both hooks are empty by default and are called in this order from onCreateView.
     */
    open fun initView() {}
    open fun initData() {}
}
