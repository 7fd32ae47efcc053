/*
 * Builds an AddAddressViewModel from the AddAddressRepository found in the Koin scope passed in.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.address.AddAddressRepository
import com.zenmeno.cicp.ui.address.AddAddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddAddressViewModelDefinition: Function2<Scope, ParametersHolder, AddAddressViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): AddAddressViewModel {
        // Scope.get throws when no AddAddressRepository definition can be resolved from this
        // scope.
        return AddAddressViewModel(module.get<AddAddressRepository>())
    }


}
