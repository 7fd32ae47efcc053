/*
 * Produces an AddressListViewModel each time Koin calls it, handing in the AddressListRepository
 * resolved from the scope argument.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.address.AddressListRepository
import com.zenmeno.cicp.ui.address.AddressListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AddressListViewModelDefinition: Function2<Scope, ParametersHolder, AddressListViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): AddressListViewModel {
        // Whether the repository is shared or new depends on how Koin declares it.
        return AddressListViewModel(module.get<AddressListRepository>())
    }


}
