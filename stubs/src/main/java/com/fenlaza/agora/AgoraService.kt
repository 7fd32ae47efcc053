// Stand-in for the optional video-support module behind IAgoraService (its Agora video calls
// and IM service can't be had here): it registers no screens or modules and tells the user that
// video support is not available.
package com.fenlaza.agora

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.fenlaza.common.autoservice.IAgoraService
import org.koin.core.module.Module
import org.koin.dsl.module

class AgoraService : IAgoraService {
    override fun startIMService(): Intent = Intent()

    override fun stopIMService(serviceIntent: Intent) {}

    override fun startIAgoraActivity(context: Context) {
        Toast.makeText(context, "视频技术支持暂不可用", Toast.LENGTH_SHORT).show()
    }

    override fun getAgoraViewModelModule(): Module = module { }

    override fun getRepositoryModule(): Module = module { }
}
