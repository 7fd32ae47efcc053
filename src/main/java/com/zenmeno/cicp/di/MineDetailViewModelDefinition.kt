/*
 * Creates a MineDetailViewModel from three repositories resolved in the given Koin scope:
 * MineDetailRepository, UploadImgRepository from the about package, and GetCodeRepository from the
 * common login package.
 */
package com.zenmeno.cicp.di

import com.fenlaza.common.login.repository.GetCodeRepository
import com.zenmeno.cicp.ui.about.UploadImgRepository
import com.zenmeno.cicp.ui.minedetail.MineDetailRepository
import com.zenmeno.cicp.ui.minedetail.MineDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MineDetailViewModelDefinition: Function2<Scope, ParametersHolder, MineDetailViewModel> {
    override fun invoke(module: Scope, parameters: ParametersHolder): MineDetailViewModel {
        // The order of the arguments must match the MineDetailViewModel constructor, and each
        // Scope.get throws if its type has no definition.
        return MineDetailViewModel(module.get<MineDetailRepository>(), module.get<UploadImgRepository>(), module.get<GetCodeRepository>())
    }


}
