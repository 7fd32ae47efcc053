/*
 * Receives callbacks from the Tencent push SDK and turns them into app state. Shown notifications
 * are saved through NotificationService, and each save or delete is followed by a badge update
 * from the stored count, so the badge follows the store. Clicks on a notification can set the
 * app-wide notification URL from its custom JSON. A successful registration keeps the push token
 * and reports it as a Sensors Data profile property, while a failed one registers again. Tag and
 * account results are logged and rebroadcast as numbered steps from Constants.
 */
package com.zenmeno.cicp.tpnspush.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.fenlaza.base.BaseApplication;
import com.fenlaza.base.tools.LiveDataBus;
import com.fenlaza.common.Constant;
import com.zenmeno.cicp.tpnspush.Constants;
import com.zenmeno.cicp.tpnspush.common.NotificationService;
import com.zenmeno.cicp.tpnspush.po.AngleSign;
import com.zenmeno.cicp.tpnspush.po.XGNotification;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "xg.test";
    public static final String UPDATE_LISTVIEW_ACTION = "";
    public static final String TEST_ACTION = "";

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Custom content carries the sender's own JSON payload; only its top-level "type" field is
        // read.
        String content = message.getCustomContent();
        Gson g = new Gson();
        // Gson returns null for null or empty content, which the map check covers. Content that is
        // not a JSON object is ignored, and a "type" that is not a string matches no type below.
        Map<?,?> map;
        try {
            map = g.fromJson(content,Map.class);
        } catch (JsonParseException e) {
            return;
        }
        if (map != null) {
            Object type = map.get("type");

            if( "transparent_subscribe".equals(type)){
            }
        }
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult message) {
        if (context == null || message == null) {
            return;
        }
        // Copies the shown push's id, title, content, action type and activity into a record for
        // NotificationService.
        XGNotification notification = new XGNotification();
        notification.setMsg_id(message.getMsgId());
        notification.setTitle(message.getTitle());
        notification.setContent(message.getContent());

        notification.setNotificationActionType(message.getNotificationActionType());
        notification.setActivity(message.getActivity());
        @SuppressLint("SimpleDateFormat")
        String update_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        notification.setUpdate_time(update_time);
        // Saving before the count is read makes the badge include this notification. The badge
        // uses BaseApplication.sApplication as its context rather than the context passed in.
        NotificationService.getInstance(context).save(notification);
        AngleSign.setHuaweiBadge(NotificationService.getInstance(context).getCount(), BaseApplication.sApplication);

        String show = "您有1条新消息, " + "通知被展示 ， "  + message.toString()+", PushChannel:"+message.getPushChannel();
        Log.d(LogTag, show);
        // Posts to the message-category LiveData channel, so observers of that channel learn that
        // a notification was shown.
        LiveDataBus.getInstance().with(Constant.Companion.getUPDATEMESSAGECATEGORY()).postValue("updateMessageCategory");

    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        // Deleting by message id before recounting drops the clicked or cleared notification from
        // the badge number.
        NotificationService.getInstance(context).delete(message.getMsgId());
        AngleSign.setHuaweiBadge(NotificationService.getInstance(context).getCount(), BaseApplication.sApplication);
        String show ;
        // Only a real click reads the payload. A delete action just logs, and any other action
        // type does nothing beyond the badge update.
        if (message.getActionType() == NotificationAction.clicked.getType()) {



            String custom = message.getCustomContent();
            if (custom != null && custom.length() != 0) {
                try {
                    // sf_data holds JSON as text (optString also returns an object's text) and is
                    // parsed a second time. The inner object's sf_landing_type and sf_link_url are
                    // read from it.
                    JSONObject json = new JSONObject(custom);
                    String activityName = "";
                    if (json.has("sf_data") && !TextUtils.isEmpty(json.optString("sf_data"))){
                        json= new JSONObject(json.optString("sf_data"));
                        // Any landing type other than LINK, or an empty URL, leaves the stored
                        // notification URL unchanged.
                        if (json.has("sf_landing_type") && "LINK".equals(json.optString("sf_landing_type"))) {
                            activityName = json.optString("sf_link_url");

                            if (!TextUtils.isEmpty(activityName)){

                                BaseApplication.Companion.setNotificationUrl(activityName);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed custom or sf_data JSON is printed and dropped; the badge update
                    // above has already happened.
                    e.printStackTrace();
                }
            }
        }
        else if (message.getActionType() == NotificationAction.delete.getType())
        {
            show = "通知被清除 :";
            Log.d(LogTag, show + message);
        }

    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        if (errorCode == 0) {
            // Error code 0 means success, and the token is kept on BaseApplication for the rest of
            // the app.
            BaseApplication.pushToken = message.getToken();
            // 在这里拿token
            Log.d(LogTag, "pushToken:" + BaseApplication.pushToken);
            JSONObject properties = new JSONObject();
            try {
                // The token is stored with an "android_" prefix under tencent_cloud_token. put
                // with a non-null key and a string value does not throw, so the rethrow only
                // satisfies the checked exception.
                properties.put("tencent_cloud_token", "android_"+BaseApplication.pushToken);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } else {
            // On any nonzero code the receiver asks for registration again at once, and a further
            // failure comes back to this method.
            XGPushManager.registerPush(BaseApplication.sApplication);
            Log.d(LogTag, "push登陆失败");
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        // String concatenation binds tighter than the conditional, so the error code is appended
        // only to the failure message.
        Log.d(LogTag, (errorCode == 0) ? ("反注册成功") : ("反注册失败") + errorCode);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

        // The tag name is quoted in the log, and the broadcast below goes out whether or not the
        // tag was set.
        String text = ((errorCode == 0) ?
                ("\"" + tagName + "\"设置成功") : ("\"" + tagName + "\"设置失败,错误码：" + errorCode));
        Log.d(LogTag, text);
        // The "step" extra lets a receiver of TEST_ACTION tell which operation finished; neither
        // the error code nor the tag name is included.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", Constants.TEST_SET_TAG);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }

        String text = (errorCode == 0 ?
                ("\"" + tagName + "\"删除成功") : ("\"" + tagName + "\"删除失败,错误码：" + errorCode));
        Log.d(LogTag, text);
        // Sends the delete-tag step on success and failure alike.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", Constants.TEST_DEL_TAG);
        context.sendBroadcast(intent);

    }

    /**
     * Attribute results are ignored.
     */
    @Override
    public void onSetAttributeResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
        // Sends the set-account step without logging and regardless of errorCode; the account is
        // not forwarded.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", Constants.TEST_SET_ACCOUNT);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
        // Sends the delete-account step the same way, with no logging and no error code.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", Constants.TEST_DEL_ACCOUNT);
        context.sendBroadcast(intent);
    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String tagName,
                                  String operateName) {
        // Only logs the operation, error code and tag data; nothing is broadcast or stored.
        Log.i(LogTag, "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" +
                operateName + ", data: " + tagName);

    }
}
