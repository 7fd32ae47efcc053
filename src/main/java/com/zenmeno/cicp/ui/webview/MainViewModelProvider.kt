package com.zenmeno.cicp.ui.webview

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves MainViewModel through Koin for the given owner.
internal fun mainViewModel(
    viewModelStoreOwner: ViewModelStoreOwner,
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
) = viewModelStoreOwner.getViewModel(qualifier, MainViewModel::class, parameters)
