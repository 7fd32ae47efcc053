// Stand-in for the Tencent push SDK (com.tencent.android.tpush), which is not served: a push
// service. Registration hands back a token kept on the device; results and notifications reach
// the app's XGPushBaseReceiver as broadcasts, as the push service would deliver them.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTER = "com.tencent.android.tpush.action.REGISTER_RESULT";
    public static final String ACTION_SHOWED = "com.tencent.android.tpush.action.NOTIFICATION_SHOWED";
    public static final String ACTION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    public static final String ACTION_TEXT = "com.tencent.android.tpush.action.TEXT_MESSAGE";

    /**
     * Only the register, shown, clicked and text broadcasts reach a callback here. The unregister,
     * tag, attribute, account and query callbacks are never called by this stub, though the
     * Tencent SDK reports each of those operations.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REGISTER.equals(action)) {
            onRegisterResult(context, intent.getIntExtra("errorCode", -1),
                    new XGPushRegisterResult(intent.getStringExtra("token")));
        } else if (ACTION_SHOWED.equals(action)) {
            onNotificationShowedResult(context, new XGPushShowedResult(intent));
        } else if (ACTION_CLICKED.equals(action)) {
            onNotificationClickedResult(context, new XGPushClickedResult(intent));
        } else if (ACTION_TEXT.equals(action)) {
            onTextMessage(context, new XGPushTextMessage(intent));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAttributeResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onQueryTagsResult(Context context, int errorCode, String tagName, String operateName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
