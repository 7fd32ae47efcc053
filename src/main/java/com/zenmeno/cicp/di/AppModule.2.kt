package com.zenmeno.cicp.di

import com.zenmeno.cicp.ui.about.AboutViewModel
import com.zenmeno.cicp.ui.about.FeedbackViewModel
import com.zenmeno.cicp.ui.address.AddAddressViewModel
import com.zenmeno.cicp.ui.address.AddressListViewModel
import com.zenmeno.cicp.ui.address.SelectProvinceViewModel
import com.zenmeno.cicp.ui.community.CommunityViewModel
import com.zenmeno.cicp.ui.message.MessageViewModel
import com.zenmeno.cicp.ui.message.TaskListViewModel
import com.zenmeno.cicp.ui.mine.MineViewModel
import com.zenmeno.cicp.ui.minedetail.MineDetailViewModel
import com.zenmeno.cicp.ui.scanQrcodeLogin.ScanQrcodeLoginViewModel
import com.zenmeno.cicp.ui.setting.CleanAccountViewModel
import com.zenmeno.cicp.ui.setting.SettingViewModel
import com.zenmeno.cicp.ui.webview.MainViewModel
import org.koin.dsl.module

/**
 * Every view model here is a factory, so each lookup builds a new instance and no state is shared
 * between callers. Each constructor takes no arguments, so nothing else in the graph must be
 * defined first.
 */
val viewModelModule = module {
    factory { FeedbackViewModel() }
    factory { MineDetailViewModel() }
    factory { SettingViewModel() }
    factory { AddressListViewModel() }
    factory { AddAddressViewModel() }
    factory { MineViewModel() }
    factory { SelectProvinceViewModel() }
    factory { MainViewModel() }
    factory { CleanAccountViewModel() }
    factory { TaskListViewModel() }
    factory { MessageViewModel() }
    factory { AboutViewModel() }
    factory { CommunityViewModel() }
    factory { ScanQrcodeLoginViewModel() }
}
