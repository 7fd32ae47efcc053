/*
 * Base fragment that inflates a data-binding layout in onCreateView and runs initView and initData
 * at that point. It adds a lazyInit hook that runs once per view lifecycle, the first time the
 * fragment is both resumed and not hidden. isLoaded records this across onResume and
 * onHiddenChanged, and onDestroyView resets it.
 */
package com.fenlaza.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.fenlaza.base.tools.DialogUtils

/**
 * 需要使用到的一些 databinding 配置：
 * gradle：
 * buildFeatures {
 *      dataBinding = true
 * }
 *
 * xml：
 * <layout/>
 */
abstract class BaseFragment<T : ViewDataBinding>(@LayoutRes val layoutId: Int) : Fragment(layoutId) {

    open val TAG = this::class.java.simpleName
    /**
     * True once lazyInit has run for the current view. Cleared when the view is destroyed.
     */
    private var isLoaded: Boolean = false

    lateinit var binding: T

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
        // Binding is assigned before the hooks run.
        binding = binding(inflater, layoutId, container)
        initView()
        initData()
        return binding.root
    }

    /**
     * 隐藏软键盘
     */
    protected fun hideSoftInput() {
        // Exits without action if the activity is gone or nothing has focus.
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
        loading.show()
    }

    /**
     * 隐藏进度框
     */
    fun hiddenLoading() {
        loading.dismiss()
    }

    open fun initView() {}
    open fun initData() {}

    override fun onResume() {
        super.onResume()
        // A hidden fragment skips lazyInit here. It runs once the fragment is shown while resumed
        // (onHiddenChanged), or on a later onResume.
        if (!isLoaded && !isHidden) {
            lazyInit()
            Log.d(TAG, "lazyInit:!!!!!!!")
            //已经加载过一次的就设为true
            isLoaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Handles a fragment shown with show() while already resumed, since onResume does not fire
        // again in that case.
        if (!hidden && !isLoaded && isResumed) {
            lazyInit()
            isLoaded = true
        }
    }

    /** 初始化懒加载布局  */
    open fun lazyInit() {}

    /**
     * Resetting the flag makes a later view recreation run lazyInit again against the new binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }
}
