/*
 * Registers the shared statistics service as a Koin singleton for injection.
 */
package com.fenlaza.common.statistics.di

import com.fenlaza.common.statistics.api.StatisticsRetrofitClient
import org.koin.dsl.module

val repositoryModule = module {

    single { StatisticsRetrofitClient.service }

}
