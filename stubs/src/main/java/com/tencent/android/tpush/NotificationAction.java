// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served: a push
// service. Registration hands back a token kept on the device; results and notifications reach
// the app's XGPushBaseReceiver as broadcasts, as the push service would deliver them.
package com.tencent.android.tpush;

public enum NotificationAction {
    clicked(0), delete(2);

    private final int type;

    NotificationAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
