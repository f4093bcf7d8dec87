/*
 * Shows one bill's details as a signed amount and a list of labelled values. The intent action
 * picks the source: the action "Withdrawals" uses a WithdrawalsRecordBean extra, and any other
 * action uses an AccountBook. That book is either passed in or fetched by id through the
 * Controller, whose reply of type 43 on the handler fills the screen.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.bean.WithdrawalsRecordBean;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.IncomeStatementDetailsAdpater;
import com.ixnolin.truck.user.contoller.Controller;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.income_statement_details)
public class IncomeStatementDetails extends BaseActivity {

	private Controller mController;
	private String action;
	private AccountBook accountBook;
	@ViewInject(R.id.mlist)
	private ListView mListView;

	private String[] values;
	@ViewInject(R.id.money)
	private TextView money;

	@ViewInject(R.id.tv_state)
	TextView tvState;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Type 43 carries the fetched AccountBook and type 1 an error text; other types are
			// ignored.
			switch (msg.what) {

			case 43:

				AccountBook ab = (AccountBook) msg.obj;
				setData(ab);
				break;
			case 1:
				String errorMsg = (String) msg.obj;
				ToastUtil.showToast(IncomeStatementDetails.this, errorMsg);
				break;
			default:
				break;
			}
		};
	};
	WithdrawalsRecordBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		action = this.getIntent().getAction();
		((TextView) this.findViewById(R.id.title_tv)).setText(R.string.bill_details);
		accountBook = (AccountBook) this.getIntent().getSerializableExtra("AccountBook");
		if (!"Withdrawals".equals(action)) {

			if (accountBook != null) {
				this.setData(accountBook);
			} else {
				// The Controller is only created when the book must be fetched, so mController
				// stays null in the other paths.
				mController = new Controller(this, handler);
				long balanceId = getIntent().getLongExtra("balanceId", 0);
				long dataId = this.getIntent().getLongExtra("dataId", 0);
				// Both extras default to 0, so a nonzero balanceId wins. For example, with no
				// balanceId and dataId 42, the request uses 42.
				Long id = balanceId == 0 ? dataId : balanceId;
				mController.getBalanceDetail(id);
			}
		} else {
			bean = (WithdrawalsRecordBean) getIntent().getSerializableExtra("bean");
			if (bean != null)
				setData();
		}
	}

	@Event(value = { R.id.back_btn })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;

		}
	}

	public void setData(AccountBook book) {
		Log.d("income", "10");
		Log.d("income", String.valueOf(book.getPayType()));
		// Pay types 1, 2, 5 and 7 each get their own payment label next to date, order number and
		// remark. Any other type leaves values as it was before this call.
		if (book.getPayType() == 1) {
			values = new String[] { book.getCreatedDate(), "余额支付", book.getOrderNo(), book.getRemark() };
		} else if ( book.getPayType() == 2) { //微信支付
			values = new String[] { book.getCreatedDate(), "微信支付", book.getOrderNo(), book.getRemark() };
		} else if (book.getPayType() == 5) {//信用支付
			values = new String[] { book.getCreatedDate(), "信用支付", book.getOrderNo(), book.getRemark() };
		} else if (book.getPayType() == 7) {//保付通支付
			values = new String[] { book.getCreatedDate(), "保付通支付", book.getOrderNo(), book.getRemark() };
		}
		double pay = book.getPay();
		// Only positive amounts get an explicit "+". Zero and other amounts are shown just as
		// formatNumber returns them.
		if (pay > 0) {
			this.money.setText("+" + Utils.formatNumber(pay));
		} else {
			this.money.setText(Utils.formatNumber(pay));
		}

		mListView.setAdapter(new IncomeStatementDetailsAdpater(this, values));
	}

	public void setData() {
		if (bean != null) {
			if (bean.getStatus() == 1){
				tvState.setText("处理中");
			} else if (bean.getStatus() == 2){
				tvState.setText("处理失败");
			} else if (bean.getStatus() == 3){
				tvState.setText("处理成功");
			}

			// A withdrawal always shows a "-" before the amount. Its list has five entries, ending
			// with the tax, and uses the money-specific title array for labels.
			money.setText("-"+Utils.formatNumber2DecimalMax(bean.getMoney()));
			values = new String[] { bean.getCreatedDate(), bean.getPayType() == 1 ? "余额提现" : "信用提现", bean.getOrderNo(), bean.getInfo(), String.valueOf(bean.getTax())};

			mListView.setAdapter(new IncomeStatementDetailsAdpater(this, values,getResources().getStringArray(R.array.incomes_statement_details_money_titles)));
		}
	}

	@Override
	public void stopHandler() {

	}
}
