package com.ixnolin.truck.view.pay;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.R;

/**
 * Payment dialog that shows the amount and takes a six-character password. The layout passed in
 * must hold password (GridPasswordView), confirm_btn, cancel_btn and money, and title when a title
 * is given.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

	Context context;

	int layoutRes;// 布局文件
	private String moneyStr;
	private String titleStr;

	private InputDialogListener mDialogListener;

	private GridPasswordView gridpassword;// 密码输入框
	private String passwordStr = "";
	private Button confirmBtn;
	private Button cancelBtn;
	/**
	 * Confirm is enabled only at exactly six characters; the faded colour marks it as disabled.
	 */
	GridPasswordView.OnPasswordChangedListener passlistener = new GridPasswordView.OnPasswordChangedListener() {

		public void onMaxLength(String password) {
			passwordStr = password;
		}

		public void onChanged(String psd) {
			if (psd.length() != 6) {// 默认6位
				confirmBtn.setEnabled(false);
				confirmBtn.setTextColor(Color.parseColor("#ffa38a"));
			} else {
				confirmBtn.setEnabled(true);
				confirmBtn.setTextColor(Color.WHITE);
			}
		}
	};

	/**
	 * money is shown as given (e.g. "100元"); an empty title leaves the layout's own title.
	 */
	public CustomDialog(Context context, int theme, int resLayout, String money, String title) {
		super(context, theme);
		this.context = context;
		this.layoutRes = resLayout;
		this.moneyStr = money;
		this.titleStr = title;
	}

	public void setListener(InputDialogListener listener) {
		this.mDialogListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
				| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(layoutRes);
		gridpassword = (GridPasswordView) findViewById(R.id.password);
		gridpassword.setOnPasswordChangedListener(passlistener);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		((TextView) findViewById(R.id.money)).setText(moneyStr);
		if (!TextUtils.isEmpty(titleStr)) {
			((TextView) findViewById(R.id.title)).setText(titleStr);
		}
		cancelBtn.setTextColor(Color.BLACK);
		if (passwordStr.length() != 6) {
			confirmBtn.setEnabled(false);
			confirmBtn.setTextColor(Color.parseColor("#ffa38a"));
		}
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.confirm_btn:
				// Without a listener, confirm neither reports the password nor dismisses the
				// dialog.
				if (null != mDialogListener) {
					mDialogListener.onOK(passwordStr);
					dismiss();
				}
				break;

			case R.id.cancel_btn:
				dismiss();
				break;
			default:
				break;
		}
	}

	public interface InputDialogListener {
		public void onOK(String passwordStr);
	}
}
