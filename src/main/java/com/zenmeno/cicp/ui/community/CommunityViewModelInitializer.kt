/*
 * Wraps a Koin lookup of CommunityViewModel in a no-argument function, so resolving the view model
 * waits until invoke() is called.
 */
package com.zenmeno.cicp.ui.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CommunityViewModelInitializer(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Each call asks Koin for the instance scoped to owner's ViewModelStore; a null qualifier
        // selects the unqualified definition and null parameters pass none.
        return owner.getViewModel(qualifier, CommunityViewModel::class, parameters)
    }
}
