// Stand-in for the freight-platform location SDK (com.hdgq.locationlib.LocationOpenApi), which
// only the vendor ships as an AAR. The platform service is unavailable here: init does nothing,
// and auth/start/stop/send answer onFailure with SERVICE_UNAVAILABLE and a message, never
// onSuccess. send reports an empty list of obsolete notes.
package com.hdgq.locationlib;

import android.app.Application;
import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import java.util.ArrayList;

public class LocationOpenApi {

    public static final String SERVICE_UNAVAILABLE = "-1";
    public static final String SERVICE_UNAVAILABLE_MSG = "location service unavailable";

    public static void init(Application application) {
    }

    public static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        fail(listener);
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        fail(listener);
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        fail(listener);
    }

    public static void send(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] shippingNoteInfos, OnSendResultListener listener) {
        if (listener != null) {
            listener.onFailure(SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE_MSG, new ArrayList<ShippingNoteInfo>());
        }
    }

    private static void fail(OnResultListener listener) {
        if (listener != null) {
            listener.onFailure(SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE_MSG);
        }
    }
}
