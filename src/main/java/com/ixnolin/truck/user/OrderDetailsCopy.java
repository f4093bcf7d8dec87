/*
 * Shows one order's details and the single action its current status allows. onCreate reads the
 * OrderSummary passed in the intent and asks the Controller for the full Order, and the Controller
 * replies through the handler. Each reply and each EventBus status event copies the new status and
 * history into both the Order and the OrderSummary, then calls setDate to redraw. setDate picks
 * the bottom-bar labels from the status, and onClick repeats the same status tests to decide what
 * the pressed button does, so the two must be changed together.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Order;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.PayDialog;
import com.ixnolin.truck.pay.presenter.PayBondPresenter;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.adpater.LogAdpater;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;
import com.ixnolin.truck.view.MyProgress;
import com.ixnolin.truck.view.pay.CustomDialog;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情，根据订单状态显示对应的操作按钮
 */
@ContentView(value = R.layout.order_details_new)
public class OrderDetailsCopy extends BaseActivity implements
		PayDialog.InputDialogListener {
	@ViewInject(R.id.scrollView)
	private View scrollView;

	/**
	 * 发单人，页面显示
	 */
	@ViewInject(R.id.name)
	private TextView mShipper;
	/**
	 * 发单人评分，页面显示
	 */
	@ViewInject(R.id.ratingbar)
	private RatingBar ratingBar;
	/**
	 * 发单人评分，页面显示
	 */
	@ViewInject(R.id.rating)
	private TextView rating;
	/**
	 * 始位置地址,页面显示
	 */
	@ViewInject(R.id.start_address)
	private TextView startAddress;
	/**
	 * 目的地地址，页面显示
	 */
	@ViewInject(R.id.end_address)
	private TextView endAddress;
	/**
	 * 订单编号，页面显示
	 */
	@ViewInject(R.id.order_no)
	private TextView mOrderNo;
	/**
	 * 发单时间，页面显示
	 */
	@ViewInject(R.id.down_oder_time)
	private TextView downOderTime;
	/**
	 * 货物的描述，页面显示
	 */
	@ViewInject(R.id.goods)
	private TextView mGoods;
	/**
	 * 车商担保金，页面显示
	 */
	@ViewInject(R.id.truck_bond)
	private TextView truckBond;
	/**
	 * 货主担保金，页面显示
	 */
	@ViewInject(R.id.consignor_bond)
	private TextView consignorBond;

	/**
	 * 订单的操作记录
	 */
	@ViewInject(R.id.log)
	private ListViewForScrollView logList;
	/**
	 * 监控按钮
	 */
	@ViewInject(R.id.monitor)
	private Button mMonitorBt;
	/**
	 * 取消订单按钮
	 */
	@ViewInject(R.id.cancelled_order)
	private Button cancelledOrder;
	/**
	 * 状态按钮
	 */
	@ViewInject(R.id.stat_bt)
	private Button mButton;
	/**
	 * 状态提示信息
	 */
	@ViewInject(R.id.order_state)
	private TextView mOrdeStat;
	/**
	 * 查看电子契约
	 */
	@ViewInject(R.id.electronic_contract)
	private TextView mElectronic;

	/**
	 * 底部状态布局
	 */
	@ViewInject(R.id.stat_bt_layout)
	private View statByLayout;
	/**
	 * 订单bean
	 */
	private Order order = null;

	/**
	 * Passed in by the caller under the key "OrderSummary". onCreate dereferences it at once, so
	 * it must be present. Most button choices below go by its status rather than the Order's.
	 */
	private OrderSummary orderSummary;
	private boolean flag;
	private OrderSummaryStatus orderSummaryStatus;
	private Controller mController;
	CustomDialog customDialog;
	/**
	 * The cancel button's label as inflated, kept so setDate can restore it after status 8 has
	 * switched the label to agree.
	 */
	private CharSequence cancelText;
	/**
	 * Receives the Controller's replies on the main thread. Every message first dismisses the
	 * progress HUD, so a request that shows the HUD must end in some message here.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 20:
				// Cases 20 to 24 all do the same: apply the returned status and history to both
				// models, redraw, post the summary on EventBus and show the server's message.
				// Because this activity is itself registered for OrderSummary events, the post
				// also reaches onEventMainThread(OrderSummary) below, which applies the same
				// status again and redraws a second time.
				orderSummaryStatus = (OrderSummaryStatus) msg.obj;
				order.setOrderStatus(orderSummaryStatus.getOrderStatus());
				order.setStatusHistory(orderSummaryStatus.getStatusHistory());
				orderSummary
						.setOrderStatus(orderSummaryStatus.getOrderStatus());
				orderSummary.setStatusHistory(orderSummaryStatus
						.getStatusHistory());
				setDate();
				EventBus.getDefault().post(orderSummary);
				ToastUtil
						.showToast(OrderDetailsCopy.this, orderSummaryStatus.getMessage());
				break;
			case 21:
				orderSummaryStatus = (OrderSummaryStatus) msg.obj;
				order.setOrderStatus(orderSummaryStatus.getOrderStatus());
				order.setStatusHistory(orderSummaryStatus.getStatusHistory());
				orderSummary
						.setOrderStatus(orderSummaryStatus.getOrderStatus());
				orderSummary.setStatusHistory(orderSummaryStatus
						.getStatusHistory());
				setDate();
				EventBus.getDefault().post(orderSummary);
				ToastUtil.showToast(OrderDetailsCopy.this, orderSummaryStatus.getMessage());
				break;
			case 22:
				orderSummaryStatus = (OrderSummaryStatus) msg.obj;
				order.setOrderStatus(orderSummaryStatus.getOrderStatus());
				order.setStatusHistory(orderSummaryStatus.getStatusHistory());
				orderSummary
						.setOrderStatus(orderSummaryStatus.getOrderStatus());
				orderSummary.setStatusHistory(orderSummaryStatus
						.getStatusHistory());
				// Here the post comes before setDate, so subscribers, including this activity, see
				// the new status before this case's own redraw.
				EventBus.getDefault().post(orderSummary);
				setDate();
				ToastUtil
						.showToast(OrderDetailsCopy.this, orderSummaryStatus.getMessage());
				break;
			case 23:
				orderSummaryStatus = (OrderSummaryStatus) msg.obj;
				order.setOrderStatus(orderSummaryStatus.getOrderStatus());
				order.setStatusHistory(orderSummaryStatus.getStatusHistory());
				orderSummary
						.setOrderStatus(orderSummaryStatus.getOrderStatus());
				orderSummary.setStatusHistory(orderSummaryStatus
						.getStatusHistory());
				setDate();
				EventBus.getDefault().post(orderSummary);
				ToastUtil.showToast(OrderDetailsCopy.this, orderSummaryStatus.getMessage());
				break;
			case 24:
				orderSummaryStatus = (OrderSummaryStatus) msg.obj;
				order.setOrderStatus(orderSummaryStatus.getOrderStatus());
				order.setStatusHistory(orderSummaryStatus.getStatusHistory());
				orderSummary
						.setOrderStatus(orderSummaryStatus.getOrderStatus());
				orderSummary.setStatusHistory(orderSummaryStatus
						.getStatusHistory());
				setDate();
				EventBus.getDefault().post(orderSummary);
				ToastUtil.showToast(OrderDetailsCopy.this, orderSummaryStatus.getMessage());
				break;
			// order stays null until this reply arrives. The status cases and setDate dereference
			// it; the call button does nothing until then.
			case 9:
				// 返回结果取得最新订单内容
				order = (Order) msg.obj;
				setDate();
				break;
			case 1:
				// Plain text reply, shown as a toast; the page is not redrawn.
				String result = (String) msg.obj;
				ToastUtil.showToast(OrderDetailsCopy.this, result);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Redraws every field from order and orderSummary, so both must be non-null. It runs after
	 * each status change, so every view, including the log adapter, is rebuilt each time.
	 */
	private void setDate() {
		mShipper.setText(order.getConsignorName());
		ratingBar.setRating((float) order.getRank());
		startAddress.setText(order.getOrigin());
		endAddress.setText(order.getDestination());
		mOrderNo.setText(getString(R.string.order_no) + ": "
				+ order.getOrderNo());
		downOderTime.setText(getString(R.string.down_oder_time) + ": "
				+ order.getAddTime());

		// Quantity part: weight wins over bulk, and a zero in both leaves only the goods type. For
		// example, weight 0 and bulk 12 give the goods type, " / ", 12 and then the square-unit
		// string.
		String goods = order.getWeight() != 0 ? order.getGoodsType()+ " / " + order.getWeight()+ this.getResources().getString(R.string.ton)
				: order.getBulk() != 0 ? order.getGoodsType() + " / "+ order.getBulk()+this.getResources().getString(R.string.Square)
				                        : order.getGoodsType();
		
		String memo = !TextUtils.isEmpty(order.getMemo()) ? order.getMemo()+" / ":"";
		
		// Appends truck type, length in metres, the memo and the freight. The memo already ends in
		// " / " when present, so an empty memo leaves no doubled separator.
		goods  = goods+" / "+orderSummary.getTruckType()+" / "+order.getTruckLength()+"米 / " + memo+ "运费"+ this.getString(R.string.rmby) + order.getFreight();
		// The cash-on-delivery amount is listed only when it is positive.
		if(orderSummary.getReceivables() > 0 ){
			goods = goods + " / 代收货款"+ this.getString(R.string.rmby) + orderSummary.getReceivables();
		}
			mGoods.setText(goods);
		// The pattern keeps one or two decimals: 12 formats as "12.0" and 3.456 as "3.46".
		DecimalFormat decimalFormat = new DecimalFormat("0.0#");
		Spanned truckBond = Html.fromHtml(this.getString(R.string.rmby)
				+ decimalFormat.format(order.getTruckBond()));
		this.truckBond.setText(truckBond);
		Spanned consignorBond = Html.fromHtml(this.getString(R.string.rmby)
				+ decimalFormat.format(order.getConsignorBond()));
		this.consignorBond.setText(consignorBond);
		// 设置日志
		logList.setAdapter(new LogAdpater(this, order.getOrderLogs()));
		// 订单状态设置
		int orderStatus = (int) order.getOrderStatus();
		// The contract link is hidden first and shown again only for the transport and waiting
		// groups, so it does not stay visible once the status becomes 11 or 12.
		mElectronic.setVisibility(View.GONE);
		switch (orderStatus) {
		case 3:
		case 4:
		case 5:
		case 6:
		case 13:
		case 14:
			mOrdeStat.setText(Html.fromHtml(getString(R.string.order_stats)
					+ ": <font color=#ff5001>" + getString(R.string.transport)
					+ "</font>"));
			mElectronic.setVisibility(View.VISIBLE);
			break;
		case 0:
		case 1:
		case 2:
		case 7:
		case 8:
			mOrdeStat.setText(Html.fromHtml(getString(R.string.order_stats)
					+ ": <font color=#ff5001>" + getString(R.string.stay)
					+ "</font>"));
			flag=true;
			mElectronic.setVisibility(View.VISIBLE);
			break;
		case 12:
			mOrdeStat.setText(Html.fromHtml(getString(R.string.order_stats)
					+ ": <font color=#ff5001>"
					+ getString(R.string.off_the_stocks) + "</font>"));
			break;
		case 11:
			mOrdeStat.setText(Html.fromHtml(getString(R.string.order_stats)
					+ ": <font color=#ff5001>" + getString(R.string.cancelled)
					+ "</font>"));
			break;
		}
		// Reset to visible on each redraw because the status 8 branch hides it; without this, a
		// later status would keep the button hidden.
		mButton.setVisibility(View.VISIBLE);
		// Branches are tested in order and the first match wins. Summary status 0, 13, 4 or 8
		// shows loading completion together with the cancel button.
		if (orderSummary.getOrderStatus() == 0
				|| orderSummary.getOrderStatus() == 13
				||orderSummary.getOrderStatus() == 4
				||orderSummary.getOrderStatus() == 8) {
			statByLayout.setVisibility(View.VISIBLE);
			mButton.setText(R.string.complete_loading);
			//属于该货主，需要确认取消
			if(orderSummary.getOrderStatus() == 8){
				cancelledOrder.setText(R.string.agree);
				mButton.setVisibility(View.GONE);
			} else {
				cancelledOrder.setText(cancelText);
			}
			cancelledOrder.setVisibility(View.VISIBLE);
		} else if (order.getOrderStatus() == 14
				|| orderSummary.getOrderStatus() == 6) {
			statByLayout.setVisibility(View.VISIBLE);
			cancelledOrder.setVisibility(View.GONE);
			// With zero receivables the button confirms delivery through the password dialog;
			// otherwise it leads to the collection screen, matching onClick.
			if(orderSummary.getReceivables() == 0){
				mButton.setText(R.string.confirmation_delivery);
			}else{
				mButton.setText("代收货款");
			}
		} else if (order.getOrderStatus() == 13
				|| orderSummary.getOrderStatus() == 4) {
			statByLayout.setVisibility(View.VISIBLE);
			cancelledOrder.setVisibility(View.GONE);
			mButton.setText(R.string.complete_loading);
		} else if (order.getOrderStatus() == 12
				&& !orderSummary.getStatusHistorys().contains(
						String.valueOf(9))) {
			statByLayout.setVisibility(View.VISIBLE);
			mButton.setText(R.string.evaluation_shipper);
			cancelledOrder.setVisibility(View.GONE);
		} else {
			// 隐藏状态按钮条
			statByLayout.setVisibility(View.GONE);
			// Padding is cleared so the scroll content takes the space the hidden bar occupied.
			scrollView.setPadding(0, 0, 0	, 0);
		}
	}
	@Override
	public void stopHandler() {
		// A null token removes every pending message and posted callback, so no late reply can
		// redraw the page or show a toast.
		handler.removeCallbacksAndMessages(null);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be injected before cancelledOrder's text is read on the next line.
		x.view().inject(this);
		cancelText = cancelledOrder.getText();
		 orderSummary = (OrderSummary) getIntent().getSerializableExtra("OrderSummary");
		((TextView) findViewById(R.id.title_tv)).setText(R.string.order_details);
		this.mController = new Controller(this, handler);
		// The answer arrives in the handler as message 9, which sets order. The HUD shown next
		// stays up until then.
		mController.getWaybillOrder(orderSummary.getOrderNo());
		MyProgress.showProgressHUD(this, getString(R.string.data_loading),
				true, null);
		// Registration lets both onEventMainThread methods receive status changes posted on
		// EventBus; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Event(value = { R.id.back_btn, R.id.stat_bt, R.id.electronic_contract,
			R.id.call_phone, R.id.cancelled_order })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// 处理打电话
		case R.id.call_phone:
			if (order == null) {
				break;
			}
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + order.getConsignorMobile()));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.stat_bt:
			// The network is checked before any status action, so no screen or dialog opens while
			// offline.
			if(!ExampleUtil.isConnected(this)){
				ToastUtil.showToast(this, "网络不给力");
				return;
			}
			// Status 8 has no branch here because setDate hides this button for it.
			if (orderSummary.getOrderStatus() == 0
					||orderSummary.getOrderStatus() == 13
					||orderSummary.getOrderStatus() == 4) {
				Intent intent1 = new Intent(this,AgreementActivity.class);
				intent1.putExtra("OrderSummary_ID", orderSummary.getOrderNo());
				intent1.putExtra("OrderSummary", orderSummary);
				startActivity(intent1);
			}else if(order.getOrderStatus() == 14
				|| orderSummary.getOrderStatus() == 6){
					if(orderSummary.getReceivables()==0){
						 // The password entered here reaches onOK through the InputDialogListener
						 // this activity implements.
						 PayDialog dialog = new PayDialog(this,this);
				            dialog.setTitle("输入支付密码以确认货物送达");
				            dialog.show();
					}else{
						Intent intent2 = new Intent(this,CollectingMoney.class);
						intent2.putExtra("OrderSummary", orderSummary);
						startActivity(intent2);
					}
		
			}else if(order.getOrderStatus() == 13
					|| orderSummary.getOrderStatus() == 4){
				Intent intent1 = new Intent(this,AgreementActivity.class);
				intent1.putExtra("OrderSummary_ID", orderSummary.getOrderNo());
				intent1.putExtra("OrderSummary", orderSummary);
				startActivity(intent1);
			
			}else if(order.getOrderStatus() == 12
					&& !orderSummary.getStatusHistorys().contains(
							String.valueOf(9))){
				Intent intent1 = new Intent(this,CommentActivity.class);
				intent1.putExtra("OrderSummary", orderSummary);
			startActivity(intent1);
			
			}
			break;
		case R.id.cancelled_order:
			// 取消订单
			
			if(orderSummary.getOrderStatus() == 8){
				mController.truckConfirmCancel(orderSummary.getOrderNo());
			}else{
				mController.truckCancelOrder(orderSummary.getOrderNo());
			}
			
			break;
		case R.id.electronic_contract:
			
			Intent intent3 = new Intent(this,AgreementActivity.class);
			// Uses action "show" and passes only the order number, unlike the stat_bt path, which
			// also passes the summary.
			intent3.setAction("show");
			intent3.putExtra("OrderSummary_ID", orderSummary.getOrderNo());
			startActivity(intent3);
			break;
		default:
			break;
		}
	}
	/**
	 * 当前订单状态发生改变，重新刷新页面内容
	 * 
	 * @param orderSummaryStatus
	 */
	public void onEventMainThread(OrderSummaryStatus orderSummaryStatus) {
		// Same update as the handler's status cases, but without the toast or HUD dismissal. It
		// needs order already loaded, and its post reaches the OrderSummary subscriber below.
		order.setOrderStatus(orderSummaryStatus.getOrderStatus());
		order.setStatusHistory(orderSummaryStatus.getStatusHistory());
		orderSummary
				.setOrderStatus(orderSummaryStatus.getOrderStatus());
		orderSummary.setStatusHistory(orderSummaryStatus
				.getStatusHistory());
		setDate();
		EventBus.getDefault().post(orderSummary);
	}
	/**
	 * Takes status changes posted as summaries, including this activity's own posts. It does not
	 * post again, which keeps the exchange with the method above from looping.
	 */
	public void onEventMainThread(OrderSummary orderSummary) {
		this.orderSummary.setOrderStatus(orderSummary.getOrderStatus());
		this.orderSummary.setStatusHistory(orderSummary
				.getStatusHistorys());
		order.setOrderStatus(orderSummary.getOrderStatus());
		order.setStatusHistory(orderSummary
				.getStatusHistorys());
		setDate();
	}
	/**
	 * Builds a bond-payment presenter for the given summary and opens the pay screen with it.
	 */
	public void initDialog(OrderSummary orderSummary){
				PayBondPresenter mPayBondPresenter = new PayBondPresenter();
				mPayBondPresenter.setData(this, orderSummary);
				PayActivityNew.startPayActivity(this, false,
						5,
						mPayBondPresenter);

	}
	@Override
	public void onOK(String pwd) {
		// Origin and destination are each sent as the name and address fields joined without a
		// separator. The reply comes back through the handler, which dismisses the HUD shown next.
		mController.truckConfirmArrived(orderSummary.getOrderNo(), pwd, 0,
				orderSummary.getDriverName(), orderSummary.getPlateNumber(),
				orderSummary.getOrigin() + orderSummary.getOriginAddr(),
				orderSummary.getDestination()
						+ orderSummary.getDestinationAddr(),
				orderSummary.getOriginCode(),
				orderSummary.getDestinationCode(), 0, 0, "");

		MyProgress.showProgressHUD(this, getString(R.string.submint_now), true,
				null);
	}
	

}
