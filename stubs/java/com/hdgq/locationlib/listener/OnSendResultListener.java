// Stand-in for the freight-platform location SDK's
// com.hdgq.locationlib.listener.OnSendResultListener (result of send).
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnSendResultListener {
    void onSuccess(List<ShippingNoteInfo> obsoletes);

    void onFailure(String errorCode, String errorMsg, List<ShippingNoteInfo> obsoletes);
}
