/*
 * Lists the user's account-book entries in two tabs, balance (tab1) and credit (tab2), each a
 * pull-to-refresh list, with a popup filter for all, income or expenditure. Requests go through
 * Controller, which holds the handler; message 0 brings an AccountBookResult and message 1 an
 * error string. Both tabs share one adapter: a tab change clears it and drops it, the next result
 * builds a new one on the current tab's list, and later results append to it. key picks the tab's
 * request, type and OrdersStateFilter pick the filter, and lastId drives paging.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBookResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.IncomeStatementAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyPopuWindow;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.income_statement2)
public class IncomeStatementList extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView>,
		MyPopuWindow.FilterListener {
	@ViewInject(R.id.title_right)
	private TextView titleRight;
	private AccountBookResult result;
	/**
	 * Shared by both tabs. It is null until the first result after start or after a tab change;
	 * the handler then builds it and binds it to the current list.
	 */
	private IncomeStatementAdpater mAdpater;
	@ViewInject(R.id.mBalancelistView)
	private PullToRefreshListView mBalancelistView;
	@ViewInject(R.id.mCreditlistView)
	private PullToRefreshListView mCreditlistView;
	/**
	 * List of the visible tab, chosen from key when a result arrives; that result's footer state
	 * is set on it.
	 */
	private PullToRefreshListView mListView;
	private Controller mController;
	/**
	 * Page size: each request asks for this many entries, and a result with fewer hides the
	 * load-more footer.
	 */
	private int num = 20;
	private long firstId = 0;
	/**
	 * Paging cursor: onLoadNext sends it, and each appended result replaces it with that result's
	 * last id.
	 */
	private long lastId = num;
	private String OrdersStateFilter = ALL;
	public static final String ALL = "";
	/**
	 * EXPENDITUR is "1" and INCOME is "2"; INCOME is also compared with the intent action to
	 * decide whether to open on the credit tab.
	 */
	public static final String EXPENDITUR = "1";
	public static final String INCOME = "2";
	private MyPopuWindow myPopuWindow;
	/**
	 * When true, the next result is prepended with the footer left alone, and an error leaves the
	 * footers as they are; both handler branches reset it.
	 */
	private boolean isOnRes;
	private TabHost tabHost;
	/**
	 * Tab selector: "1" for balance and "2" for credit, set by the tab listener.
	 */
	public String key = "1";
	/**
	 * Popup choice: "3" all, "1" income, "2" expenditure; reflash maps it back to a filter code.
	 */
	public String type = "3";
	private View emptyView;
	private View emptyView2;

	@Override
	public void stopHandler() {
		// Drops every pending message and callback, so no queued result touches the lists after
		// this call.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.income_statement);
		((TextView) findViewById(R.id.title_right)).setText(R.string.all);
		initTabHost();
		mController = new Controller(this, handler);
		if (!INCOME.equals(getIntent().getAction())) {
			mController.userAccountBook(0, 0, num, OrdersStateFilter);
		}
		mBalancelistView.setOnItemClickListener(this);
		mBalancelistView.setOnLoadNextListener(this);
		mBalancelistView.setOnRefreshListener(this);

		mCreditlistView.setOnItemClickListener(this);
		mCreditlistView.setOnLoadNextListener(this);
		mCreditlistView.setOnRefreshListener(this);

		// Each list gets its own empty view with the same no-income text; the handler's error
		// branch attaches them.
		emptyView = View.inflate(this, R.layout.empty_view, null);
		TextView textView = (TextView) emptyView.findViewById(R.id.value);
		textView.setText(R.string.no_income);
		emptyView2 = View.inflate(this, R.layout.empty_view2, null);
		textView = (TextView) emptyView2.findViewById(R.id.value);
		textView.setText(R.string.no_income);

		final String action = getIntent().getAction();
		// The initial balance request was sent only when staying on tab1. Switching to tab2 fires
		// the tab listener, which requests the credit book.
		if (INCOME.equals(action)) {
			tabHost.setCurrentTabByTag("tab2");
		}
	}

	private void initTabHost() {
		tabHost = (TabHost) findViewById(R.id.tabhost);
		// setup() must run before addTab on a TabHost found with findViewById; the indicators are
		// inflated views and the contents are the tab01 and tab02 containers.
		tabHost.setup();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View balance = inflater.inflate(R.layout.balance_payment_record, null);
		View credit = inflater.inflate(R.layout.credit_payment_record, null);
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(balance)
				.setContent(R.id.tab01));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(credit)
				.setContent(R.id.tab02));
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Discarding the adapter makes the next result build a new one bound to the list
				// of the tab now shown.
				if (mAdpater != null) {
					mAdpater.clear();
				}
				mAdpater = null;
				switch (tabId) {
				case "tab1":
					key = "1";
					break;
				case "tab2":
					key = "2";
					break;
				default:
					break;
				}
				reflash();
			}
		});
	}

	/**
	 * Reloads the first page (ids 0, 0) for the current tab. type maps to a filter code; for
	 * example type "1" (income) sends "2", the INCOME value. The adapter is cleared but kept, so
	 * the handler appends the result into it.
	 */
	private void reflash() {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		if ("1".equals(key)) {
			if ("3".equals(type)) {
				mController.userAccountBook(0, 0, num, OrdersStateFilter);
			}
			if ("1".equals(type)) {
				mController.userAccountBook(0, 0, num, "2");
			}
			if ("2".equals(type)) {
				mController.userAccountBook(0, 0, num, "1");
			}
		} else if ("2".equals(key)) {
			if ("3".equals(type)) {
				mController.userCreditAccountBook(0, 0, num, OrdersStateFilter);
			}
			if ("1".equals(type)) {
				mController.userCreditAccountBook(0, 0, num, "2");
			}
			if ("2".equals(type)) {
				mController.userCreditAccountBook(0, 0, num, "1");
			}
		}
	}

	@Event(value = { R.id.back_btn, R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.title_right:
			// Built on the first tap, then each tap toggles it between shown and dismissed.
			if (myPopuWindow == null) {
				myPopuWindow = new MyPopuWindow(this, this);
				myPopuWindow.setOutsideTouchable(true);
				myPopuWindow.setFocusable(true);
				myPopuWindow.showPopupWindow(v, 0);
			} else {
				if (myPopuWindow.isShowing()) {
					myPopuWindow.dismiss();
				} else {
					myPopuWindow.showPopupWindow(v, 0);
				}
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, IncomeStatementDetails.class);
		// The adapter index is one less than the click position, so position 1 opens the first
		// entry.
		intent.putExtra("AccountBook", mAdpater.getItem(position - 1));
		startActivity(intent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onLoadNext() {
		// Both lists go to loading whatever the tab; the handler then sets the current list's
		// footer from the result size.
		if (mBalancelistView != null) {
			mBalancelistView.setState(CommonFooterView.State.LOADING);
		}
		if (mCreditlistView != null) {
			mCreditlistView.setState(CommonFooterView.State.LOADING);
		}
		if ("1".equals(key)) {
			mController.userAccountBook(0, lastId, num, OrdersStateFilter);
		} else if ("2".equals(key)) {
			mController.userCreditAccountBook(0, lastId, num, OrdersStateFilter);
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		reflash();
	}

	@Override
	public void getAll() {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		type = "3";
		titleRight.setText(R.string.all);
		OrdersStateFilter = ALL;
		// == on key matches because this class only assigns key string literals, which are
		// interned; a key built at run time would match neither branch.
		if (key == "1") {
			mController.userAccountBook(0, 0, num, OrdersStateFilter);
		}
		if (key == "2") {
			mController.userCreditAccountBook(0, 0, num, OrdersStateFilter);
		}
	}

	@Override
	public void getIncome() {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		type = "1";
		titleRight.setText(R.string.income);
		OrdersStateFilter = INCOME;
		if (key == "1") {
			mController.userAccountBook(0, 0, num, OrdersStateFilter);
		}
		if (key == "2") {
			mController.userCreditAccountBook(0, 0, num, OrdersStateFilter);
		}
	}

	@Override
	public void getExpenditur() {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		type = "2";
		titleRight.setText(R.string.expenditure);
		OrdersStateFilter = EXPENDITUR;
		if (key == "1") {
			mController.userAccountBook(0, 0, num, OrdersStateFilter);
		}
		if (key == "2") {
			mController.userCreditAccountBook(0, 0, num, OrdersStateFilter);
		}
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Every message first ends the refresh spinner on both lists.
			mBalancelistView.onRefreshComplete();
			mCreditlistView.onRefreshComplete();
			switch (msg.what) {
			case 0: // account book loaded
				result = (AccountBookResult) msg.obj;
				if (key == "1") {
					mListView = mBalancelistView;
				}
				if (key == "2") {
					mListView = mCreditlistView;
				}
				// First result since start or a tab change: record both ids and bind a new adapter
				// to the current list.
				if (mAdpater == null) {
					lastId = result.getLastId();
					firstId = result.getFirstId();
					mAdpater = new IncomeStatementAdpater(
							IncomeStatementList.this, result.getAccountBooks());
					mListView.setAdapter(mAdpater);
				} else {
					// The prepend branch breaks before the footer update, so the footer keeps its
					// state.
					if (isOnRes) {
						firstId = result.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(result.getAccountBooks());
						break;
					} else {
						lastId = result.getLastId();
						mAdpater.add(result.getAccountBooks());
					}
				}
				// A short page means no more entries: for example 12 results with num 20 hides the
				// footer, while exactly 20 resets it for another load.
				if (result.getAccountBooks().size() < num) {
					mListView.setState(CommonFooterView.State.HIDE);
				} else {
					mListView.setState(CommonFooterView.State.RESET);
				}
				break;
			case 1: // request failed, obj holds the error message
				// On failure both lists get their empty views, which are first added to the
				// content view and then set on each list.
				mCreditlistView.clearEmptyView();
				mBalancelistView.clearEmptyView();
				addContentView(emptyView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				addContentView(emptyView2, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				mCreditlistView.setEmptyView(emptyView2);
				mBalancelistView.setEmptyView(emptyView);
				String string = (String) msg.obj;
				Log.d("ERROR", string);
				// An error during refresh only resets the flag; otherwise both footers are hidden,
				// which stops load-more.
				if (isOnRes) {
					isOnRes = false;
				} else {
					mBalancelistView.setState(CommonFooterView.State.HIDE);
					mCreditlistView.setState(CommonFooterView.State.HIDE);
				}
				ToastUtil.showToast(IncomeStatementList.this, string);
				break;
			default:
				break;
			}
		}
	};
}
