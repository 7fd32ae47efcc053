/*
 * Acts as a function object that, on each call, fetches MainViewModel from Koin as a view model
 * shared with the fragment's activity.
 */
package com.zenmeno.cicp.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.zenmeno.cicp.ui.webview.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class WebViewFragmentMainViewModelFactory(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override operator fun invoke(): ViewModel {
        // The qualifier and parameters pass straight to Koin, and null means none is given.
        return fragment.getSharedViewModel(qualifier, MainViewModel::class, parameters)
    }
}
