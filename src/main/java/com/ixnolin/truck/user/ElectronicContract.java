/*
 * Shows the electronic contract of one order, whose id comes from the OrderSummary_ID intent
 * extra. onCreate asks Controller for the contract, and the handler fills every view through
 * initDate when message 29 arrives or shows the error text on message 1. An appended-bond button,
 * hidden when the falg extra is missing or 0, opens AppendedBond for the same order. stopHandler
 * drops any queued replies.
 */
package com.ixnolin.truck.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Contract;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.electronic_contract)
public class ElectronicContract extends BaseActivity {

	@ViewInject(R.id.start_address)
	private TextView mStartAddress;
	@ViewInject(R.id.end_address)
	private TextView mEndAddress;
	@ViewInject(R.id.start_date)
	private TextView mStartDate;
	@ViewInject(R.id.end_date)
	private TextView mEndDate;
	@ViewInject(R.id.free)
	private TextView free;
	@ViewInject(R.id.memo)
	private TextView memo;
	@ViewInject(R.id.consignor_name)
	private TextView consignor_name;
	@ViewInject(R.id.consignor_and_id)
	private TextView consignor_and_id;
	@ViewInject(R.id.consignor_bond)
	private TextView consignorBond;
	@ViewInject(R.id.truck_bond)
	private TextView truckBond;
	@ViewInject(R.id.truck_name)
	private TextView truck_name;
	@ViewInject(R.id.truck_and_id)
	private TextView truck_and_id;
	@ViewInject(R.id.goods)
	private TextView goods;
	@ViewInject(R.id.contract_no)
	private TextView contractNo;
	private String orderSummaryId;
	@ViewInject(R.id.appended_bond)
	private Button appendedBond;
	@ViewInject(R.id.contract_terms)
	private TextView contract_terms;
	private Controller controller;

	/**
	 * Replies from Controller: 29 carries a Contract and 1 an error string; other codes are
	 * ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 29:
				Contract contract = (Contract) msg.obj;
				initDate(contract);
				break;
			case 1:
				String error = (String) msg.obj;
				ToastUtil.showToast(ElectronicContract.this, error);
				break;
			}

		}
	};

	/**
	 * Copies one Contract into the views; each field is set anew except memo, which keeps its
	 * layout text when the contract's memo is empty.
	 */
	private void initDate(Contract contract) {

		mStartAddress.setText(contract.getOrigin()
				+ contract.getOriginAddress());
		mEndAddress.setText(contract.getDestination()
				+ contract.getDestinationAddress());
		mStartDate.setText(getString(R.string.start_date) + ": "
				+ Utils.getDate(contract.getAddTime()));
		mEndDate.setText(getString(R.string.end_date) + ": "
				+ Utils.getDateYMD(contract.getArriveDate()));
		// The amount and currency sign are wrapped in a font tag so Html.fromHtml colours them,
		// while the label before the colon keeps the default colour.
		Spanned fromHtml = Html.fromHtml(getString(R.string.freight_money)
				+ ": <font color=#ff5001>" + getString(R.string.rmby)
				+ contract.getFreigh() + "</font>");
		free.setText(fromHtml);
		if (!TextUtils.isEmpty(contract.getMemo())) {
			memo.setText(contract.getMemo());
		}

		Spanned fromHtml2 = Html.fromHtml(getString(R.string.consignor_bond)
				+ ": <font color=#ff5001>" + getString(R.string.rmby)
				+ contract.getConsignorBond() + "</font>");
		consignorBond.setText(fromHtml2);

		Spanned fromHtml3 = Html.fromHtml(getString(R.string.truck_bond)
				+ ": <font color=#ff5001>" + getString(R.string.rmby)
				+ contract.getTruckBond() + "</font>");
		truckBond.setText(fromHtml3);
		consignor_name.setText(contract.getConsignorName());
		consignor_and_id.setText(contract.getConsignorName() + "(身份证/机构代码证:  "
				+ contract.getConsignorIdCard() + ")");
		truck_name.setText(contract.getPlateNumber());
		truck_and_id.setText(contract.getDriverName() + "(身份证/机构代码证:  "
				+ contract.getDriverIdCard() + ")");
		String bluk = "";
		// Volume takes precedence over weight: bulk 0 with a non-zero weight shows the weight plus
		// the ton string, and both at 0 show 0 with the ton unit.
		if (contract.getBulk() != 0) {
			bluk = String.valueOf(contract.getBulk())
					+ getString(R.string.Square);
		} else if (contract.getWeight() != 0) {
			bluk = String.valueOf(contract.getWeight())
					+ getString(R.string.ton);
		} else {
			bluk = String.valueOf(0) + getString(R.string.ton);
		}

		goods.setText(getString(R.string.with_luck_goods) + ": "
				+ contract.getGoodsType() + "," + bluk);
		contractNo.setText(getString(R.string.contract_no) + ": "
				+ contract.getOrderNo());

		// Draws the terms label underlined with smoothed edges.
		contract_terms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		contract_terms.getPaint().setAntiAlias(true);
	};

	@Override
	public void stopHandler() {
		// Clears all pending messages so no late reply reaches the views.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		orderSummaryId = getIntent().getStringExtra("OrderSummary_ID");
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.electronic_contract);
		// Without the falg extra the default 0 applies, so the button is hidden.
		int intExtra = getIntent().getIntExtra("falg", 0);
		if (intExtra == 0) {
			appendedBond.setVisibility(View.GONE);
		}
		controller = new Controller(this, handler);
		controller.getContract(orderSummaryId);

	}

	@Event({ R.id.back_btn, R.id.appended_bond })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		case R.id.appended_bond:
			Intent intent = new Intent(this, AppendedBond.class);
			// Passes the order id under the key Order, not the key it was read with.
			intent.putExtra("Order", orderSummaryId);
			startActivity(intent);
			break;
		}

	}
}
