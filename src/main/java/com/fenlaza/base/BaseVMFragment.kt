/*
 * Fragment base that makes the fragment its binding's lifecycle owner and calls startObserve
 * before the layout is inflated.
 */
package com.fenlaza.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * [androidx.databinding.BaseObservable]
 * [androidx.databinding.Observable]
 * [androidx.databinding.ObservableField]
 */
abstract class BaseVMFragment<T : ViewDataBinding>(@LayoutRes open val layout: Int) :
    BaseFragment<T>(layout) {

    protected override fun <T : ViewDataBinding> binding(
        inflater: LayoutInflater, @LayoutRes layoutId: Int, container: ViewGroup?
    ): T {
        // Uses the same inflation as BaseFragment, with attachToParent set to false.
        val binding: T = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // LiveData bound in the layout updates only while this fragment is active.
        binding.lifecycleOwner = this
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Called each time the view is created, before binding is assigned, so observers set up
        // here must not touch binding.
        this.startObserve()
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    abstract fun startObserve()
}
