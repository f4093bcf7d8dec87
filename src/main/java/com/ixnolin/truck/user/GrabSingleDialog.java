/*
 * Shows a carrier a pending order and lets them enter a quoted price and load quantity to take it.
 * The order arrives as the "StayOrder" intent extra. onCreate reads it throughout, so the extra
 * must be present. onCreate fills the views from the order: freight text, distances, bond lines,
 * goods summary and addresses. For some unit and size combinations it also prefills the quantity
 * and price fields. A validated tap ends in initDialog, which either opens the payment flow
 * through GrabMarginPresenter when the order carries a bond, or sends the quote through
 * Controller, whose replies come back to the handler as toasts.
 */
package com.ixnolin.truck.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.map.NaviBaseActivity;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GrabMarginPresenter;
import com.ixnolin.truck.uitls.DialogUtils;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.pay.CustomDialog;

import java.text.DecimalFormat;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 承运人抢单 Activity
 */
@ContentView(R.layout.quote_activity)
public class GrabSingleDialog extends NaviBaseActivity {
	/**
	 * Built in onCreate with this activity and the handler field, so quote results are posted back
	 * to handleMessage.
	 */
	private Controller mController;
	@ViewInject(R.id.price)
	private EditText mPrice;// 价格
	@ViewInject(R.id.bond)
	private EditText mBond;//保证金
	@ViewInject(R.id.start_address)
	private TextView startAddress;
	@ViewInject(R.id.end_address)
	private TextView endAddress;
	@ViewInject(R.id.start_address_add)
	private TextView startAddressDetailed;
	@ViewInject(R.id.end_address_add)
	private TextView endAddressDetailed;
	@ViewInject(R.id.rl_bond)
	private RelativeLayout rlBond;
	@ViewInject(R.id.edit_unit)
	EditText mUnit;

	@ViewInject(R.id.tv_unit)
	TextView tvUnit ;
	@ViewInject(R.id.tv_fee_unit)
	TextView tvFeeUnit;

	private StayOrder stayOrder;
	CustomDialog customDialog;
	private Dialog dialog;

	@Override
	public void stopHandler() {
		// Clears every pending message and callback on the handler, so no quote toast is shown
		// after this is called.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// The handler field is initialized when the activity object is constructed, so it is
		// already set when this line passes it to Controller.
		mController = new Controller(GrabSingleDialog.this, handler);
		// On ACTION_DOWN this hides the soft keyboard and returns true, consuming the touch; other
		// actions return false. The same listener is set again further down.
		findViewById(R.id.layout).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					System.out.println("ACTION_DOWN");
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		findViewById(R.id.layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击后跳转到抢单详细
				Intent intent=new Intent(GrabSingleDialog.this,GrabSingDialogDetails.class);
				startActivity(intent);
			}
		});
		stayOrder = (StayOrder) getIntent().getSerializableExtra("StayOrder");
		DecimalFormat df = new DecimalFormat("#.##");

