// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served: a push
// service. Registration hands back a token kept on the device; results and notifications reach
// the app's XGPushBaseReceiver as broadcasts, as the push service would deliver them.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final long msgId;
    private final long actionType;
    private final String customContent;

    public XGPushClickedResult(Intent intent) {
        msgId = intent.getLongExtra("msg_id", 0);
        actionType = intent.getLongExtra("action_type", NotificationAction.clicked.getType());
        customContent = intent.getStringExtra("custom_content");
    }

    public long getMsgId() {
        return msgId;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[msgId=" + msgId + ", actionType=" + actionType + "]";
    }
}
