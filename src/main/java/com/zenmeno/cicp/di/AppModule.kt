/*
 * Sets up the Koin dependency graph for the app. The repository module registers
 * AppRetrofitClient.service and one singleton for each repository, each built from a get() lookup.
 * The view-model module registers the screen view models, which pull their repositories from that
 * graph through get(). appModules gathers these two modules with the login and statistics modules.
 * It adds the Agora modules only when ServiceLoaderUtils finds an IAgoraService.
 */
package com.zenmeno.cicp.di

import com.fenlaza.common.autoservice.IAgoraService
import com.fenlaza.common.autoservice.ServiceLoaderUtils
import com.zenmeno.cicp.api.AppRetrofitClient
import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.ui.about.AboutRepository
import com.zenmeno.cicp.ui.about.AboutViewModel
import com.zenmeno.cicp.ui.about.FeedbackRepository
import com.zenmeno.cicp.ui.about.FeedbackViewModel
import com.zenmeno.cicp.ui.about.UploadImgRepository
import com.zenmeno.cicp.ui.address.AddAddressRepository
import com.zenmeno.cicp.ui.address.AddAddressViewModel
import com.zenmeno.cicp.ui.address.AddressListRepository
import com.zenmeno.cicp.ui.address.AddressListViewModel
import com.zenmeno.cicp.ui.address.SelectProvinceRepository
import com.zenmeno.cicp.ui.address.SelectProvinceViewModel
import com.zenmeno.cicp.ui.community.CommunityRepository
import com.zenmeno.cicp.ui.community.CommunityViewModel
import com.zenmeno.cicp.ui.message.MessageRepository
import com.zenmeno.cicp.ui.message.MessageViewModel
import com.zenmeno.cicp.ui.message.TaskListRepository
import com.zenmeno.cicp.ui.message.TaskListViewModel
import com.zenmeno.cicp.ui.mine.MineRepository
import com.zenmeno.cicp.ui.mine.MineViewModel
import com.zenmeno.cicp.ui.minedetail.MineDetailRepository
import com.zenmeno.cicp.ui.minedetail.MineDetailViewModel
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginRepository
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginViewModel
import com.zenmeno.cicp.ui.setting.CleanAccountRepository
import com.zenmeno.cicp.ui.setting.CleanAccountViewModel
import com.zenmeno.cicp.ui.setting.SettingRepository
import com.zenmeno.cicp.ui.setting.SettingViewModel
import com.zenmeno.cicp.ui.webview.MainRepository
import com.zenmeno.cicp.ui.webview.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * APP的内部服务注入
 */

val viewModelModule = module {
    viewModel(definition = MainViewModelDefinition)
    viewModel { MessageViewModel(get()) }
    viewModel { TaskListViewModel(get()) }
    viewModel(definition = CommunityViewModelDefinition)
    viewModel(definition = MineViewModelDefinition)
    viewModel(definition = MineDetailViewModelDefinition)
    viewModel(definition = AddressListViewModelDefinition)
    viewModel(definition = AddAddressViewModelDefinition)
    viewModel(definition = SelectProvinceViewModelDefinition)
    viewModel(definition = AboutViewModelDefinition)
    viewModel(definition = SettingViewModelDefinition)
    // FeedbackViewModel needs two repositories, so each get() names its class explicitly. The two
    // arguments then resolve to the UploadImgRepository and FeedbackRepository singletons from
    // repositoryModule.
    viewModel {
        FeedbackViewModel(
            get(UploadImgRepository::class),
            get(FeedbackRepository::class)
        )
    }
    viewModel(definition = CleanAccountViewModelDefinition)
    viewModel(definition = ScanQrcodeLoginViewModelDefinition)
}

val repositoryModule = module {
    // Koin's single creates the service on first request and reuses it afterwards. Every
    // repository below that resolves this type through get() shares that one instance.
    single { AppRetrofitClient.service }
    // Each repository is also a single, so every view model asking for the same repository
    // receives the same object for the life of the Koin context.
    single { UploadImgRepository(get()) }
    single { FeedbackRepository(get()) }
    single { MineDetailRepository(get()) }
    single { SettingRepository(get()) }
    single { AddressListRepository(get()) }
    single { AddAddressRepository(get()) }
    single { MineRepository(get()) }
    single { SelectProvinceRepository(get()) }
    single { MainRepository(get()) }
    single { CleanAccountRepository(get()) }
    single { TaskListRepository(get()) }
    single { MessageRepository(get()) }
    single { AboutRepository(get()) }
    single { CommunityRepository(get()) }
    single { ScanQrcodeLoginRepository(get()) }

}

/**
 * Builds the module list that is passed to Koin at startup. App modules go in first, then the
 * login and statistics modules, then the optional Agora pair.
 */
fun appModules():List<Module>{
    val list = ArrayList<Module>()
    list.add(viewModelModule)
    list.add(repositoryModule)

    list.add(com.fenlaza.common.login.di.viewModelModule)
    list.add(com.fenlaza.common.login.di.repositoryModule)
    list.add(com.fenlaza.common.statistics.di.repositoryModule)

    // When load yields null, the let block is skipped. The app then starts with five modules and
    // no Agora view models or repositories. When an implementation is found, both of its modules
    // are added, giving seven.
    ServiceLoaderUtils.load(IAgoraService::class.java)?.let {
        list.add(it.getAgoraViewModelModule())
        list.add(it.getRepositoryModule())
    }

    // toList copies the ArrayList into a read-only List. Callers cannot add to or remove from the
    // list they receive.
    return list.toList()
}
