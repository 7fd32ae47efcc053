/*
 * Creates a CommunityViewModel from the CommunityRepository that the Koin scope supplies, as a
 * function object matching Koin's definition signature.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.community.CommunityRepository
import com.zenmeno.cicp.ui.community.CommunityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommunityViewModelDefinition: Function2<Scope, ParametersHolder, CommunityViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): CommunityViewModel {
        // Scope.get throws if CommunityRepository has no definition.
        return CommunityViewModel(module.get<CommunityRepository>())
    }


}
