/*
 * Declares how to start and stop an IM service through an Intent and how to open an activity. It
 * also supplies Koin view-model and repository modules.
 */
package com.fenlaza.common.autoservice

import android.content.Context
import android.content.Intent

import org.koin.core.module.Module

interface IAgoraService {

    fun startIMService(): Intent

    fun stopIMService(serviceIntent: Intent)

    fun startIAgoraActivity(context: Context)

    fun getAgoraViewModelModule(): Module

    fun getRepositoryModule(): Module

}
