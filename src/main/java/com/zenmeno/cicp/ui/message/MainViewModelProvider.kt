/*
 * Wraps a Koin lookup as a no-argument function, so the MainViewModel is resolved from the owner's
 * store, with the given qualifier and parameters, only when invoked.
 */
package com.zenmeno.cicp.ui.message

import androidx.lifecycle.ViewModelStoreOwner
import com.zenmeno.cicp.ui.webview.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 从ViewModelStoreOwner获取MainViewModel
 */
class MainViewModelProvider(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val function: (() -> ParametersHolder)?
) : Function0<MainViewModel> {
    override operator fun invoke(): MainViewModel = owner.getViewModel(qualifier, MainViewModel::class, function)
}
