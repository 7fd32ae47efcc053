package com.zenmeno.cicp.di

import com.zenmeno.cicp.api.AppService
import com.zenmeno.cicp.ui.about.AboutRepository
import com.zenmeno.cicp.ui.about.FeedbackRepository
import com.zenmeno.cicp.ui.about.FeedbackViewModel
import com.zenmeno.cicp.ui.about.UploadImgRepository
import com.zenmeno.cicp.ui.address.AddAddressRepository
import com.zenmeno.cicp.ui.address.AddressListRepository
import com.zenmeno.cicp.ui.address.SelectProvinceRepository
import com.zenmeno.cicp.ui.community.CommunityRepository
import com.zenmeno.cicp.ui.message.MessageRepository
import com.zenmeno.cicp.ui.message.MessageViewModel
import com.zenmeno.cicp.ui.message.TaskListRepository
import com.zenmeno.cicp.ui.message.TaskListViewModel
import com.zenmeno.cicp.ui.mine.MineRepository
import com.zenmeno.cicp.ui.minedetail.MineDetailRepository
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginRepository
import com.zenmeno.cicp.ui.setting.CleanAccountRepository
import com.zenmeno.cicp.ui.setting.SettingRepository
import com.zenmeno.cicp.ui.webview.MainRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

//放一些公用的方法数据 比如固定api 等
val repositoryModule = module {
    // Each single is one instance per Koin container, created on first request and shared by every
    // screen that injects it.
    single { AppService() }
    single { UploadImgRepository() }
    single { FeedbackRepository() }
    single { MineDetailRepository() }
    single { SettingRepository() }
    single { AddressListRepository() }
    single { AddAddressRepository() }
    single { MineRepository() }
    single { SelectProvinceRepository() }
    single { MainRepository() }
    single { CleanAccountRepository() }
    single { TaskListRepository() }
    single { MessageRepository() }
    single { AboutRepository() }
    single { CommunityRepository() }
    single { ScanQrcodeLoginRepository() }
}

// ViewModel definitions, built from the repositories above
val viewModelModule = module {
    // get(...) resolves these from repositoryModule, so both modules must be loaded together, or
    // the lookup fails at runtime when the ViewModel is first requested.
    viewModel {
        // Arguments are positional: the upload repository first, then the feedback repository.
        FeedbackViewModel(
            get(UploadImgRepository::class),
            get(FeedbackRepository::class)
        )
    }
    viewModel {
        TaskListViewModel(
            get(TaskListRepository::class),
        )
    }
    // viewModel gives each owner its own instance, kept across configuration changes.
    viewModel { MessageViewModel(get(MessageRepository::class)) }
}
