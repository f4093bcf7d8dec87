/*
 * Payment screen for a submitted goods insurance order: it shows the price from the
 * InsuranceCommit extra and takes a payment password. Pressing pay builds a CustomDialog whose
 * onOK shows a progress HUD and asks Controller to pay with the commit id and password. Controller
 * answers through handler, which first dismisses the HUD. Codes 0 and 1 show the returned message,
 * and 27 reopens AutoInsurance and closes this screen. Back, the back button and the home button
 * all go through one confirmation prompt.
 */
package com.ixnolin.truck.insurance.goods.life;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.pay.CustomDialog;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class BuyGoodsLifeThirdSurance extends BaseActivity {
	
	private CustomDialog.InputDialogListener inputDialogListener;
	private CustomDialog customDialog;

	private InsuranceCommit commit;
	
	private Controller controller;
	
	@Override
	public void stopHandler() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_goods_third_surance);
		x.view().inject(this);
		// Expects the InsuranceCommit placed by the confirmation step; its price and id drive the
		// shown text and the payment call.
		commit = (InsuranceCommit) getIntent().getSerializableExtra(InsuranceCommit.INSURANCE_COMMIT);
		// Html.fromHtml colours only the currency sign and the price: a price of 12 renders as the
		// label and a colon, then the rmby string and 12 in the given colour.
		Spanned text= Html.fromHtml(getString(R.string.your_pay_money)+": <font color=#ff5001>"+getString(R.string.rmby)+commit.getPrice()+"</font>");
		((TextView) findViewById(R.id.money)).setText(text);
		((TextView)findViewById(R.id.title_tv)).setText(R.string.pay_insurance);
		// handler is a field initializer, so it is non-null by the time it is passed here.
		controller = new Controller(this, handler);
	}

	@Event({R.id.back_btn,R.id.immediate_pay,R.id.back_home})
	private void onClick(View view){
		switch (view.getId()) {
		// Both the back and home buttons fall through to the same prompt instead of closing
		// directly.
		case R.id.back_btn:
		case R.id.back_home:
			exitActivity();
			break;
		case R.id.immediate_pay:
			initDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Overriding without calling super means system Back closes nothing by itself; the prompt
	 * decides.
	 */
	@Override
	public void onBackPressed() {
		exitActivity();
	}
	
	private void exitActivity(){
		// determine leaves the user on this screen; only cancel finishes it.
		DialogUtils.showPromptDialog(this, "提示", getString(R.string.order_prompt), "返回", "继续支付", new DialogUtils.PromptDialogListener() {
			
			@Override
			public void determine(View v) {

			}
			
			@Override
			public void cancel(View v) {
				finish();
			}
		});
	}

	
	
	private void initDialog() {
		// A new dialog and listener are built on each pay click; the dialog shows the price
		// followed by the Yuan string.
		customDialog = new CustomDialog(BuyGoodsLifeThirdSurance.this,
				R.style.mmystyle, R.layout.customdialog, commit.getPrice() + getString(R.string.Yuan), "");
		inputDialogListener = new CustomDialog.InputDialogListener() {

			@Override
			public void onOK(String password) {
				// The HUD is not cancelable and stays until handler receives any reply.
				MyProgress.showProgressHUD(BuyGoodsLifeThirdSurance.this, "", false, null);
				controller.insuranceChinaLifeGoodPay(commit.getId(), password);			
			}
		};								  
		customDialog.setListener(inputDialogListener);
		customDialog.show();
	}
	
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			// Dismissing before the switch closes the HUD for every message, including codes that
			// are not handled below.
			MyProgress.dismisProgressHUD();
			Intent i = null;
			String message;
			switch (msg.what) {
			case 0:
				message = (String) msg.obj;
				ToastUtil.showToast(BuyGoodsLifeThirdSurance.this, message);
				break;
			case 1:
				message = (String) msg.obj;
				ToastUtil.showToast(BuyGoodsLifeThirdSurance.this, message);
				break;
			case 27: // payment succeeded
				ToastUtil.showToast(BuyGoodsLifeThirdSurance.this, R.string.pay_free_success);
				// Any AutoInsurance still tracked by MyApplication is finished before a new one
				// starts, so only the new instance, which carries the marker extra, remains.
				AutoInsurance autoInsurance = (AutoInsurance) MyApplication.getInstance().getActivity(AutoInsurance.class.getName());
				if(autoInsurance != null){
					autoInsurance.finish();
				} 
				i = new Intent(BuyGoodsLifeThirdSurance.this, AutoInsurance.class);
				i.putExtra("BuyGoodsThirdSurance", "BuyGoodsThirdSurance");
				startActivity(i);
				finish();
				break;
			}
		}

	};

	public void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.balance_is_not_enough);
		dialog.findViewById(R.id.determine).setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.getWindow().setGravity(Gravity.CENTER);
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams paramss = dialog.getWindow().getAttributes();
		// Stretches the dialog to the full width of the default display.
		paramss.width = display.getWidth();
		dialog.getWindow().setAttributes(paramss);
		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
	}

	/**
	 * Every TextWatcher callback here is empty, so attaching this watcher changes no text
	 * handling.
	 */
	public class MyOnFocusChangeListener implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}

	}
}
