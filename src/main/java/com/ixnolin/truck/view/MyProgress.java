/*
 * Static helpers build, show and tear down one loading dialog with an optional message, a light
 * dimmed background and back-key dismissal. showProgressHUD re-shows the held dialog when called
 * again with the same context, and otherwise builds a new one and replaces the static reference.
 * dismisProgressHUD clears both static fields.
 */
package com.ixnolin.truck.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Shared progress dialog kept in a static field until dismissed; a repeat show from the same
 * context before then reuses it.
 */
public class MyProgress extends Dialog {
	private static MyProgress dialoghud = null;
	private static Context mContext=null;
	public MyProgress(Context context) {
		super(context);
		// Each constructor overwrites the shared static context, so building a dialog directly
		// also changes which context showProgressHUD treats as current.
		mContext=context;
	}

	public MyProgress(Context context, int theme) {
		super(context, theme);
		mContext=context;
	}

	public static MyProgress showProgressHUD(Context context, CharSequence message, boolean cancelable,
			OnCancelListener cancelListener) {
		// On reuse, the message, cancelable flag and cancel listener passed in this call are
		// ignored; the dialog keeps the ones it was built with.
		if(mContext!=null&&dialoghud!=null&&mContext.equals(context)){
			dialoghud.show();
		}else{
        mContext=context;
		dialoghud = new MyProgress(context, R.style.ProgressHUD);
		dialoghud.setTitle("");
		dialoghud.setContentView(R.layout.progress_hud);
		if (message == null || message.length() == 0) {
			dialoghud.findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			 ((TextView) dialoghud.findViewById(R.id.message)).setText(message);
		}
		dialoghud.setCancelable(cancelable);
		dialoghud.setOnCancelListener(cancelListener);
		   dialoghud.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back press dismisses the dialog even when cancelable is false; returning false
				// lets the dialog still run its own key handling.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
					dialog.dismiss();
				}
				return false;
			}
		});
		dialoghud.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = dialoghud.getWindow().getAttributes();
		 // 0.2 keeps the dim light; the FLAG_DIM_BEHIND flag added below makes the window apply
		 // it.
		 lp.dimAmount = 0.2f; 
		dialoghud.getWindow().setAttributes(lp);
		dialoghud.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialoghud.show();
		}
		return dialoghud;
	}

	/**
	 * The dialog and its context are cleared after each dismiss so that neither outlives the
	 * calling screen.
	 */
	public static void dismisProgressHUD() {
		if (dialoghud == null)
			return;
		if (dialoghud.isShowing()) {
			try {
				dialoghud.dismiss();
			} catch (Exception e) {
				dialoghud = null;
			}
		}
		dialoghud = null;
		mContext = null;
	}

}
