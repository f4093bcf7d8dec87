package com.ixnolin.truck.map;

import android.content.Context;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes what the app hands to the freight-platform location SDK ("auth appSecurity senderCode",
 * "start|send|stop vehicle driver note"), then answers failure as the SDK's stand-in does.
 */
@Implements(LocationOpenApi.class)
public class ShadowLocationOpenApi {

    public static final List<String> CALLS = new ArrayList<>();

    @Implementation
    protected static void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                               String environment, OnResultListener listener) {
        CALLS.add("auth " + appSecurity + " " + enterpriseSenderCode);
        listener.onFailure(LocationOpenApi.SERVICE_UNAVAILABLE, LocationOpenApi.SERVICE_UNAVAILABLE_MSG);
    }

    @Implementation
    protected static void start(Context context, String vehicleNumber, String driverName, String remark,
                                ShippingNoteInfo[] notes, OnResultListener listener) {
        CALLS.add(call("start", vehicleNumber, driverName, notes));
        listener.onFailure(LocationOpenApi.SERVICE_UNAVAILABLE, LocationOpenApi.SERVICE_UNAVAILABLE_MSG);
    }

    @Implementation
    protected static void stop(Context context, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] notes, OnResultListener listener) {
        CALLS.add(call("stop", vehicleNumber, driverName, notes));
        listener.onFailure(LocationOpenApi.SERVICE_UNAVAILABLE, LocationOpenApi.SERVICE_UNAVAILABLE_MSG);
    }

    @Implementation
    protected static void send(Context context, String vehicleNumber, String driverName, String remark,
                               ShippingNoteInfo[] notes, OnSendResultListener listener) {
        CALLS.add(call("send", vehicleNumber, driverName, notes));
        listener.onFailure(LocationOpenApi.SERVICE_UNAVAILABLE, LocationOpenApi.SERVICE_UNAVAILABLE_MSG,
                new ArrayList<ShippingNoteInfo>());
    }

    private static String call(String name, String vehicle, String driver, ShippingNoteInfo[] notes) {
        return name + " " + vehicle + " " + driver + " " + field(notes[0], "shippingNoteNumber") + "/" + field(notes[0], "serialNumber");
    }

    /** The SDK's note has setters only (as the app uses it). */
    private static Object field(ShippingNoteInfo note, String name) {
        try {
            java.lang.reflect.Field f = ShippingNoteInfo.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(note);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
