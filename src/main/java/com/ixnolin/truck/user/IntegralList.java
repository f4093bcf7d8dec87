/*
 * Shows the user's points balance and a paged pull-to-refresh list of points entries. Requests go
 * through Controller, which holds the handler; message 0 brings an AccountBookResult and message 1
 * an error string. The first result sets the points text and builds the adapter. Load-more appends
 * pages after lastId, pull-to-refresh asks from firstId and prepends, and isOnRes tells the
 * handler which of the two to do. getAll, getIncome and getExpenditur clear the list and reload
 * the first page with a new filter.
 */
package com.ixnolin.truck.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBookResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.IntegralListAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.IntegraPopuWindow;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.integral_list)
public class IntegralList extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView> {
	@Override
	public void stopHandler() {
		// Drops every pending message and callback, so no queued result reaches the views after
		// this call.
		handler.removeCallbacksAndMessages(null);
	}
	ImageView image;
	private AccountBookResult result;
	private IntegralListAdpater mAdpater;
	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListView;
	private Controller mController;
	private int num = 20;
	/**
	 * Taken from the first result and from each refresh result; onRefresh sends it.
	 */
	private long firstId = 0;
	/**
	 * Paging cursor: onLoadNext sends it, and each appended result replaces it.
	 */
	private long lastId = num;
	private String OrdersStateFilter = ALL;
	@ViewInject(R.id.money)
	private TextView money;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.integral);
		((TextView) findViewById(R.id.title_right)).setVisibility(View.GONE);
		emptyView = View.inflate(this, R.layout.empty_view, null);
		TextView textView = (TextView) emptyView.findViewById(R.id.value);
		textView.setText(R.string.no_income);
		mController = new Controller(this, handler);
		// First page of all entries: both ids 0 with the ALL filter.
		mController.userPointsBook(0, 0, num, OrdersStateFilter);
		mListView.setOnItemClickListener(this);
		mListView.setOnLoadNextListener(this);
		mListView.setOnRefreshListener(this);
	}

	private View emptyView;

	@Event(value = { R.id.back_btn, R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.title_right:
			if (myPopuWindow == null) {
				myPopuWindow = new IntegraPopuWindow(this);
				myPopuWindow.setOutsideTouchable(true);
				myPopuWindow.showPopupWindow(v, 0);
			} else {
				if (myPopuWindow.isShowing()) {
					myPopuWindow.dismiss();
				} else {
					myPopuWindow.showPopupWindow(v, 0);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onLoadNext() {
		mListView.setState(CommonFooterView.State.LOADING);
		mController.userPointsBook(0, lastId, num, OrdersStateFilter);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Set before the request so the handler prepends the response.
		isOnRes = true;
		// firstId goes in the first slot and lastId is 0, the reverse of onLoadNext.
		mController.userPointsBook(firstId, 0, num, OrdersStateFilter);
	}

	private IntegraPopuWindow myPopuWindow;

	/**
	 * Clears the list but keeps the adapter, so the next result is appended and the points text
	 * stays as it was.
	 */
	public void getAll() {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		OrdersStateFilter = ALL;
		mController.userPointsBook(0, 0, num, OrdersStateFilter);
	}

	public void getIncome() {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		OrdersStateFilter = INCOME;
		mController.userPointsBook(0, 0, num, OrdersStateFilter);
	}

	public void getExpenditur() {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		OrdersStateFilter = EXPENDITUR;
		mController.userPointsBook(0, 0, num, OrdersStateFilter);
	}

	public static final String ALL = "";
	public static final String EXPENDITUR = "1";
	public static final String INCOME = "2";
	private boolean isOnRes;
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			mListView.onRefreshComplete();
			switch (msg.what) {
			case 0: // points book loaded
				AccountBookResult obj = (AccountBookResult) msg.obj;
				// No adapter yet: set the points text and both ids, then show the empty view or
				// build the adapter. After an empty result the adapter stays null, so the next
				// result takes this branch again.
				if (mAdpater == null) {
					money.setText(obj.getPoints() + getString(R.string.an));
					lastId = obj.getLastId();
					firstId = obj.getFirstId();
					isOnRes = false;
					if (obj.getAccountBooks().size() == 0) {
						mListView.setEmptyView(emptyView);
					} else {
						mAdpater = new IntegralListAdpater(IntegralList.this,
								obj.getAccountBooks());
						mListView.setAdapter(mAdpater);
					}
				} else {
					// Refresh result: the new entries go on top, firstId moves, and break skips
					// the footer update.
					if (isOnRes) {
						firstId = obj.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(obj.getAccountBooks());
						break;
					} else {
						// After a filter change the adapter is empty, so this first page also
						// resets firstId.
						if (mAdpater.getCount() == 0) {
							firstId = obj.getFirstId();
						}
						lastId = obj.getLastId();
						mAdpater.add(obj.getAccountBooks());
					}
				}
				// For example 12 entries with num 20 hides the footer, while exactly 20 resets it
				// for another load.
				if (obj.getAccountBooks().size() < num) {
					mListView.setState(CommonFooterView.State.HIDE);
				} else {
					mListView.setState(CommonFooterView.State.RESET);
				}
				break;
			case 1: // request failed, obj holds the error message
				// The empty view appears only when no entries are shown, so a failed load-more
				// keeps the current list.
				if (mAdpater == null || mAdpater.getCount() == 0) {
					mListView.setEmptyView(emptyView);
				}
				String string = (String) msg.obj;
				// An error during refresh only resets the flag; otherwise the footer is hidden,
				// which stops load-more.
				if (isOnRes) {
					isOnRes = false;
				} else {
					mListView.setState(CommonFooterView.State.HIDE);
				}
				Log.d("ERROR", string);
				ToastUtil.showToast(IntegralList.this, string);
				break;
			default:
				break;
			}
		}
	};
}
