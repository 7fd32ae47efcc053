// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served: a push
// service. Registration hands back a token kept on the device; results and notifications reach
// the app's XGPushBaseReceiver as broadcasts, as the push service would deliver them.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushShowedResult {
    private final long msgId;
    private final String title;
    private final String content;
    private final String activity;
    private final int notificationActionType;
    private final String pushChannel;

    public XGPushShowedResult(Intent intent) {
        msgId = intent.getLongExtra("msg_id", 0);
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        activity = intent.getStringExtra("activity");
        notificationActionType = intent.getIntExtra("action_type", 1);
        pushChannel = intent.getStringExtra("push_channel");
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActivity() {
        return activity;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public String getPushChannel() {
        return pushChannel;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult[msgId=" + msgId + ", title=" + title + ", content=" + content + "]";
    }
}
