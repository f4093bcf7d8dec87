// Stand-in for Tencent XG's com.tencent.android.tpush.XGPushClickedResult: the data of a clicked
// or cleared notification (action type 0 = opened, 2 = cleared, as XGReceiver reads it).
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private long actionType;
    private String customContent;

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
