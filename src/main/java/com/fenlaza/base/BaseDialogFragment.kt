/*
 * Base class for plain dialog fragments with a data-binding layout. onCreateView inflates the
 * layout into binding and then runs initView and initData. Its helpers hide the keyboard and show
 * or dismiss a lazily built loading dialog.
 */
package com.fenlaza.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import com.fenlaza.base.tools.DialogUtils

/**
 * layoutId is also passed to the DialogFragment constructor, but the overridden onCreateView does
 * the inflation through binding instead.
 */
abstract class BaseDialogFragment<T : ViewDataBinding>(@LayoutRes val layoutId: Int) :
    DialogFragment(layoutId) {

    /**
     * Unset until onCreateView, so subclasses read it only from the hooks or later.
     */
    lateinit var binding: T

    /**
     * Evaluated per instance, so it holds the concrete subclass's simple name. Subclasses can
     * override it.
     */
    open val TAG = this::class.java.simpleName

    protected val mContext: Context by lazy {
        requireContext()
    }

    private val loading: Dialog by lazy {
        DialogUtils.loading(mContext)
    }

    /**
     * 通过 DataBindingUtil 加载布局并生成绑定对象
     */
    protected open fun <T : ViewDataBinding> binding(
        inflater: LayoutInflater, @LayoutRes layoutId: Int, container: ViewGroup?
    ): T {
        return DataBindingUtil.inflate(inflater, layoutId, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Assigned before the hooks run, so initView and initData can use the views.
        binding = binding(inflater, layoutId, container)
        initView()
        initData()
        return binding.root
    }


    /**
     * 隐藏软键盘
     */
    protected fun hideSoftInput() {
        // Returns early when no view of the hosting activity holds focus.
        val view = activity?.currentFocus ?: return
        val inputMethodManager =
            mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            view.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    /**
     * 显示进度框
     */
    protected fun showLoading() {
        // The first call creates the dialog through DialogUtils using mContext, so the fragment
        // must be attached by then.
        loading.show()
    }

    /**
     * 隐藏进度框
     */
    protected fun hiddenLoading() {
        loading.dismiss()
    }

    open fun initView() {}
    open fun initData() {}
}
