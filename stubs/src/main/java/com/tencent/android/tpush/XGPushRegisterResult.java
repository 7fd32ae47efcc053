// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served: a push
// service. Registration hands back a token kept on the device; results and notifications reach
// the app's XGPushBaseReceiver as broadcasts, as the push service would deliver them.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
