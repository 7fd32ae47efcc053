/*
 * Builds a MainViewModel from two Koin-resolved dependencies: the MainRepository and the shared
 * GetCodeRepository from the common login package.
 */
package com.zenmeno.cicp.di

import com.fenlaza.common.login.repository.GetCodeRepository
import com.zenmeno.cicp.ui.webview.MainRepository
import com.zenmeno.cicp.ui.webview.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainViewModelDefinition: Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): MainViewModel {
        // Arguments are resolved left to right, and any missing definition makes Scope.get throw
        // before construction.
        return MainViewModel(module.get<MainRepository>(), module.get<GetCodeRepository>())
    }


}
