/*
 * Shows one goods order passed in as an intent extra and lets the user cancel, pay or call about
 * it, depending on its status. inintView writes every field of the bean to the views and picks
 * which buttons show. It runs again whenever the order changes, either from the handler after a
 * cancel request sent through Controller or from a PayResutlEvent delivered by EventBus.
 * Registering with EventBus in onCreate is paired with unregistering in onDestroy, so events stop
 * reaching the screen once it is destroyed.
 */
package com.ixnolin.truck.map;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsOrderDetailBean;
import com.ixnolin.truck.bean.PayResutlEvent;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GoodsPayPresenter;
import com.ixnolin.truck.uitls.ToastUtil;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.lube_order_details)
public class LubeOrderDetails extends BaseActivity{
	@ViewInject(R.id.commodity_name)
	TextView commodityName;
	@ViewInject(R.id.pice)
	TextView pice;
	@ViewInject(R.id.number)
	TextView number;
	@ViewInject(R.id.total_pice)
	TextView totalPice;
	@ViewInject(R.id.freight)
	TextView freight;
	@ViewInject(R.id.summation)
	TextView summation;
	@ViewInject(R.id.name)
	TextView name;
	@ViewInject(R.id.address)
	TextView address;
	@ViewInject(R.id.order_id)
	TextView orderId;
	@ViewInject(R.id.order_date)
	TextView orderDate;
	@ViewInject(R.id.state)
	TextView state;
	@ViewInject(R.id.logistics_id)
	TextView logisticsId;
	@ViewInject(R.id.contact)
	Button contact;
	@ViewInject(R.id.cancel)
	Button cancel;
	@ViewInject(R.id.pay)
	Button pay;
	@ViewInject(R.id.logistics_layout)
	View logisticsLayout;
	@ViewInject(R.id.image)
	ImageView image;
	@ViewInject(R.id.unit)
	TextView unit;
	/**
	 * The order on screen; the cancel and pay buttons read its id, orderNo and totalPrice, and the
	 * payment event updates its status in place.
	 */
	GoodsOrderDetailBean goodsOrderDetailBean;
	
	private Controller controller;
	/**
	 * Receives Controller replies on the main thread: what 18 carries the updated order after a
	 * cancel and re-renders it, and what 1 carries a message that is shown as a toast.
	 */
	private Handler handler = new Handler(){


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 18:
					GoodsOrderDetailBean goodsOrderDetailBean = (GoodsOrderDetailBean) msg.obj;
					inintView(goodsOrderDetailBean);
					ToastUtil.showToast(LubeOrderDetails.this,"订单取消成功");
					break;
				case 1:
					ToastUtil.showToast(LubeOrderDetails.this,msg.obj+"");
					break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// The bean is required; inintView dereferences it right away, so a missing extra throws
		// here.
		goodsOrderDetailBean = (GoodsOrderDetailBean) getIntent().getSerializableExtra("GoodsOrderDetailBean");
		
		inintView(goodsOrderDetailBean);
		// Controller gets this handler, so its replies come back through handleMessage above.
		controller = new Controller(this, handler);
		
		TextView title= (TextView) findViewById(R.id.title_tv);
		title.setText("订单详情");
		
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	private void inintView(final GoodsOrderDetailBean goodsOrderDetailBean) {
		System.out.println("url"+goodsOrderDetailBean.goodsPic);

		state.setText(goodsOrderDetailBean.statusName);
		name.setText(goodsOrderDetailBean.consignee+"\t"+goodsOrderDetailBean.consigneeMobile);
		address.setText(goodsOrderDetailBean.consigneeAddress);
		commodityName.setText(goodsOrderDetailBean.goodsName);
		pice.setText("￥"+goodsOrderDetailBean.goodsPrice);
		// The subtotal is computed here as unit price times quantity, e.g. price 30 and number 2
		// show 60 after the currency sign, while the summation line uses the bean's totalPrice as
		// given rather than adding freight here.
		totalPice.setText("￥"+goodsOrderDetailBean.goodsPrice*goodsOrderDetailBean.goodsNumber);
		freight.setText("￥"+goodsOrderDetailBean.freight);
		number.setText("x"+goodsOrderDetailBean.goodsNumber);
		summation.setText("￥"+goodsOrderDetailBean.totalPrice);
		unit.setText(String.valueOf(goodsOrderDetailBean.goodsSpec));
		orderDate.setText(goodsOrderDetailBean.createTime);
		orderId.setText(goodsOrderDetailBean.orderNo);
		logisticsId.setText(goodsOrderDetailBean.expressCompany+"\t"+goodsOrderDetailBean.shipmentNumber);
		Picasso.with(this).load(goodsOrderDetailBean.goodsPic).placeholder(R.mipmap.default_car).into(image);
		// A new listener is set on every render; it copies the shipment number to the clipboard
		// under the label Label.
		findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (goodsOrderDetailBean!=null){
					ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					clipboard.setPrimaryClip(ClipData.newPlainText("Label",goodsOrderDetailBean.shipmentNumber));
					ToastUtil.showToast(LubeOrderDetails.this,"复制成功");
				}else{
					ToastUtil.showToast(LubeOrderDetails.this,"获取数据失败");
				}
			}
		});
		// Each status sets only the views listed in its case, so a re-render keeps whatever it
		// does not touch: status 3 changes nothing, and the logistics row is only ever made
		// visible, never hidden. Status 0 shows contact, cancel and pay; 1 shows contact only; 2
		// also reveals the logistics row; 4 hides all three buttons.
		switch (goodsOrderDetailBean.status) {
		case 0:
			contact.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.VISIBLE);
			pay.setVisibility(View.VISIBLE);
			break;
		case 1:
			contact.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.GONE);
			pay.setVisibility(View.GONE);
			break;
		case 2:
			logisticsLayout.setVisibility(View.VISIBLE);
			contact.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.GONE);
			pay.setVisibility(View.GONE);
			break;
		case 3:

			break;
		case 4:
			contact.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			pay.setVisibility(View.GONE);
			break;
		}
		
	}
	@Event({R.id.back_btn,R.id.cancel,R.id.contact,R.id.pay})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.cancel:
			// The reply to this request is handled in the handler, where what 18 re-renders the
			// screen with the returned order.
			controller.cancelGoodsOrderById(goodsOrderDetailBean.id);
			break;
		case R.id.contact:
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +getString(R.string.server_phone)));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.pay:
			GoodsPayPresenter presenter = new GoodsPayPresenter();
			// Pays the order number for the bean's totalPrice; 11 and false go to PayActivityNew
			// as they stand, and this screen reacts to a later PayResutlEvent below.
			presenter.setData(this,goodsOrderDetailBean.orderNo,goodsOrderDetailBean.totalPrice);
			PayActivityNew.startPayActivity(this,false,11, presenter);
			break;

		}
		
	}

	/**
	 * EventBus calls this on the main thread. Code 1 is treated as paid: status and name are set
	 * locally to 1 and 待发货 without a new fetch, and the re-render then leaves only the contact
	 * button.
	 */
	public void onEventMainThread(PayResutlEvent event){
		if (event.code == 1){
			goodsOrderDetailBean.status = 1;
			goodsOrderDetailBean.statusName ="待发货";
			inintView(goodsOrderDetailBean);
		}
	}
	@Override
	public void stopHandler() {
		
	}
}
