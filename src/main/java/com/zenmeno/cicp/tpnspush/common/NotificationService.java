/*
 * SQLite store of push notifications, one row per message id. The number of rows serves as the
 * badge count. A single instance is shared process-wide through getInstance. Callers save a
 * notification when it is shown, delete it by msg_id when it is handled, and read getCount to
 * decide the badge.
 */
package com.zenmeno.cicp.tpnspush.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmeno.cicp.tpnspush.po.XGNotification;

/**
 * Keeps the push notifications shown and not yet opened; their count is the badge.
 */
public class NotificationService extends SQLiteOpenHelper {
    private static NotificationService instance;

    private NotificationService(Context context) {
        // Uses the application context so the helper does not hold an activity. The database is
        // notification.db at version 1.
        super(context.getApplicationContext(), "notification.db", null, 1);
    }

    /**
     * Lazy singleton under the class lock. The context matters only on the first call; later calls
     * ignore it.
     */
    public static synchronized NotificationService getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationService(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification(msg_id INTEGER PRIMARY KEY, title TEXT, content TEXT, "
                + "action_type INTEGER, activity TEXT, update_time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every stored notification, which resets the count to 0.
        db.execSQL("DROP TABLE IF EXISTS notification");
        onCreate(db);
    }

    public void save(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", notification.getMsg_id());
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("action_type", notification.getNotificationActionType());
        values.put("activity", notification.getActivity());
        values.put("update_time", notification.getUpdate_time());
        // CONFLICT_REPLACE means saving the same msg_id twice keeps one row, so a repeated message
        // does not raise the count.
        getWritableDatabase().insertWithOnConflict("notification", null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(long msgId) {
        // Deleting an id that is not stored removes nothing and leaves the count unchanged.
        getWritableDatabase().delete("notification", "msg_id = ?", new String[]{String.valueOf(msgId)});
    }

    public int getCount() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM notification", null)) {
            // The cursor is closed by try-with-resources. The count falls back to 0 if no row
            // comes back.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
