/*
 * Lists the user's card recharge orders five at a time, with pull-to-refresh for newer rows,
 * load-next for older ones and four filter tabs. Every page request goes through
 * Controller.cardRHOrderList. The handler creates the adapter from the first page and then
 * prepends or appends later pages. firstId and lastId hold the paging cursors taken from results,
 * and isOnRes marks a pending refresh. Item clicks open the order details, the adapter's pay
 * callback starts the payment screen, and EventBus events update a paid order or reload the list.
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
public class Gasolin_Recharge_Records extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshListView.OnLoadNextListener,
		PullToRefreshBase.OnRefreshListener<ListView>, GasolinRechargeRecordAdpater.PayListener {
	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListView;
	private GasolinRechargeRecordAdpater mAdpater;
	private Controller controller;
	/**
	 * Page size; a result with fewer rows than this hides the load-more footer.
	 */
	private int num = 5;
	/**
	 * Cursor passed on refresh; replaced from the first-page result and from each refresh result.
	 */
	private long firstId = 0L;
	/**
	 * Cursor passed on load-next; starts at num and is replaced from the first-page result and
	 * from each append result.
	 */
	private long lastId = num;
	/**
	 * Set by onRefresh so the next what 0 result is prepended instead of appended; cleared when
	 * that result or an error arrives.
	 */
	private boolean isOnRes;
	/**
	 * Filter codes sent as the second argument of cardRHOrderList.
	 */
	public static final int ALL = 0;
	public static final int UNPAID = 1;
	public static final int PAY = 2;
	public static final int STATY_COMMENT = 3;
	private int filter = 0;

	@Override
	public void stopHandler() {
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Ends the pull animation for any reply, whether it came from refresh, load-next or a
			// filter reload.
			mListView.onRefreshComplete();

			switch (msg.what) {
			case 0:
				RhOrdersBeanRestult restult = (RhOrdersBeanRestult) msg.obj;
				// The first result creates the adapter and takes both cursors. Later results reuse
				// the adapter even after clear() from a filter change, so such a reload goes
				// through the append branch and only moves lastId.
				if (mAdpater == null) {
					lastId = restult.getLastId();
					firstId = restult.getFirstId();
					mAdpater = new GasolinRechargeRecordAdpater(
							Gasolin_Recharge_Records.this,
							restult.getRhOrdersBeanS());
					mListView.setAdapter(mAdpater);
				} else {
					if (isOnRes) {
						firstId = restult.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(restult.getRhOrdersBeanS());
						// Leaves before the footer update, so a refresh result never changes the
						// load-more footer.
						break;
					} else {
						lastId = restult.getLastId();
						mAdpater.add(restult.getRhOrdersBeanS());
					}

				}
				// E.g. 3 rows with num 5 hides the footer; exactly 5 rows resets it so another
				// page can be loaded.
				if (restult.getRhOrdersBeanS().size() < num) {
					mListView.setState(CommonFooterView.State.HIDE);
				} else {
					mListView.setState(CommonFooterView.State.RESET);
				}

				break;
			case 1:
				// An error during a refresh only clears the flag; any other error hides the
				// footer.
				if (isOnRes) {
					isOnRes = false;
				} else {
					mListView.setState(CommonFooterView.State.HIDE);
				}
				String str = (String) msg.obj;
				ToastUtil.showToast(Gasolin_Recharge_Records.this, str);
				break;
			}

		}
	};
	private List<TextView> textViews;
	public static final String RH_ORDERS_BEAN="RH_ORDERS_BEAN";

	@Event({ R.id.back_btn, R.id.all, R.id.stay, R.id.off_the_stocks,
			R.id.comment,R.id.title_right })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right://统计
				Intent intent=new Intent(this,StatisticsActivity.class);
				startActivity(intent);
				break;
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
		case R.id.off_the_stocks:
			filter = STATY_COMMENT;
			filter((TextView) v);
			break;
		case R.id.comment:
			filter = PAY;
			filter((TextView) v);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		x.view().inject(this);
		EventBus.getDefault().register(this);
		controller = new Controller(this, handler);
		// First page with both cursors 0 and the current filter, which is ALL at this point.
		controller.cardRHOrderList(1, filter, 0,
				0, num);

		((TextView) findViewById(R.id.title_right)).setText("统计");
		((TextView) findViewById(R.id.title_tv)).setText("充值记录");
		mListView.setOnItemClickListener(this);
		mListView.setOnLoadNextListener(this);
		mListView.setOnRefreshListener(this);
		textViews = new ArrayList<TextView>();
		textViews.add((TextView) findViewById(R.id.all));
		textViews.add((TextView) findViewById(R.id.stay));
		textViews.add((TextView) findViewById(R.id.off_the_stocks));
		textViews.add((TextView) findViewById(R.id.comment));
		View empty = View.inflate(this, R.layout.no_car_empty_view, null);
		TextView textView = (TextView) empty.findViewById(R.id.value);
		textView.setText("暂无充值记录");
		mListView.setEmptyView(empty);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Empties the list, resets every tab colour, highlights the clicked tab and asks for the first
	 * page again with cursors 0 under the filter that onClick just set.
	 */
	public void filter(TextView textView) {
		if (mAdpater != null)
			mAdpater.clear();
		for (int i = 0; i < textViews.size(); i++) {
			textViews.get(i).setTextColor(
					getResources().getColor(R.color.login_text_color));
		}
		textView.setTextColor(getResources().getColor(R.color.app_color));
		controller.cardRHOrderList(1, filter, 0, 0,
				num);

	}

	/**
	 * ListView item 点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is one past the adapter index, so position 1 reads the first order.
		RhOrdersBean bean = mAdpater.getGroupPurchaseOrders().get(position - 1);
		Intent intent = new Intent(this, GasolineCardRechargeableDetails.class);
		intent.putExtra(RH_ORDERS_BEAN, bean);
		startActivity(intent);
	}

	@Override
	public void onLoadNext() {
		mListView.setState(CommonFooterView.State.LOADING);
		controller.cardRHOrderList(1, filter, 0,
				lastId, num);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		isOnRes = true;
		// A refresh sends firstId with 0 as the other cursor; load-next sends 0 and lastId.
		controller.cardRHOrderList(1, filter,
				firstId, 0, num);
	}

	@Override
	public void pay(RhOrdersBean rhOrdersBean) {

		CardRechargePresenter cardRechargePresenter = new CardRechargePresenter();
		cardRechargePresenter.setData(this, rhOrdersBean);
		// The payment screen receives the presenter holding this order.
		PayActivityNew.startPayActivity(this, false,
				7, cardRechargePresenter);

	}
	/**
	 * Finds the posted order in the adapter list by indexOf, sets its status to 2, zeroes its
	 * points when the posted bean has 0 points, and redraws; an order not in the list is ignored.
	 */
	public void onEventMainThread(RhOrdersBean bean) {
		System.out.println("onEventMainThread");
		if (bean != null) {
			int i = mAdpater.getGroupPurchaseOrders().indexOf(bean);
			System.out.println("i " + i);
			if (i != -1) {
				if (bean.getPoints() == 0) {
					mAdpater.getGroupPurchaseOrders().get(i).setPoints(0);
				}

				mAdpater.getGroupPurchaseOrders().get(i)
						.setStatus(2L);
				mAdpater.notifyDataSetChanged();

			}
		}

	}
	public void onEventMainThread(Bundle bundle) {
		String action=bundle.getString("action");
		// Only a bundle whose action is TYPE_CARD_RECHARGE clears the list and reloads the first
		// page.
		if(!TextUtils.isEmpty(action)&&action.equals("TYPE_CARD_RECHARGE")){
			if(mAdpater!=null){
				mAdpater.clear();
			}
			controller.cardRHOrderList(1, filter,
					0, 0, num);
		}
		
	}
	public void onEventMainThread(com.ixnolin.truck.bean.Message message) {
		// A message value of 5 triggers the same first-page reload.
		if(message.getMessage()==5){
			if(mAdpater!=null){
				mAdpater.clear();
			}
			controller.cardRHOrderList(1, filter,
					0, 0, num);
	
		}
	}
}
