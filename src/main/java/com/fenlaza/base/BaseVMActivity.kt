/*
 * Activity base that creates its binding with DataBindingUtil.setContentView and then calls
 * startObserve right after super.onCreate.
 */
package com.fenlaza.base

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseVMActivity<T : ViewDataBinding> : BaseActivity<T>() {

    private fun <T : ViewDataBinding> binding(): T {
        // Sets the activity content view and returns the binding in one step.
        val binding: T = DataBindingUtil.setContentView(this, getLayoutResId())
        // Lets LiveData bound in the layout update only while this activity's lifecycle is active.
        binding.lifecycleOwner = this
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startObserve()
    }

    override fun initBinding() {
        binding = binding()
    }

    abstract fun startObserve()
}
