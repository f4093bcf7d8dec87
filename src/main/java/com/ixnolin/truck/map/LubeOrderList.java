/*
 * Lists the user's goods orders page by page, with tabs that filter by status, pull-to-refresh,
 * load-more at the end of the list and a tap that opens LubeOrderDetails. Every data request goes
 * through Controller.getGoodsOrderPage with the shared page, pageSize and status fields. Every
 * reply comes back through the handler, which builds or extends the adapter and sets the footer.
 * page is reset to 0 before each fresh load and incremented for load-more, and a successful
 * payment arriving over EventBus triggers a full reload.
 */
package com.ixnolin.truck.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsOrderDetailBean;
import com.ixnolin.truck.bean.GoodsOrderDetailResult;
import com.ixnolin.truck.bean.PayResutlEvent;
import com.ixnolin.truck.map.adpater.LubeOrderListAdpater;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GoodsPayPresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.view.MyProgress;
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

@ContentView(R.layout.lube_order)
public class LubeOrderList extends BaseActivity implements PullToRefreshListView.OnLoadNextListener, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
	/**
	 * Status codes sent as the filter; ALL asks for every status. OFF_THE_STOCKS has no tab in
	 * onClick.
	 */
	public static final int ALL = -1;
	public static final int STAY = 0;
	public static final int TRANSPORT = 1;
	public static final int UNPAY = 2;
	public static final int OFF_THE_STOCKS = 3;
	public static final int CANCEL = 4;
	/**
	 * Intent extra key for the order bean; LubeOrderDetails reads it with the same literal string.
	 */
	public static final String GOODS_ORDER_DETAIL_BEAN = "GoodsOrderDetailBean";
	@ViewInject(R.id.mlistView)
	PullToRefreshListView listView;
	/**
	 * Zero-based page index; set to 0 for every fresh load and increased only in onLoadNext.
	 */
	int page = 0;
	int pageSize = 20;
	int status = -1;
	
	private Controller controller;
	LubeOrderListAdpater mAdpater;
	private List<TextView> textViews;
	private Handler handler = new Handler() {
		

		@Override
		public void handleMessage(Message msg) {
			// Every reply, errors included, first ends the progress indicator and the
			// pull-to-refresh spinner.
			MyProgress.dismisProgressHUD();
			listView.onRefreshComplete();
			switch (msg.what) {
			case 0:
				GoodsOrderDetailResult goodsOrderDetailResult = (GoodsOrderDetailResult) msg.obj;
				// The first page creates the adapter; later replies add to it.
				if (mAdpater == null) {
					mAdpater = new LubeOrderListAdpater(LubeOrderList.this, goodsOrderDetailResult.goodsOrderDetails);
					listView.setAdapter(mAdpater);
				} else {
					if (isOnRes) {
						isOnRes = false;
						mAdpater.addFrist(goodsOrderDetailResult.goodsOrderDetails);
						// The prepend path breaks out early, so the footer state stays as it was.
						break;
					} else {
						mAdpater.add(goodsOrderDetailResult.goodsOrderDetails);
					}
				}
				// A short page means there is no more data: with pageSize 20, a reply of 7 rows
				// hides the load-more footer, while a full 20 resets it for another load.
				if (goodsOrderDetailResult.goodsOrderDetails.size() < pageSize) {
					listView.setState(CommonFooterView.State.HIDE);
				} else {
					listView.setState(CommonFooterView.State.RESET);
				}
				break;
			case 1:
				ToastUtil.showToast(LubeOrderList.this,msg.obj+"");
				break;
			case 18:
				GoodsOrderDetailBean goodsOrderDetailBean = (GoodsOrderDetailBean) msg.obj;
				// indexOf relies on the bean's equals, so the returned order replaces the row that
				// matches it; if none matches, the list is left as it is and still redrawn.
				int index = mAdpater.goodsOrderDetails.indexOf(goodsOrderDetailBean);
				if (index >= 0) {
					mAdpater.goodsOrderDetails.set(index,goodsOrderDetailBean );
				}
				mAdpater.notifyDataSetChanged();
				ToastUtil.showToast(LubeOrderList.this,"订单取消成功");
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		TextView title= (TextView) findViewById(R.id.title_tv);
		title.setText("我的订单");
		View emptyView = View.inflate(this, R.layout.no_car_empty_view, null);
		TextView emptyText= (TextView) emptyView.findViewById(R.id.value);
		emptyText.setText("暂无订单信息");
		listView.setEmptyView(emptyView);
		// filter walks this list to reset every tab to the normal color, so each tab handled in
		// onClick must be added here.
		textViews = new ArrayList<>();
		textViews.add((TextView) findViewById(R.id.all));
		textViews.add((TextView) findViewById(R.id.stay));
		textViews.add((TextView) findViewById(R.id.transport));
		textViews.add((TextView) findViewById(R.id.unpay));
		textViews.add((TextView) findViewById(R.id.cancel));
		listView.setOnLoadNextListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		controller = new Controller(this, handler);
		// The first load asks for page 0 with status -1, the ALL filter.
		controller.getGoodsOrderPage(page, pageSize,status);

		
		EventBus.getDefault().register(this);
		
		
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	@Override
	public void stopHandler() {
		
	}

	@Event({R.id.back_btn,R.id.all,R.id.stay,R.id.transport,R.id.unpay,R.id.cancel})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.all:
			status = ALL;
			filter((TextView) v);
			
			break;
		case R.id.stay:
			status = STAY;
			filter((TextView) v);
			break;
		case R.id.transport:
			status = TRANSPORT;
			filter((TextView) v);
			
			break;
		case R.id.unpay:
			status = UNPAY;
			filter((TextView) v);
			break;
		case R.id.cancel:
			status = CANCEL;
			filter((TextView) v);
			break;
		}
		
	}
	
	/**
	 * Drops the current rows before the new request so rows of the old filter do not mix with the
	 * new ones; the tapped tab is colored last so it stands out after the loop resets all of them.
	 */
	public void filter(TextView textView){
		if(mAdpater != null){
			mAdpater.clear();
		}
		TextView textView2;
		for (int i = 0; i < textViews.size(); i++) {
			  textView2 = textViews.get(i);
			  textView2.setTextColor(getResources().getColor(R.color.login_text_color));
		}
		page = 0;
		controller.getGoodsOrderPage(page, pageSize,status);
		textView.setTextColor(getResources().getColor(R.color.app_color));
	}
    @Override
    public void onLoadNext() {
        // page is raised before the request, so after the first page (0) this asks for page 1
        // under the same status.
        page +=1;
        controller.getGoodsOrderPage(page, pageSize,status);
    }
    
    /**
     * The cancel reply comes back as what 18 and updates the matching row in place.
     */
    public void cancelGoodsOrderById(long id){
    	controller.cancelGoodsOrderById(id);
    }
    /**
     * Same payment flow as LubeOrderDetails: the order number and totalPrice go to a
     * GoodsPayPresenter, then to PayActivityNew.
     */
    public void pay(GoodsOrderDetailBean detailBean){
		GoodsPayPresenter presenter = new GoodsPayPresenter();
		presenter.setData(this,detailBean.orderNo,detailBean.totalPrice);
		PayActivityNew.startPayActivity(this,false,11, presenter);
    	
    }
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (mAdpater != null) {
			mAdpater.clear();
		}
    	// Pull-to-refresh drops all rows and reloads from page 0 under the current filter.
    	page = 0;
    	controller.getGoodsOrderPage(page, pageSize,status);
	}
	/**
	 * When true, the next page reply is put in front of the existing rows and the footer is left
	 * unchanged; the handler clears it after one use.
	 */
	private boolean isOnRes;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter index is position minus one, so list position 1 maps to the first adapter
		// item.
		GoodsOrderDetailBean bean = mAdpater.getItem(position-1);
		Intent intent = new Intent(LubeOrderList.this,LubeOrderDetails.class);
		intent.putExtra(GOODS_ORDER_DETAIL_BEAN, bean);
		startActivity(intent);
	}
	public void onEventMainThread(PayResutlEvent event){
		// After a successful payment the list reloads from page 0 under the current filter, so the
		// paid order shows its new status.
		if (event.code == 1){
			mAdpater.clear();
			page = 0;
			controller.getGoodsOrderPage(page, pageSize,status);
		}
	}
}
