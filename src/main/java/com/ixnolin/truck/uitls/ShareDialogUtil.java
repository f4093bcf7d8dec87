package com.ixnolin.truck.uitls;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;
import com.ixnolin.truck.wxapi.WxUtil;

/**
 * Each getDialog call builds and shows a new dialog and overwrites the fields. Every listener
 * dismisses through the shared field, so call again only after the earlier dialog has been
 * dismissed.
 */
public class ShareDialogUtil {

	AlertDialog dialog;
	TextView btn;
	TextView tvQQC;
	TextView tvQQ;
	TextView tvWC;
	TextView tvWCC;

	public AlertDialog getDialog(final Context mContext, final String shareTitle, final String description,
			final String shareUrl, final boolean isLoadFinish, final String filePath, final String picUrl) {

		// show() runs before the window is resized. The attributes set afterwards still move the
		// already visible dialog to the bottom at full width.
		dialog = new AlertDialog.Builder(mContext, R.style.MyTransAlertDialogStyle)
				.setView(LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null)).show();

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		tvQQ = (TextView) dialog.findViewById(R.id.tv_qq);
		tvQQC = (TextView) dialog.findViewById(R.id.tv_qzone);
		tvWC = (TextView) dialog.findViewById(R.id.tv_wx);
		tvWCC = (TextView) dialog.findViewById(R.id.tv_wx_c);

		// The cast requires btn_cancle to be a Button in dialog_share; anything else throws
		// ClassCastException.
		btn = (Button) dialog.findViewById(R.id.btn_cancle);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tvWC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The local file goes to WeChat only when isLoadFinish is true; otherwise null is
				// sent. The QQ buttons always pass picUrl, whatever isLoadFinish is.
				WxUtil.share(mContext, shareTitle, description, shareUrl, (isLoadFinish ? filePath : null), false);
				dialog.dismiss();
			}
		});
		tvWCC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WxUtil.share(mContext, shareTitle, description, shareUrl, (isLoadFinish ? filePath : null), true);
				dialog.dismiss();
			}
		});
		tvQQ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WxUtil.ShareQQ(mContext, shareTitle, description, shareUrl, picUrl, false);
				dialog.dismiss();
			}
		});
		tvQQC.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				WxUtil.ShareQQ(mContext, shareTitle, description, shareUrl, picUrl, true);
				dialog.dismiss();
			}
		});
		return dialog;
	}
}
