/*
 * Handles three app broadcasts by action. IS_AUTHER shows an authentication prompt dialog, and
 * PULL turns a JSON list of MyInforHallFB items into one EventBus post plus one notification per
 * item. PAY reads a payment result JSON. That result is routed by the static mInterfaceType, which
 * callers set through setPayType before the result arrives; each recognised value posts a
 * different EventBus event, some delayed or paired with a sticky WX_GROUP broadcast. A failed
 * result shows the server's error text as a toast.
 */
package com.ixnolin.truck.receive;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.MyInforHallFB;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.SingleAutherActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AutherReceiver extends BroadcastReceiver {

    public static final String IS_AUTHER = "com.ixnolin.truck.is_auther";
    
    public static final String PULL = "com.ixnolin.truck.pull";
    
    public static final String PAY = "com.ixnolin.truck.pay";
    
    public static final String WX_GROUP = "wx_group_purchase";
    
    /**
     * Static so that the value set through setPayType is seen by whichever receiver instance
     * handles the PAY broadcast; the default 1 matches no branch in wxPayResultNtf, so a success
     * then posts nothing.
     */
    private static int mInterfaceType = 1;
    
    @Override
    public void onReceive(final Context context, Intent intent) {
        // getAction must be non-null; an intent without an action throws here.
        String action = intent.getAction();
        if (action.equals(IS_AUTHER)) {
            showAutherDialog(context);
        } else if (action.equals(PULL)) {
            // data must hold a JSON array of MyInforHallFB objects; the parsed list is posted as
            // is before any notification is built.
            String rtnDate = intent.getStringExtra("data");
            System.out.println("WebSocketCall:" + rtnDate);

            Gson gson = new Gson();
            List<MyInforHallFB> infosTemp = gson.fromJson(rtnDate, new TypeToken<List<MyInforHallFB>>() {}.getType());

            EventBus.getDefault().post(infosTemp);

            Intent notificationIntent = new Intent(context, HomePageActivity.class);
            notificationIntent.putExtra("action", 1);

            // Request code 0 and no flags, so every notification from this loop opens
            // HomePageActivity with action 1 through the same pending intent.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            for (int i = 0; i < infosTemp.size(); i++) {
                MyInforHallFB inforHallFB = infosTemp.get(i);
                Notification notification = new Notification.Builder(context).setSmallIcon(R.mipmap.ic_launcher_s).setTicker("新货源信息")
                        .setContentTitle("新货源信息").setContentText(inforHallFB.getGoodsType() + "，" + inforHallFB.getTruckType()
                                + "，" + inforHallFB.getTruckLength() + context.getString(R.string.mm)).setContentIntent(contentIntent).setNumber(1).build();

                notification.defaults = Notification.DEFAULT_LIGHTS;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                // The notification id is the item id narrowed to int, so a repeated id replaces
                // its earlier notification; for example, 4294967297 narrows to 1.
                manager.notify((int) inforHallFB.getId(), notification);
            }
        } else if (action.equals(PAY)) {
            try {
                String data = intent.getStringExtra("data");
                // Parse failures here and missing keys inside wxPayResultNtf both throw
                // JSONException and end in the catch with only a stack trace.
                JSONObject object = new JSONObject(data);
                wxPayResultNtf(context, object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void showAutherDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        // Step 2 picks the second layout; the switch below leaves auther alone in that case, and
        // the click listener is guarded by a null check, so that layout need not hold the auther
        // button.
        if ((int) MyApplication.getUser_2().getAuthStep() != 2) {
            dialog.setContentView(R.layout.auther_dialog);
        } else {
            dialog.setContentView(R.layout.auther_dialog1);
        }

        TextView contentText = (TextView) dialog.findViewById(R.id.content_text);
        Button auther = (Button) dialog.findViewById(R.id.auther);

        Button continueLook = (Button) dialog.findViewById(R.id.continue_look);

        // Step 0 and every value other than 2 set the same button labels and differ only in the
        // prompt text.
        int authStep = (int) MyApplication.getUser_2().getAuthStep();
        switch (authStep) {
            case 0:
                auther.setText("会员认证");
                continueLook.setText("继续浏览");
                contentText.setText("您尚未完成认证，认证通过即可使用该功能权限");

                break;
            case 2:
                continueLook.setText("继续浏览");
                contentText.setText("认证中，待认证通过即可使用该功能。");
                break;
            default:
                auther.setText("会员认证");
                continueLook.setText("继续浏览");
                contentText.setText("司机认证审核不通过，请尽快重新提交资料申请认证");

                break;
        }

        if (auther != null) {
            auther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent toAuther = new Intent(context, SingleAutherActivity.class);
                    // The context may not be an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    toAuther.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(toAuther);
                    dialog.dismiss();
                }
            });
        }

        continueLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setGravity(Gravity.CENTER);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog to the full display width; the other layout params are written back
        // unchanged.
        lp.width = display.getWidth();

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Must be called before the PAY broadcast arrives; the value stays until changed again, so a
     * later payment of another kind needs its own call.
     */
    public static void setPayType(int type) {
        mInterfaceType = type;
    }


    private void wxPayResultNtf(final Context context, JSONObject object) throws JSONException {
        // Without args nothing happens; success is read with getString, which turns a JSON boolean
        // into the text true or false, and any other value is ignored.
        if (object.has("args")) {
            JSONObject jsonObject = object.getJSONObject("args");
            String success = jsonObject.getString("success");
            if (success.equals("true")) {

                // Type 2 posts a map whose only key is InsuranceCommit.INSURANCE_COMMIT, mapped to
                // null.
                if (mInterfaceType == 2) {

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put(InsuranceCommit.INSURANCE_COMMIT, null);

                    System.out.println("WebSocketCall:TYPE_INSURANCE");
                    EventBus.getDefault().post(map);

                } else if (mInterfaceType == 4) {
                    final Bundle bundle = new Bundle();
                    bundle.putString("action", "TYPE_GRAB_MARGIN");

                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("WebSocketCall:TYPE_GRAB_MARGIN");
                            EventBus.getDefault().post(bundle);
                        }
                    };
                    
                    // The TYPE_GRAB_MARGIN bundle is posted three seconds later instead of right
                    // away.
                    EventBusPostDelayed(runnable);

                } else if (mInterfaceType == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "TYPE_GROUP_PURCHASE");
                    System.out.println("WebSocketCall:TYPE_GROUP_PURCHASE");
                    EventBus.getDefault().post(bundle);

                    // Types 3 and 7 both answer with the same WX_GROUP broadcast; data joins the
                    // two fields with a bar, so rtnPoints 20 and special 1 give 20|1. Because the
                    // broadcast is sticky, the intent is also delivered to receivers registered
                    // after it is sent.
                    Intent intent = new Intent(WX_GROUP);
                    String rtnPoints = jsonObject.getString("rtnPoints");
                    String special = jsonObject.getString("special");
                    intent.putExtra("data", rtnPoints + "|" + special);
                    System.out.println("WebSocketCall data = " + rtnPoints + "|" + special);
                    context.sendStickyBroadcast(intent);
                } else if (mInterfaceType == 7) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "TYPE_CARD_RECHARGE");
                    System.out.println("WebSocketCall:TYPE_CARD_RECHARGE");
                    EventBus.getDefault().post(bundle);

                    Intent intent = new Intent(WX_GROUP);
                    String rtnPoints = jsonObject.getString("rtnPoints");
                    String special = jsonObject.getString("special");
                    intent.putExtra("data", rtnPoints + "|" + special);
                    System.out.println("WebSocketCall data = " + rtnPoints + "|" + special);
                    context.sendStickyBroadcast(intent);
                }

            } else if (success.equals("false")) {

                // errInfo must be present; without it getString throws and no toast is shown.
                String errInfo = jsonObject.getString("errInfo");
                ToastUtil.showToast(context, errInfo);
            }
        }
    }
    
    private void EventBusPostDelayed(final Runnable runnable) {
        // The Handler binds to the looper of the calling thread, which must have one; postDelayed
        // runs the runnable on that thread after 3000 ms.
        final Handler handler = new Handler();
        handler.postDelayed(runnable, 3000);
    }

}
