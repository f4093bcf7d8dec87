// Stand-in for Tencent XG's com.tencent.android.tpush.XGPushShowedResult: the data of a shown
// notification, with the getters XGReceiver reads.
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private long msgId;
    private String title;
    private String content;
    private int notificationActionType;
    private String activity;
    private String customContent;

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public String getActivity() {
        return activity;
    }

    public String getCustomContent() {
        return customContent;
    }
}
