/*
 * Supplies Koin with an AboutViewModel built from the AboutRepository resolved in the requesting
 * scope, and takes the (Scope, ParametersHolder) form Koin definitions use.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.about.AboutRepository
import com.zenmeno.cicp.ui.about.AboutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AboutViewModelDefinition: Function2<Scope, ParametersHolder, AboutViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): AboutViewModel {
        return AboutViewModel(module.get<AboutRepository>())
    }


}
