/*
 * Shows a paged list of card recharge orders that can be filtered by status, refreshed from the
 * top and extended at the bottom. Every request goes through Controller, and its replies arrive on
 * the handler: what 0 carries a result page and what 1 carries an error string. The handler keeps
 * firstId and lastId as cursors for the next refresh and load-next calls, and isOnRes tells it
 * whether a reply answers a pull-to-refresh. Filter buttons and several EventBus events clear the
 * adapter and reload the first page under the current filter.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.bean.RhOrdersBeanRestult;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.CardRechargePresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.GasolinRechargeRecordAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.gasolin_recharge_records)
public class ETC_Recharge_Records extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView>,
		GasolinRechargeRecordAdpater.PayListener {
	/**
	 * Filter codes passed to Controller as the second argument; onClick maps the all, stay,
	 * comment and off_the_stocks buttons to them in that order.
	 */
	public static final int ALL = 0;
	public static final int UNPAID = 1;
	public static final int PAY = 2;
	public static final int STATY_COMMENT = 3;
	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListView;
	private GasolinRechargeRecordAdpater mAdpater;
	/**
	 * Page size for every request; a reply with fewer rows than this is treated as the last page.
	 */
	private int num = 5;
	private long firstId = 0;
	/**
	 * Cursor sent as the fourth argument on load-next; it starts at num and is replaced from the
	 * first reply.
	 */
	private long lastId = num;
	/**
	 * Set only by onRefresh and cleared by the handler on the reply, success or error, so it
	 * decides which branch that reply takes.
	 */
	private boolean isOnRes;
	private Controller controller;
	private List<TextView> textViews;
	private int filter = ALL;

	public static final String RH_ORDERS_BEAN = "RH_ORDERS_BEAN";
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Stops the pull spinner for every reply, whatever its kind.
			mListView.onRefreshComplete();
			switch (msg.what) {
			case 0:
				RhOrdersBeanRestult restult = (RhOrdersBeanRestult) msg.obj;
				// The first reply creates the adapter and sets both cursors; filter() only clears
				// an existing adapter, so replies after a filter change take the else branch.
				if (mAdpater == null) {
					lastId = restult.getLastId();
					firstId = restult.getFirstId();
					mAdpater = new GasolinRechargeRecordAdpater(
							ETC_Recharge_Records.this,
							restult.getRhOrdersBeanS());
					mListView.setAdapter(mAdpater);
				} else {
					// A refresh reply is prepended and moves only firstId.
					if (isOnRes) {
						firstId = restult.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(restult.getRhOrdersBeanS());
						// a pull-to-refresh result leaves the footer state untouched
						break;
					} else {
						// A load-next reply is appended and moves only lastId.
						lastId = restult.getLastId();
						mAdpater.add(restult.getRhOrdersBeanS());
					}
				}
				// With num at 5, a page of 3 rows hides the footer, while a full page of 5 resets
				// it so another page can be requested.
				if (restult.getRhOrdersBeanS().size() < num) {
					mListView.setState(CommonFooterView.State.HIDE);
				} else {
					mListView.setState(CommonFooterView.State.RESET);
				}
				break;
			case 1:
				// An error on a refresh only clears the flag; an error on any other request hides
				// the footer.
				if (isOnRes) {
					isOnRes = false;
				} else {
					mListView.setState(CommonFooterView.State.HIDE);
				}
				String error = (String) msg.obj;
				ToastUtil.showToast(ETC_Recharge_Records.this, error);
				break;
			}
		}
	};
	public static final long CARD_TYPE_ZRT = 4;
	public static final long CARD_TYPE_LT = 5;

	@Event({ R.id.back_btn, R.id.all, R.id.stay, R.id.comment,
			R.id.off_the_stocks,R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.all:
			filter = ALL;
			filter((TextView) v);
			break;
		case R.id.stay:
			filter = UNPAID;
			filter((TextView) v);
			break;
		case R.id.comment:
			filter = PAY;
			filter((TextView) v);
			break;
		case R.id.off_the_stocks:
			filter = STATY_COMMENT;
			filter((TextView) v);
			break;
		case R.id.title_right:
			startActivity(new Intent(this,StatisticsActivity.class));
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		EventBus.getDefault().register(this);
		controller = new Controller(this, handler);
		// Loads the first page with both cursors at zero; the reply builds the adapter in the
		// handler.
		controller.cardRHOrderList(2, filter, 0, 0, num);
		((TextView) findViewById(R.id.title_tv)).setText("充值记录");
		mListView.setOnItemClickListener(this);
		mListView.setOnLoadNextListener(this);
		mListView.setOnRefreshListener(this);
		// Holds the four filter labels so filter() can reset every colour before highlighting the
		// chosen one.
		textViews = new ArrayList<>();
		textViews.add((TextView) findViewById(R.id.all));
		textViews.add((TextView) findViewById(R.id.stay));
		textViews.add((TextView) findViewById(R.id.off_the_stocks));
		textViews.add((TextView) findViewById(R.id.comment));
		View view = View.inflate(this, R.layout.no_car_empty_view, null);
		((TextView)view.findViewById(R.id.value)).setText("暂无充值记录");
		mListView.setEmptyView(view);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so this activity stops receiving its
		// onEventMainThread events.
		EventBus.getDefault().unregister(this);

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Empties the list, highlights the tapped label and requests the first page under the filter
	 * field that onClick has just set.
	 */
	public void filter(TextView textView) {
		if (mAdpater != null) {
			mAdpater.clear();
		}
		for (int i = 0; i < textViews.size(); i++) {
			textViews.get(i).setTextColor(
					getResources().getColor(R.color.login_text_color));
		}
		textView.setTextColor(getResources().getColor(R.color.app_color));
		controller.cardRHOrderList(2, filter, 0, 0, num);
	}

	/**
	 * 列表 点击某一行触发事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取RhOrdersBean对象 到汽油卡充值详情
		RhOrdersBean mRhOrdersBean = mAdpater.getGroupPurchaseOrders().get(
				position - 1);
		// The order was read at position minus one, so a tap at position 1 opens entry 0; it is
		// passed to the details screen under RH_ORDERS_BEAN.
		Intent inetent = new Intent(this, GasolineCardRechargeableDetails.class);
		inetent.putExtra(RH_ORDERS_BEAN, mRhOrdersBean);
		startActivity(inetent);
	}

	@Override
	public void pay(RhOrdersBean bean) {
		// Opens the payment screen with a presenter that carries this order.
		CardRechargePresenter payPresenter = new CardRechargePresenter();
		payPresenter.setData( this, bean);
		PayActivityNew.startPayActivity(this, false, 10,payPresenter);
	}
	/**
	 * Receives an order over EventBus on the main thread; indexOf finds the listed entry by
	 * equality, copies a zero points value, sets its status to 2 and redraws the list.
	 */
	public void onEventMainThread(RhOrdersBean bean1) {
		System.out.println("onEventMainThread");
		if (bean1 != null) {
			int i = mAdpater.getGroupPurchaseOrders().indexOf(bean1);
			System.out.println("i " + i);
			if(i!=-1){
				if(bean1.getPoints()==0){
					mAdpater.getGroupPurchaseOrders().get(i).setPoints(0);
				}
			mAdpater.getGroupPurchaseOrders().get(i).setStatus(2);
			mAdpater.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A Bundle whose action is TYPE_CARD_RECHARGE clears the list and reloads the first page under
	 * the current filter.
	 */
	public void onEventMainThread(Bundle action) {
		String action2 = action.getString("action");
		if (!TextUtils.isEmpty(action2)) {
			if (action2.equals("TYPE_CARD_RECHARGE")) {
				if (mAdpater != null) {
					mAdpater.clear();
				}
				controller.cardRHOrderList(2, filter, 0, 0, num);
			}
		}
	}
	/**
	 * A Message whose code is 5 triggers the same clear and reload.
	 */
	public void onEventMainThread(com.ixnolin.truck.bean.Message success) {
		if(success.getMessage()==5){
			if (mAdpater != null) {
				mAdpater.clear();
			}
			controller.cardRHOrderList(2, filter, 0, 0, num);
		}
	}

	@Override
	public void onLoadNext() {
		// Shows the loading footer and requests the page after lastId.
		mListView.setState(CommonFooterView.State.LOADING);
		controller.cardRHOrderList(2, filter, 0, lastId, num);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The flag is set before the request so the handler prepends the reply; firstId goes as
		// the third argument.
		isOnRes = true;
		controller.cardRHOrderList(2, filter, firstId, 0, num);

	}

	@Override
	public void stopHandler() {

	}

}
