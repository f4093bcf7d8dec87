package com.ixnolin.truck.uitls;

import android.content.Context;
import android.util.Log;

/**
 * The app's handler for uncaught exceptions: logs the crash, then leaves it to the handler that
 * was installed before (which ends the process as usual).
 */
public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static MyExceptionHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private MyExceptionHandler(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized MyExceptionHandler getInstance(Context context) {
        if (instance == null) {
            instance = new MyExceptionHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("MyExceptionHandler", context.getPackageName() + " crashed in " + thread.getName()
                + ": " + Log.getStackTraceString(ex));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
