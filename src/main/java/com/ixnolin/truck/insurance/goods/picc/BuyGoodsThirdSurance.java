/*
 * Payment screen for an insurance order. It reads the InsuranceCommit from the intent, shows the
 * price as colored HTML text, and on pay wraps the order in an InsurancePresenter that it hands to
 * PayActivityNew. The back key, the back button and back-home all go through a confirmation
 * prompt, and only that prompt's cancel callback closes the screen.
 */
package com.ixnolin.truck.insurance.goods.picc;

import android.app.Dialog;
import android.os.Bundle;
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
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.InsurancePresenter;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.view.pay.CustomDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * 
 * 购买保险，支付页面
 * 
 */
@ContentView(R.layout.buy_goods_third_surance)
public class BuyGoodsThirdSurance extends BaseActivity {

	public static final String BuyGoodsThirdSurance = "BuyGoodsThirdSurance";

	private CustomDialog.InputDialogListener inputDialogListener;

	// 保险订单信息， 从第二步传过来
	private InsuranceCommit commit;

	private CustomDialog customDialog;

	@Override
	protected void onCreate(Bundle saveBundle) {
		super.onCreate(saveBundle);

		x.view().inject(this);
		// Must be present, because the price line below uses it at once.
		commit = (InsuranceCommit) getIntent().getSerializableExtra(
				InsuranceCommit.INSURANCE_COMMIT);
		// fromHtml turns the font tag into a colored span, so only the amount appears in color.
		Spanned money = Html.fromHtml(getString(R.string.your_pay_money)
				+ ": <font color=#ff5001>"+getString(R.string.rmby) + commit.getPrice() + "</font>");
		((TextView) findViewById(R.id.money)).setText(money);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.pay_insurance);

	}

	@Event({ R.id.back_btn,R.id.immediate_pay,R.id.back_home })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
		case R.id.back_home:
			exitActivity();
			break;
		case R.id.immediate_pay:
			initDialog();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		exitActivity();
	}

	private void exitActivity() {
		DialogUtils.showPromptDialog(this, "提示", 
				getString(R.string.order_prompt), "返回","继续支付", new DialogUtils.PromptDialogListener() {
					// Does nothing, so the screen stays open for payment; only cancel finishes it.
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
	
		// A new presenter is built on each tap, carrying this activity and the order.
		InsurancePresenter insurancePresenter = new InsurancePresenter();
		insurancePresenter.setData(this, commit, 1L);
		PayActivityNew.startPayActivity(this,false,2,insurancePresenter);
	}
	
	// 显示会员余额不足
	public void showDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.balance_is_not_enough);
		dialog.findViewById(R.id.determine).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.getWindow().setGravity(Gravity.CENTER);
		Display d = this.getWindowManager().getDefaultDisplay();

		// The window attributes must be read, changed and written back with setAttributes for the
		// full-width setting to take effect.
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值

		p.width = d.getWidth(); // 宽度设置为屏幕

		dialog.getWindow().setAttributes(p); // 设置生效

		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
	}

	/**
	 * Empty because this screen owns no handler with messages to drop.
	 */
	@Override
	public void stopHandler() {

	}

	public class MyOnFocusChangeListener implements TextWatcher {
		@Override
		public void afterTextChanged(Editable editable) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence ss, int start, int before,
				int count) {

		}
	}

}
