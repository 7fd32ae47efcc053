/*
 * Supplies a MainViewModel on demand: each invoke asks Koin for the one scoped to owner, with the
 * optional qualifier and parameters, so it fits wherever a () -> MainViewModel is expected.
 */
package com.zenmeno.cicp.ui.webview

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebViewMainViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameter: (() -> ParametersHolder)? = null
) : Function0<MainViewModel> {
    override fun invoke(): MainViewModel {
        return owner.getViewModel<MainViewModel>(qualifier, MainViewModel::class, parameter)
    }
}
