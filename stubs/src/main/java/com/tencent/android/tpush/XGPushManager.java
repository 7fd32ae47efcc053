// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served: a push
// service. Registration hands back a token kept on the device; results and notifications reach
// the app's XGPushBaseReceiver as broadcasts, as the push service would deliver them.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
    /** Registers this device: the app's receiver gets onRegisterResult with its token. */
    public static void registerPush(Context context) {
        // Registration here never fails and needs no network: it always reports error code 0,
        // while the Tencent SDK registers with its push service and can report a failure code.
        SharedPreferences prefs = context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_REGISTER)
                .setPackage(context.getPackageName())
                .putExtra("errorCode", 0)
                .putExtra("token", token));
    }
}
