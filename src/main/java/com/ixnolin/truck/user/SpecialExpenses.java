package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.SpecialBalanceResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.adpater.SpecialExpensesAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 特色费用: the special-expense ledger with its total, paged like IntegralList (pull to refresh
 * for newer entries, load next at the end).
 */
@ContentView(R.layout.activity_special_expenses)
public class SpecialExpenses extends BaseActivity implements PullToRefreshListView.OnLoadNextListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.money)
	private TextView money;

	private SpecialExpensesAdpater mAdpater;
	private Controller mController;
	private View emptyView;
	private int num = 20;
	private long firstId = 0;
	private long lastId = 0;
	private boolean isOnRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText("特色费用");
		emptyView = View.inflate(this, R.layout.empty_view, null);
		((TextView) emptyView.findViewById(R.id.value)).setText(R.string.no_income);
		mController = new Controller(this, handler);
		mController.userSpecialBalanceBook(0, 0, num, "");
		mListView.setOnLoadNextListener(this);
		mListView.setOnRefreshListener(this);
	}

	@Event(value = { R.id.back_btn })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		}
	}

	@Override
	public void onLoadNext() {
		mListView.setState(CommonFooterView.State.LOADING);
		mController.userSpecialBalanceBook(0, lastId, num, "");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		isOnRes = true;
		mController.userSpecialBalanceBook(firstId, 0, num, "");
	}

	/**
	 * 0 carries a SpecialBalanceResult page, 1 an error text.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mListView.onRefreshComplete();
			switch (msg.what) {
			case 0:
				SpecialBalanceResult obj = (SpecialBalanceResult) msg.obj;
				money.setText(Utils.get2Decimal(obj.getTatalSpecialBalance()));
				if (mAdpater == null) {
					isOnRes = false;
					lastId = obj.getLastId();
					firstId = obj.getFirstId();
					if (obj.getAccountBooks().size() == 0) {
						mListView.setEmptyView(emptyView);
					} else {
						mAdpater = new SpecialExpensesAdpater(SpecialExpenses.this, obj.getAccountBooks());
						mListView.setAdapter(mAdpater);
					}
				} else if (isOnRes) {
					isOnRes = false;
					if (obj.getAccountBooks().size() > 0) {
						firstId = obj.getFirstId();
						mAdpater.addFrist(obj.getAccountBooks());
					}
					break;
				} else {
					lastId = obj.getLastId();
					mAdpater.add(obj.getAccountBooks());
				}
				// A short page is the last one, so the footer is hidden.
				if (obj.getAccountBooks().size() < num) {
					mListView.setState(CommonFooterView.State.HIDE);
				} else {
					mListView.setState(CommonFooterView.State.RESET);
				}
				break;
			case 1:
				if (mAdpater == null || mAdpater.getCount() == 0) {
					mListView.setEmptyView(emptyView);
				}
				if (isOnRes) {
					isOnRes = false;
				} else {
					mListView.setState(CommonFooterView.State.HIDE);
				}
				ToastUtil.showToast(SpecialExpenses.this, (String) msg.obj);
				break;
			}
		}
	};

	@Override
	public void stopHandler() {
		handler.removeCallbacksAndMessages(null);
	}
}