//		根据 getFeeUnits区分是整车还是按方
		String mprice = "";


		// A fee of zero leaves mprice empty. Otherwise, fee units containing "车" show the fee, and
		// other non-empty units show getPrice(). For example, units "吨" give the price followed by
		// yuan and "/吨". The first assignment survives only when the fee units are empty.
		if(stayOrder.getFee() ==0 ){
			mprice = "";
		}else{
			mprice = stayOrder.getFee()+ getString(R.string.yuan) + "/"
					+ stayOrder.getFeeUnits();
			if(!TextUtils.isEmpty(stayOrder.getFeeUnits())){
				if(stayOrder.getFeeUnits().contains("车")){
					mprice = stayOrder.getFee() + getString(R.string.yuan) + "/"
							+ stayOrder.getFeeUnits();
				}else{
					mprice = stayOrder.getPrice() + getString(R.string.yuan)
							+ "/" + stayOrder.getFeeUnits();
				}
			}
		}
		Spanned s1;

		if(!TextUtils.isEmpty(stayOrder.getGoodsUnits())){
			tvUnit.setText(stayOrder.getGoodsUnits());
		}
		tvFeeUnit.setText("元/" + stayOrder.getFeeUnits());
		//这里进行千米的处理
		if (stayOrder.getTotalDistance() < 1000) {
			String mile = df.format(stayOrder.getTotalDistance());
			if (stayOrder.getFee() == 0){
				s1 = Html.fromHtml(getResources().getString(R.string.total_mileage)
								+ getResources().getString(R.string.about) + mile + getString(R.string.mm_expected_freight));
				TextView titleInfo = (TextView) findViewById(R.id.tv_distance);
				titleInfo.setText(getResources().getString(R.string.total_mileage)
						+ getResources().getString(R.string.about) + mile + getString(R.string.mm_expected_freight));
				((TextView) findViewById(R.id.free)).setVisibility(View.GONE);
			} else {
				s1 = Html.fromHtml("运费"+ "<font color=#ff5001>" + getString(R.string.rmby)+ mprice +"</font>");
				TextView titleInfo = (TextView) findViewById(R.id.tv_distance);
				titleInfo.setText(getResources().getString(R.string.total_mileage)
						+ getResources().getString(R.string.about) + mile + getString(R.string.mm_expected_freight));
			}

		} else {
			int mile = (int) (stayOrder.getTotalDistance() / 1000);
			if (stayOrder.getFee() == 0) {
				((TextView) findViewById(R.id.free)).setVisibility(View.GONE);
				TextView titleInfo = (TextView) findViewById(R.id.tv_distance);
				titleInfo.setText(getResources().getString(R.string.total_mileage)
						+ getResources().getString(R.string.about) + mile + getString(R.string.Km_expected_freight));
				s1 = Html.fromHtml(getResources().getString(R.string.total_mileage)
						+ getResources().getString(R.string.about) + mile + getString(R.string.Km_expected_freight));
			} else {
				s1 = Html.fromHtml("运费" + "<font color=#ff5001>" + getString(R.string.rmby) + mprice + "</font>");
				TextView titleInfo = (TextView) findViewById(R.id.tv_distance);
				titleInfo.setText(getResources().getString(R.string.total_mileage)
						+ getResources().getString(R.string.about) + mile + getString(R.string.Km_expected_freight));
			}

		}

		findViewById(R.id.layout).setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					System.out.println("ACTION_DOWN");
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});

		((TextView) findViewById(R.id.free)).setText(s1);

		// 保证金
		TextView consignor_bond = (TextView) findViewById(R.id.consignor_bond);
		TextView pay_bond = (TextView) findViewById(R.id.pay_bond);
		// A non-zero bond shows the row with the consignor's paid bond and the same amount due to
		// take the order. A zero bond hides both lines and the row.
		if (stayOrder.getBond() != 0) {
			rlBond.setVisibility(View.VISIBLE);
			Spanned bondSpanned = Html.fromHtml("货主保证金" + "<font color=#ff5001>"
					+ getString(R.string.rmby) + stayOrder.getBond()
					+ getString(R.string.yuan) + "</font>(已支付)");
			Spanned pay_bondSpanned = Html.fromHtml("接单需支付" + "<font color=#ff5001>"
					+ getString(R.string.rmby) + stayOrder.getBond()
					+ getString(R.string.yuan) + "</font>" + "保证金");
			consignor_bond.setText(bondSpanned);
			pay_bond.setText(pay_bondSpanned);
		} else {
			consignor_bond.setVisibility(View.GONE);
			pay_bond.setVisibility(View.GONE);
			rlBond.setVisibility(View.GONE);
		}
		// 承运人距离起点距离
		int distance = (int) (stayOrder.getDistance() / 1000);
		String distanceStr = getResources()
				.getString(R.string.from_you)
				+ distance
				+ getResources().getString(R.string.have_goods);
		((TextView) findViewById(R.id.distance)).setText(distanceStr);
		// 默认运费单价
		TextView gTexsViewt = (TextView) findViewById(R.id.goods);
		// By Java precedence, this prefills when the unit is 吨 with fewer than 40, 方 or 件 with
		// fewer than 100, or the unit is 公斤 or 整车. A null goods unit would throw here.
		if (stayOrder.getGoodsNumber() < 40
				&& stayOrder.getGoodsUnits().equals("吨")
				|| ((stayOrder.getGoodsUnits().equals("方") && stayOrder
				.getGoodsNumber() < 100) || (stayOrder.getGoodsUnits()
				.equals("件") && stayOrder.getGoodsNumber() < 100))
				|| stayOrder.getGoodsUnits().equals("公斤")
				|| stayOrder.getGoodsUnits().equals("整车")) {
			EditText et_unit = (EditText) findViewById(R.id.edit_unit);
			et_unit.setText(stayOrder.getGoodsNumber() + "");
			if (stayOrder.getFeeUnits().equals("整车")) {
				EditText et_price = (EditText) findViewById(R.id.price);
				et_price.setText(stayOrder.getFee() == 0 ? "" : stayOrder.getFee() + "");
			} else {
				// Per-unit price, truncated by the int cast. For example, fee 1000 over 3 units
				// gives 333.
				int priceInt = (int) (stayOrder.getFee() / stayOrder.getGoodsNumber());
				EditText et_price = (EditText) findViewById(R.id.price);
				et_price.setText(priceInt + "");
			}
		}


		String goods = "";
		// With units remaining, the summary is type/remaining+unit/truck type/length; otherwise it
		// is the goods type alone.
		if (stayOrder.getGoodsRemainNumber() != 0)
			goods = stayOrder.getGoodsType() + "/"
					+ stayOrder.getGoodsRemainNumber()
					+ stayOrder.getGoodsUnits() + "/"
					+ stayOrder.getTruckType() + "/" + stayOrder.getLength();
		else {
			goods = stayOrder.getGoodsType();
		}
		Double receiptsPrice = stayOrder.getReceivables();
		String receiptsUnits = "";
		// Positive receivables are appended. A null unit, or one containing "车", uses the
		// receivables value per truck; otherwise getReceiveablePrice() is used per goods unit.
		if (receiptsPrice > 0) {
			receiptsPrice = stayOrder.getReceivables();
			if(stayOrder.getReceivablesUnits() == null || stayOrder.getReceivablesUnits().contains("车")){
				receiptsUnits = "元/车";
				receiptsPrice = stayOrder.getReceivables();
			}else{
				receiptsUnits = "元/" + stayOrder.getGoodsUnits();
				receiptsPrice = stayOrder.getReceiveablePrice();

			}
			goods = goods + "/代收货款" + receiptsPrice + receiptsUnits;
		}
		gTexsViewt.setText(goods);
		// The memo text is set even when empty; only visibility depends on it.
		if(TextUtils.isEmpty(stayOrder.getMemo())){
			((TextView) findViewById(R.id.car_need)).setVisibility(View.GONE);
		}
		((TextView) findViewById(R.id.car_need)).setText(stayOrder.getMemo());
		startAddress.setText(stayOrder.getOrigin());
		endAddress.setText(stayOrder.getDestination());
		//进行分载类型的货物地址显示
		if (stayOrder.getOrderType() == 1 || stayOrder.getOrderType() == 3) {
			if(TextUtils.isEmpty(stayOrder.getOriginAddr())){
				startAddressDetailed.setVisibility(View.GONE);
			}
			startAddressDetailed
					.setText(stayOrder.getOriginAddr());

			if(TextUtils.isEmpty(stayOrder.getDestinationAddr())){
				endAddressDetailed.setVisibility(View.GONE);
			}
			endAddressDetailed.setText(stayOrder.getDestinationAddr());
		} else {
			startAddressDetailed.setVisibility(View.GONE);
			endAddressDetailed.setVisibility(View.GONE);

			String startCodeCity = stayOrder.getOrigin().split(",")[1];

			String endCodeCity = stayOrder.getDestination().split(",")[1];


			startAddress.setText(startCodeCity + "-"
					+ stayOrder.getOriginAddr());
			endAddress.setText(endCodeCity + "-"
					+ stayOrder.getDestinationAddr());
		}
		// A final local, so the anonymous listener can capture it. It looks up the same view as
		// the injected mPrice field.
		final EditText mPrice = (EditText) findViewById(R.id.price);

		findViewById(R.id.do_not_answer).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();

					}
				});
		Button btn = (Button) findViewById(R.id.immediately_after);

		//保证金为0时按钮显示为接单
		if (stayOrder.getBond() == 0) {
			btn.setText("接单");
		} else {
			btn.setText(R.string.immediately_after);
		}

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order, and each failure shows a toast and returns. The price
				// must be non-empty, numeric per isNotNumber, and above zero. The quantity must be
				// non-empty and parse to a non-zero value; a parse failure is rejected the same
				// way. Only then does initDialog run.
				if (!isAuther()) {
					return;
				}
				if (TextUtils.isEmpty(mPrice.getText().toString())) {
					ToastUtil.showToast(GrabSingleDialog.this, R.string.please_input_price);
					return ;
				}
				if (GrabSingDialogDetails.isNotNumber(mPrice.getText().toString()) || Double.parseDouble(mPrice.getText().toString()) <= 0) {
					ToastUtil.showToast(GrabSingleDialog.this, R.string.please_input_price);
					return ;
				}
				if (TextUtils.isEmpty(mUnit.getText().toString())) {
					ToastUtil.showToast(GrabSingleDialog.this, "请输入可载数量");
					return ;
				}
				try {
					// A quantity of exactly zero is rejected; the parse sits inside try, so a
					// parse exception is printed and the quantity is rejected too.
					if (Double.parseDouble(mUnit.getText().toString()) == 0) {
						Toast.makeText(GrabSingleDialog.this, "请输入可载数量", Toast.LENGTH_SHORT)
								.show();
						return ;
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(GrabSingleDialog.this, "请输入可载数量", Toast.LENGTH_SHORT)
							.show();
					return ;
				}
				initDialog();
			}
		});
		findViewById(R.id.call_phone).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!isAuther()) {
							return;
						}
						// ACTION_DIAL opens the dialer with the consignor's number filled in
						// rather than placing the call.
						Intent intent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:"
										+ stayOrder.getConsignorMobile()));
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}

				});

	}

	/**
	 * xUtils binds this private method to these ids during x.view().inject in onCreate.
	 */
	@Event({R.id.call_phone, R.id.do_not_answer, R.id.look_map,
			R.id.immediately_after, R.id.bond_info })
	private void onClick(View v) {
		switch (v.getId()) {
			case R.id.call_phone://拨打电话
				if (!isAuther()) {
					return;
				}
				DialogUtils.showPhoneDialog(stayOrder.getConsignorContacts(), this);
				break;

			case R.id.do_not_answer:// 取消抢单
				finish();
				break;

			case R.id.look_map:// 地图查看路线


			// Passes the origin and destination coordinates with a trailing 0 to the base-class
			// route view.
			lookMap(stayOrder.originLat, stayOrder.originLng, stayOrder.getDestinationLat(), stayOrder.getDestinationLng(), 0);
			break;

			case R.id.immediately_after: // 立即抢单
				if (!isAuther()) {
					return;
				}
				if (TextUtils.isEmpty(mPrice.getText().toString())) {
					ToastUtil.showToast(GrabSingleDialog.this, R.string.please_input_price);
					return;
				}
				// Unlike the listener in onCreate, this branch accepts a price of zero. It also
				// requires the bond field to be numeric and at least 1.
				if (GrabSingDialogDetails.isNotNumber(mPrice.getText().toString()) || Double.parseDouble(mPrice.getText().toString()) < 0) {
					ToastUtil.showToast(GrabSingleDialog.this, R.string.please_input_price);
					return;
				}
				if (TextUtils.isEmpty(mBond.getText().toString()) || GrabSingDialogDetails.isNotNumber(mBond.getText().toString()) || Double.parseDouble(mBond.getText().toString()) < 1) {//保证金较低
					ToastUtil.showToast(GrabSingleDialog.this, R.string.please_input_bond);
					return;
				}
				initDialog();
				break;
			case R.id.bond_info:
				showBondTips();
				break;
		}
	}


	/**
	 * finish() only schedules closing, so the rest of the method still runs with the current field
	 * values. The local named bond holds the entered price text. A non-zero order bond passes the
	 * order, that price, the order bond and the quantity text to the presenter before opening the
	 * payment screen. Otherwise the quote goes straight to Controller. Callers must already have
	 * checked that the quantity parses, because parseDouble throws otherwise.
	 */
	public void initDialog() {
		finish();

		String bond = mPrice.getText().toString();
		if (stayOrder.getBond() != 0) {
			GrabMarginPresenter grabMarginPresenter = new GrabMarginPresenter();
			grabMarginPresenter.setData(this, stayOrder, bond, String.valueOf(stayOrder.getBond()), mUnit.getText().toString());
			PayActivityNew.startPayActivity(this, false, 4, grabMarginPresenter);
		} else {
			mController.truckQuotePrice(stayOrder.getBillId(), mPrice.getText()
					.toString(), Double.parseDouble(mUnit.getText().toString()));//确定抢单
		}
	}



	/**
	 * what 13 shows a quote success toast and what 53 a failure toast; other codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 13: // 报价成功
					ToastUtil.showToast(GrabSingleDialog.this, "报价成功");
					break;
				case 53: // 报价出错
					ToastUtil.showToast(GrabSingleDialog.this, "报价失败");
					break;

			}
		}
	};


	/**
	 * Each call builds a new Dialog and stores it in the field, so the close icon dismisses the
	 * latest one. The dialog is centred and widened to the full display width before being shown.
	 */
	private void showBondTips(){
		dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.bond_info_dialog);
		dialog.findViewById(R.id.close_icon_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
		dialog.getWindow().setGravity(Gravity.CENTER);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = display.getWidth(); //设置宽度
		dialog.getWindow().setAttributes(lp);

		dialog.show();
	}
}
