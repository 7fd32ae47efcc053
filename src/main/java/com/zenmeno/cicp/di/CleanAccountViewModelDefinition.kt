/*
 * Builds a CleanAccountViewModel for Koin by resolving its single CleanAccountRepository
 * dependency from the calling scope.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.setting.CleanAccountRepository
import com.zenmeno.cicp.ui.setting.CleanAccountViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CleanAccountViewModelDefinition: Function2<Scope, ParametersHolder, CleanAccountViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): CleanAccountViewModel {
        // Resolution happens at each invoke, so an unregistered repository fails only when the
        // view model is requested.
        return CleanAccountViewModel(module.get<CleanAccountRepository>())
    }


}
