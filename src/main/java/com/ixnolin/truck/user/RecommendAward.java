/*
 * Lists the user's recommendation rewards in pages of num entries, with pull-to-refresh for newer
 * entries and load-next for older ones. Every request goes through Controller. Results arrive on
 * handler as what 0 with a RecommendAwardResult, or as what 1 with an error text. firstId and
 * lastId are the paging cursors taken from results, and isOnRes marks a pending refresh so the
 * handler knows whether to prepend or append.
 */
package com.ixnolin.truck.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.RecommendAwardResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.RecommendAwardAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pull.CommonFooterView;
import com.ixnolin.truck.view.pull.PullToRefreshBase;
import com.ixnolin.truck.view.pull.PullToRefreshListView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.recommend_award)
public class RecommendAward extends BaseActivity implements
		PullToRefreshListView.OnLoadNextListener,
		PullToRefreshBase.OnRefreshListener<ListView> {

	private Controller controller;

	@ViewInject(R.id.mlistView)
	private PullToRefreshListView mListView;
	@ViewInject(R.id.count)
	private TextView count;
	@ViewInject(R.id.sumPay)
	private TextView sumPay;
	private RecommendAwardAdpater mAdpater;
	private int num = 20;

	/**
	 * firstId is sent with refreshes and lastId with load-next requests. lastId starts at num only
	 * until the first result replaces it.
	 */
	private long firstId = 0;
	private long lastId = num;
	private boolean isOnRes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText("推荐有奖");

		// handler is a field initialised at construction, so it is already set when passed here.
		// The first request sends firstId 0 and asks for num entries.
		controller = new Controller(this, handler);
		controller.recommendBook(firstId, 0, num);

		mListView.setOnLoadNextListener(this);
		mListView.setOnRefreshListener(this);
	}

	@Event({ R.id.back_btn, R.id.ll_share })
	private void onClick(View v) {
		int vId = v.getId();
		if (vId == R.id.back_btn) {
			finish();
		} else if (vId == R.id.ll_share) {
			Intent intent = new Intent(RecommendAward.this,
					UserRuleActivity.class);
			intent.putExtra("url", "http://www.truckapp.example/ad/reward_activity.html");
			startActivity(intent);
		}

	}

	@Override
	public void onLoadNext() {
		mListView.setState(CommonFooterView.State.LOADING);
		// Passing 0 as the first cursor and lastId as the second asks for the page that follows
		// the oldest loaded entry.
		controller.recommendBook(0, lastId, num);
	}

	@Override
	public void stopHandler() {
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// This runs for every message, so the refresh header is dismissed on success and on
			// error alike.
			mListView.onRefreshComplete();
			switch (msg.what) {
			case 0:
				RecommendAwardResult result = (RecommendAwardResult) msg.obj;
				count.setText(String.valueOf((int) result.getConunt()));
				sumPay.setText(String.valueOf((int) result.getSumPay()));
				// The first result only creates the adapter and takes both cursors, whatever
				// triggered the request.
				if (mAdpater == null) {
					isOnRes = false;
					lastId = result.getLastId();
					firstId = result.getFirstId();
					mAdpater = new RecommendAwardAdpater(RecommendAward.this,
							result.getRecommends());
					mListView.setAdapter(mAdpater);
				} else {
					if (isOnRes) {
						firstId = result.getFirstId();
						isOnRes = false;
						mAdpater.addFrist(result.getRecommends());
						// a pull-to-refresh leaves the footer state untouched
						break;
					} else {
						lastId = result.getLastId();
						mAdpater.add(result.getRecommends());
					}
				}
				// With num at 20, a page of 13 entries hides the footer, while a full page of 20
				// resets it so load-next can fire again.
				if (result.getRecommends().size() < num) {
					mListView.setState(CommonFooterView.State.HIDE);
				} else {
					mListView.setState(CommonFooterView.State.RESET);
				}
				break;
			case 1:
				String str = (String) msg.obj;
				// A failed refresh only clears the flag. A failed load-next hides the footer so it
				// does not stay in the loading state.
				if (isOnRes) {
					isOnRes = false;
				} else {
					mListView.setState(CommonFooterView.State.HIDE);
				}
				ToastUtil.showToast(RecommendAward.this, str);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		isOnRes = true;
		controller.recommendBook(firstId, 0, num);
	}
}
