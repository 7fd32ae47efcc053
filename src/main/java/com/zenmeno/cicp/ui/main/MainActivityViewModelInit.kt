/*
 * Resolves MainViewModel through Koin's getViewModel on the given owner each time it is invoked,
 * passing the qualifier and parameters through unchanged, including when they are null.
 */
package com.zenmeno.cicp.ui.main

import androidx.lifecycle.ViewModelStoreOwner

import com.zenmeno.cicp.ui.webview.MainViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelInit(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        return owner.getViewModel(qualifier, MainViewModel::class, parameters)
    }
}
