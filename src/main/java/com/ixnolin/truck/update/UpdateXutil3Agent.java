/*
 * Runs the app's update check and routes its result. update() builds a Handler, hands it to a
 * Controller and calls getApkUpdateInfo(); the handler reads the messages posted back and turns
 * them into a status code for the registered UpdateXutil3Listener. When an update exists, has an
 * MD5 and the Wi-Fi rule allows it, the handler opens UpdateXutil3DialogActivity with the info as
 * an extra. All state is static (context, Wi-Fi-only flag, both listeners), so setters should run
 * before update(); the dialog reads the button listener back through getDialogListener().
 */
package com.ixnolin.truck.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixnolin.truck.user.contoller.Controller;

public class UpdateXutil3Agent {
    /**
     * Status codes given to both listener types: Yes, No, NoneWifi and Error come from the update
     * check, and NotNow, Update and Ignore come from the dialog's buttons.
     */
    public final static int Yes = 0;
    public final static int No = 1;
    /**
     * 网络无WiFi
     */
    public final static int NoneWifi = 2;
    public final static int Error = 3;
    public final static int NotNow = 6;
    public final static int Update = 5;
    public final static int Ignore = 7;
    private static Context mContext;
    /**
     * Defaults to true, so unless the setter is called, an available update without Wi-Fi is
     * reported as NoneWifi and no dialog opens.
     */
    private static boolean isUpdateOnlyWifi = true;
    private static UpdateXutil3Listener updateXutil3Listener;
    private static UpdateXutil3ButtonListener updateXutil3ButtonListener;
    /**
     * Set if showing the dialogue on crate and callback handler management
     *
     * @param isUpdateOnlyWifi false if always showing the dialogue
     */
    public static void setUpdateOnlyWifi(boolean isUpdateOnlyWifi) {
        UpdateXutil3Agent.isUpdateOnlyWifi = isUpdateOnlyWifi;
    }

    /**
     * Set callback handler
     *
     * @param listener
     */
    public static void setUpdateListener(UpdateXutil3Listener listener) {
        updateXutil3Listener = listener;
    }


    public static void setDialogListener(UpdateXutil3ButtonListener listener) {
        updateXutil3ButtonListener = listener;
    }

    /**
     * Get callback listener
     */
    public static UpdateXutil3ButtonListener getDialogListener() {
        return updateXutil3ButtonListener;
    }

    /**
     * Initialize and check update on create
     */
    public static void update(Context context) {
        // Only the application context is kept in the static field. Because it is not an activity,
        // starting the dialog from it needs FLAG_ACTIVITY_NEW_TASK below.
        mContext = context.getApplicationContext();
        if (mContext == null) return;

        // The no-argument Handler binds to the calling thread's Looper, so update() must be called
        // on a thread that has one, and handleMessage runs there.
        @SuppressLint("HandlerLeak") Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // A no-op listener is installed lazily so that the calls below need no null
                // checks; it remains set for later update() calls.
                if (updateXutil3Listener == null) {
                    //if callback is not set, set the default one
                    //doing nothing
                    updateXutil3Listener = new UpdateXutil3Listener() {
                        @Override
                        public void onUpdateReturned(int updateStatus) {
                        }
                    };
                }
                switch (msg.what) {
                    // what 0 must carry an UpdateXutil3FileInfo in obj. The checks run in order: a
                    // missing MD5 gives Error, Wi-Fi-only mode without Wi-Fi gives NoneWifi, and
                    // otherwise the result is Yes and the dialog starts. The MD5 is required
                    // because it names the downloaded files.
                    case 0:
                        //Returned from server
                        UpdateXutil3FileInfo info = (UpdateXutil3FileInfo) msg.obj;
                        if (info.isUpdate()) {
                            if (TextUtils.isEmpty(info.getNew_md5())) {
                                //MD5 missing
                                updateXutil3Listener.onUpdateReturned(Error);
                                return;
                            }
                            if (isUpdateOnlyWifi && !NetUtil.isWifiConnected(mContext)) {
                                updateXutil3Listener.onUpdateReturned(NoneWifi);
                                return;
                            }
                            updateXutil3Listener.onUpdateReturned(Yes);

                            Intent intent = new Intent(mContext, UpdateXutil3DialogActivity.class);
                            intent.putExtra("extra", info);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);

                        } else {
                            //No further operation if no updating
                            updateXutil3Listener.onUpdateReturned(No);
                        }
                        break;
                    // what 1 is reported as No, the same as info whose update flag is false; any
                    // other what value is ignored without calling the listener.
                    case 1:
                        updateXutil3Listener.onUpdateReturned(No);
                        break;
                    default:
                        break;
                }
            }
        };

        // Each update() call creates a new Controller; whatever it posts reaches the handler
        // above.
        Controller controller = new Controller(mContext, handler);
        controller.getApkUpdateInfo();

    }


    public interface UpdateXutil3Listener {
        void onUpdateReturned(int updateStatus);
    }


    /**
     * Receives the dialog's NotNow, Ignore or Update code together with the forced-update flag of
     * the shown info.
     */
    public interface UpdateXutil3ButtonListener {

        void onClick(int updateStatus, boolean isForce);
    }
}
