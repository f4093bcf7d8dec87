// Stand-in for the freight-platform location SDK's com.hdgq.locationlib.listener.OnResultListener
// (result of auth/start/stop).
package com.hdgq.locationlib.listener;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.List;

public interface OnResultListener {
    void onSuccess(List<ShippingNoteInfo> list);

    void onFailure(String errorCode, String errorMsg);
}
