/*
 * Provides a data-binding base activity where onCreate styles the status bar, inflates the layout
 * into binding, then runs initView and initData, so subclasses can use binding from those hooks
 * on. It also hides the soft keyboard, shows and hides a lazily built loading dialog, and reports
 * resume and pause to PageStatistics.
 */
package com.fenlaza.base

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fenlaza.base.statistics.PageStatistics
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.StatusUtils

/**
 * activity 的基类
 */
abstract class BaseActivity< T : ViewDataBinding > : AppCompatActivity() {

    open val TAG: String = javaClass.simpleName

    // 绑定的 xml 文件
    lateinit var binding: T

    val mContext by lazy { this }

    //状态栏是否为深色模式
    protected open fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the content view is set, using the subclass's isDarkStatusBar choice.
        StatusUtils.setStatusBar(this, isDarkStatusBar())

        // binding is lateinit, so it must be assigned here before initView or initData read it, or
        // they throw UninitializedPropertyAccessException.
        initBinding()
        initView()
        initData()
    }

    //隐藏软键盘
    protected fun hideSoftInput() {
        val view = this.currentFocus
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            val controller =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            controller.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    protected fun showLoading() {
        loading.show()
    }

    fun hiddenLoading() {
        loading.dismiss()
    }

    /**
     * Built on the first showLoading or hiddenLoading call; calling hiddenLoading first creates
     * the dialog only to dismiss it.
     */
    private val loading by lazy {
        DialogUtils.loading(this)
    }

    /**
     * 获取 layoutId
     */
    abstract fun getLayoutResId(): Int

    /**
     * activity 初始化的时候初始化一些数据
     */
    protected open fun initData() {}

    /**
     * 初始化一些view 的相关操作
     */
    protected open fun initView() {

    }

    /**
     * 初始化布局
     */
    protected open fun initBinding() {
        // The layout from getLayoutResId must be a data-binding layout whose generated binding
        // type matches T.
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
    }


    override fun onResume() {
        super.onResume()
        PageStatistics.onPageResume(this)
    }

    override fun onPause() {
        super.onPause()
        PageStatistics.onPagePause(this)
    }

}
