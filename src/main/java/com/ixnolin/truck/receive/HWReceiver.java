/*
 * Receives callbacks from the push SDK's PushReceiver base class, logs each one, and passes the
 * call on to the base class. Only onEvent goes further: sendMessage maps the action key in its
 * extras to an EventBus post. Most actions post a Message with a numeric type plus the bill id, or
 * a fixed prompt and the order number. Actions that look like authentication results post a
 * JSONObject instead.
 */
package com.ixnolin.truck.receive;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ixnolin.truck.bean.Message;

import de.greenrobot.event.EventBus;

import java.io.FileWriter;
import java.io.IOException;

import org.json.JSONObject;

public class HWReceiver extends PushReceiver {

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        // extras must be non-null, because it is logged with toString and then read by
        // sendMessage.
        Log.d("HWReceiver", "onEvent" + event + " Bundle " + extras.toString());
        sendMessage(extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        // Logs the array reference, not its content; the return value is whatever the base class
        // returns.
        Log.d("HWReceiver", "onPushMsg" + msg + " Bundle " + bundle.toString());
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
        Log.d("HWReceiver", "onPushMsg" + msg + " Bundle " + token.toString());
        super.onPushMsg(context, msg, token);
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Log.d("HWReceiver", "onPushState" + pushState);
        super.onPushState(context, pushState);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        Log.d("HWReceiver", "onToken" + extras.toString());
    }

    @Override
    public void onToken(Context context, String token) {
        super.onToken(context, token);
        Log.d("HWReceiver", "onToken" + token.toString());
    }

    /**
     * A toast needs a thread with a Looper, so a new thread prepares one and then blocks in
     * Looper.loop to keep it running.
     */
    public void showToast(final String toast, final Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        }).start();
    }

    private void writeToFile(String str) {

        // Appends each string plus CRLF to a text file at the root of external storage; the file
        // is opened, written and closed on each call.
        String savePath = Environment.getExternalStorageDirectory() + "/huawei.txt";

        try {

            FileWriter fileWriter = new FileWriter(savePath, true);
            fileWriter.write(str + "\r\n");
            fileWriter.flush();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendMessage(Bundle extras) {
        JSONObject obj = new JSONObject();

        // Values are cast to String, so each key must be absent or hold a String; billId and
        // orderNo may be null and are passed on as is.
        String billId = (String) extras.get("billId");
        String action = (String) extras.get("action");
        String orderNo = (String) extras.get("orderNo");
        // With no action key, nothing is posted.
        if (action == null) {
            return;
        }

        if (action.equals("addWaybill")) {
            com.ixnolin.truck.bean.Message eb = new com.ixnolin.truck.bean.Message(2);
            eb.setValue(billId);
            EventBus.getDefault().post(eb);

            Log.d("LC", "ADD_WAYBILL" + obj.toString());

        } else if (action.equals("consignorConfirmOrder") || action.equals("consignorCancelOrder")) {

        } else if (action.equals("addMallOrder")) {
            Log.d("ADDMALLORDER", action);

            com.ixnolin.truck.bean.Message eb = new com.ixnolin.truck.bean.Message(1);
            eb.setValue(billId);
            EventBus.getDefault().post(eb);

            System.out.println("ADDMALLORDER");
        } else if (action.equals("mobileFee") || action.equals("sendTruckLinesInfo") || action.equals("insure") || action.equals("balance")) {
            // do nothing
        } else if (isAuthStep(action)) {
            // Reached only for actions that match none of the earlier names, so an explicit name
            // wins even if it contains true or false; subscribers get a JSONObject with action as
            // its single key.
            EventBus.getDefault().post(new JSONObject(java.util.Collections.singletonMap("action", action)));
            System.out.println("认证");
        } else if (action.equals("consignorConfirmLoad")) {

            // The three order actions share Message type 3, differ only in the fixed text, and
            // carry orderNo from the extras.
            com.ixnolin.truck.bean.Message eb = new com.ixnolin.truck.bean.Message(3);
            eb.setValue("您的订单货主已完成装货，等待您确认");
            eb.orderNo = orderNo;
            EventBus.getDefault().post(eb);
        } else if (action.equals("consignorConfirmArrived")) {
            com.ixnolin.truck.bean.Message eb = new com.ixnolin.truck.bean.Message(3);
            eb.setValue("您的订单货主已确认货物送达，等待您确认");
            eb.orderNo = orderNo;
            EventBus.getDefault().post(eb);
        }
        else if (action.equals("addWaybillOrder")) {
            com.ixnolin.truck.bean.Message eb = new com.ixnolin.truck.bean.Message(3);
            eb.setValue("需要您确认运输协议和完成装货");
            eb.orderNo = orderNo;
            EventBus.getDefault().post(eb);
        } else if (action.equals("merchantScanPayHandleService")) {
            // This type carries no value and no order number.
            com.ixnolin.truck.bean.Message eb = new com.ixnolin.truck.bean.Message(4);
            EventBus.getDefault().post(eb);
        }
    }

    /**
     * Returns true when the action, ignoring case, contains true or false; for example,
     * authPass_TRUE lowercases to authpass_true and matches, while null or empty returns false at
     * once.
     */
    private static boolean isAuthStep(String action) {
        if (TextUtils.isEmpty(action)) {
            return false;
        } else {
            String str = action.toLowerCase();
            if (str.contains("true") || str.contains("false")) {
                return true;
            } else {
                return false;
            }
        }
    }

}
