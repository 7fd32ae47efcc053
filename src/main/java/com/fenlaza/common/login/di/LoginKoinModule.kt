/*
 * Registers the login and welcome dependencies with Koin. View models are factories, so each
 * injection builds a new instance, while the service and repositories are singletons shared by
 * every consumer. Each get() is resolved by the parameter's type from the loaded modules.
 */
package com.fenlaza.common.login.di

import com.fenlaza.common.login.api.LoginRetrofitClient
import com.fenlaza.common.login.api.LoginService
import com.fenlaza.common.login.repository.GetCodeRepository
import com.fenlaza.common.login.repository.LoginCodeRepository
import com.fenlaza.common.login.repository.LoginRepository
import com.fenlaza.common.login.repository.UpdatePwdRepository
import com.fenlaza.common.login.viewmodel.LoginCodeViewModel
import com.fenlaza.common.login.viewmodel.LoginViewModel
import com.fenlaza.common.login.viewmodel.UpdatePwdViewModel
import com.fenlaza.common.ui.welcome.WelcomeRepository
import com.fenlaza.common.ui.welcome.WelcomeViewModel
import org.koin.dsl.module

/**
 * Resolving these view models fails at injection time unless every type their get() calls ask for
 * is registered in a loaded module.
 */
val viewModelModule = module {
    factory { WelcomeViewModel(get()) }
    factory { LoginCodeViewModel(get(), get()) }
    factory { LoginViewModel(get()) }
    factory { UpdatePwdViewModel(get(), get()) }
}

val repositoryModule = module {
    // 1. 单例 Service
    single<LoginService> {
        // Koin creates a single lazily, so this property is read on the first request and that
        // same instance is reused afterwards.
        LoginRetrofitClient.service
    }

    // 2. 显式注册带数据源参数的 Repository

    single {
        WelcomeRepository()
    }

    single {
        // This get() resolves by the constructor's parameter type, so a LoginService parameter
        // receives the singleton registered above.
        GetCodeRepository(get())
    }

    single {
        LoginCodeRepository(get())
    }

    single {
        LoginRepository(get())
    }

    single {
        UpdatePwdRepository( get())
    }
}
