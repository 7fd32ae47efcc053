/*
 * Supplies Koin with a ScanQrcodeLoginViewModel, built from the ScanQrcodeLoginRepository that the
 * scope passed to invoke resolves.
 */
package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginRepository
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScanQrcodeLoginViewModelDefinition: Function2<Scope, ParametersHolder, ScanQrcodeLoginViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): ScanQrcodeLoginViewModel {
        // The repository is resolved again on each call, so its sharing follows its own Koin
        // declaration.
        return ScanQrcodeLoginViewModel(module.get<ScanQrcodeLoginRepository>())
    }


}
