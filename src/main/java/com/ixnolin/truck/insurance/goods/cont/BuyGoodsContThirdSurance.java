/*
 * Payment step for a committed insurance order. onCreate reads the InsuranceCommit passed by the
 * confirmation screen and shows its price; the pay button wraps that commit in an
 * InsurancePresenter and opens PayActivityNew. The back button, the home button and the system
 * back key all go through one prompt dialog, and only its cancel callback closes the screen.
 */
package com.ixnolin.truck.insurance.goods.cont;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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

@ContentView(R.layout.buy_goods_third_surance)
public class BuyGoodsContThirdSurance extends BaseActivity {

	/**
	 * Set once in onCreate from the intent extra; both the price text and the presenter read it.
	 */
	private InsuranceCommit commit;
	private CustomDialog customDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);

		commit = (InsuranceCommit) getIntent().getSerializableExtra(
				InsuranceCommit.INSURANCE_COMMIT);

		// Only the currency sign and price sit inside the font tag, so only the amount is
		// coloured.
		Spanned ploy = Html
				.fromHtml(getString(R.string.your_pay_money)
						+ ": <font color=#ff5001>" + getString(R.string.rmby)
						+ commit.getPrice() + "</font>");
		((TextView) findViewById(R.id.money)).setText(ploy);

		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.pay_insurance);
	}

	@Event(value = { R.id.immediate_pay, R.id.back_btn, R.id.back_home })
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
	public void stopHandler() {

	}

	/**
	 * Overridden so the back key shows the same prompt instead of finishing directly.
	 */
	@Override
	public void onBackPressed() {
		exitActivity();
	}

	/**
	 * determine is empty, so that choice just leaves the user on this screen; cancel finishes it.
	 */
	private void exitActivity() {
		DialogUtils.showPromptDialog(this, "提示", getString(R.string.order_prompt),
				"返回", "继续支付", new DialogUtils.PromptDialogListener() {
					@Override
					public void determine(View view) {

					}

					@Override
					public void cancel(View view) {
						finish();
					}
				});
	}

	/**
	 * Each tap builds a new presenter holding this activity and the commit, then passes it to
	 * PayActivityNew with the given flags.
	 */
	private void initDialog() {
		InsurancePresenter presenter = new InsurancePresenter();
		presenter.setData(this, commit, 3);
		PayActivityNew.startPayActivity(this, false, 2, presenter);
	}

	CustomDialog.InputDialogListener inputDialogListener;

	public class MyOnFocusChangeListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		/**
		 * 文字改变之前
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		/**
		 * 文字改变时
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	}

	/**
	 * Shows a centred dialog from the balance_is_not_enough layout whose determine button only
	 * dismisses it.
	 */
	public void showDialog() {
		final Dialog dialog = new Dialog(this,R.style.dialog);
		dialog.setContentView(R.layout.balance_is_not_enough);

		dialog.findViewById(R.id.determine).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		// Width is set to the display width before showing, so the dialog spans the screen
		// horizontally.
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// 宽度设置为屏幕宽度
		p.width = d.getWidth();

		dialog.getWindow().setAttributes(p); // 设置生效
		if (dialog.isShowing()) {
			return;
		}
		dialog.show();
	}

}
