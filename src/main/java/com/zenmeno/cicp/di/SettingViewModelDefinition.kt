/*
 * Builds a SettingViewModel from the SettingRepository that the requesting Koin scope supplies.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.setting.SettingRepository
import com.zenmeno.cicp.ui.setting.SettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingViewModelDefinition: Function2<Scope, ParametersHolder, SettingViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): SettingViewModel {
        // Scope.get throws if no SettingRepository definition is reachable from this scope.
        return SettingViewModel(module.get<SettingRepository>())
    }


}
