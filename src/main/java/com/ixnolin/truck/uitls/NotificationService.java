package com.ixnolin.truck.uitls;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnolin.truck.bean.XGNotification;

/**
 * Keeps the XG push notifications that were shown, one row each, in a local SQLite table.
 */
public class NotificationService {

    private static final String DB_NAME = "XGNotification.db";
    private static final String TABLE = "notification";

    private static NotificationService instance;

    private SQLiteOpenHelper helper;

    private NotificationService(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, msg_id TEXT,"
                        + " title TEXT, content TEXT, activity TEXT, notificationActionType TEXT, update_time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized NotificationService getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationService(context);
        }
        return instance;
    }

    public void save(XGNotification notification) {
        ContentValues values = new ContentValues();
        values.put("msg_id", String.valueOf(notification.getMsg_id()));
        values.put("title", notification.getTitle());
        values.put("content", notification.getContent());
        values.put("activity", String.valueOf(notification.getActivity()));
        values.put("notificationActionType", String.valueOf(notification.getNotificationActionType()));
        values.put("update_time", notification.getUpdate_time());
        helper.getWritableDatabase().insert(TABLE, null, values);
    }
}
