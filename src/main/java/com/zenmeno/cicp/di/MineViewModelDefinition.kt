/*
 * Builds a MineViewModel for Koin, passing in the MineRepository and the GetCodeRepository that
 * the calling scope resolves.
 */
package com.zenmeno.cicp.di

import com.fenlaza.common.login.repository.GetCodeRepository
import com.zenmeno.cicp.ui.mine.MineRepository
import com.zenmeno.cicp.ui.mine.MineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MineViewModelDefinition: Function2<Scope, ParametersHolder, MineViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): MineViewModel {
        // If either dependency is missing, Scope.get throws and no view model is created.
        return MineViewModel(module.get<MineRepository>(), module.get<GetCodeRepository>())
    }


}
