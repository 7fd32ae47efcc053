// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served: a push
// service. Registration hands back a token kept on the device; results and notifications reach
// the app's XGPushBaseReceiver as broadcasts, as the push service would deliver them.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Every setter here ignores its arguments and changes nothing, unlike the Tencent SDK, which
 * applies these settings.
 */
public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }

    public static void enablePullUpOtherApp(Context context, boolean enable) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }

    public static void setAutoInit(boolean autoInit) {
    }
}
