/*
 * Shows the amount due for an insurance order handed over by the previous screen and starts
 * payment for it. onCreate reads the InsuranceCommit extra and renders its price, and the pay
 * button passes that same object to an InsurancePresenter before opening PayActivityNew. Back,
 * home and the system back key all go through a confirmation dialog instead of closing at once.
 * The help button dials the service phone of the current user.
 */
package com.ixnolin.truck.insurance.personal.life;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.view.pay.CustomDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 购买保险的第三步
 */
@ContentView(R.layout.buy_goods_third_surance)
public class BuyPersonalInsuranceLifeThirdStep extends BaseActivity{
	
	private Context mContext = this;
	
	private Intent intent;
	
	@ViewInject(R.id.title_tv)
	TextView titleTv;
	@ViewInject(R.id.title_right)
	TextView titleRight;
	
	private CustomDialog customDialog;
	private CustomDialog.InputDialogListener inputDialogListener;


	/**
	 * Order data read once in onCreate; the price label and the payment presenter both use it, so
	 * it must be set before any click is handled.
	 */
	private InsuranceCommit commit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		MyApplication.getInstance().addActivity(this, getClass().getName());
		
		titleTv.setText(R.string.pay_insurance);
		titleRight.setText(R.string.help);
		
		// The extra is required: if it is missing, commit is null and the getPrice call below
		// throws.
		commit = (InsuranceCommit) getIntent().getSerializableExtra(InsuranceCommit.INSURANCE_COMMIT);

		// The amount is built as HTML so only the currency sign and price take the font color,
		// after the plain label text.
		Spanned spanned = Html.fromHtml(getString(R.string.your_pay_money) + ": <font color=#ff5001>" + getString(R.string.rmby)
				+ commit.getPrice() + "</font>");
		((TextView) findViewById(R.id.money)).setText(spanned);
	}
	@Event({R.id.back_btn, R.id.back_home,R.id.immediate_pay,R.id.title_right})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn://返回
		case R.id.back_home:
			exitActivity();
			break;
		case R.id.immediate_pay:	//立即支付

			initDialog();
			 
			 
			break;
		case R.id.title_right:
			// The number is read from MyApplication.getUser_2() at click time; ACTION_DIAL only
			// opens the dialer with the number filled in and does not place the call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		exitActivity();
	}
	
	private void exitActivity(){
		// Only the cancel callback finishes the activity; determine is empty, so that choice keeps
		// the user on this payment screen.
		DialogUtils.showPromptDialog(this,"提示",getString(R.string.order_prompt),"返回","继续支付",new DialogUtils.PromptDialogListener() {
			
			@Override
			public void determine(View view) {
				
			}
			
			@Override
			public void cancel(View view) {
				finish();
			}
		});
	}

	private void initDialog() {
		InsurancePresenter presenter = new InsurancePresenter();
		// The presenter gets this activity, the order and 4L, and PayActivityNew is started with
		// false and 2; these values are passed as they stand for the pay classes to read.
		presenter.setData(this,commit,4L);
		PayActivityNew.startPayActivity(this,false, 2,presenter);
	}

	//余额不足时的提示对话框
	public void showDialog() {
		// A new dialog is built on every call, and its determine button only dismisses it.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.balance_is_not_enough);
		
		dialog.findViewById(R.id.determine).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.getWindow().setGravity(Gravity.CENTER);
		// 宽度为屏幕宽度
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度为屏幕宽度
		dialog.getWindow().setAttributes(p); // 设置生效
		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
	}

	@Override
	public void stopHandler() {
		
	}
	
}
