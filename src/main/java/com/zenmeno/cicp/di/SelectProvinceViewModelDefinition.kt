/*
 * Creates a SelectProvinceViewModel by resolving its SelectProvinceRepository from the Koin scope,
 * in the form Koin definitions take.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.address.SelectProvinceRepository
import com.zenmeno.cicp.ui.address.SelectProvinceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectProvinceViewModelDefinition: Function2<Scope, ParametersHolder, SelectProvinceViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): SelectProvinceViewModel {
        // Scope.get throws when SelectProvinceRepository cannot be resolved.
        return SelectProvinceViewModel(module.get<SelectProvinceRepository>())
    }


}
