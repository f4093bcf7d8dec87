// Stand-in for Tencent XG's com.tencent.android.tpush.XGPushTextMessage (pass-through message).
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private String customContent;

    public String getCustomContent() {
        return customContent;
    }
}
