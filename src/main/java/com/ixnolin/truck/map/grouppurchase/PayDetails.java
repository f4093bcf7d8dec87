/*
 * Shows the payment breakdown for one group-purchase order and passes it on to the payment screen.
 * The order comes either as a serialized object in the starting intent or, when an "OrderNo" extra
 * is present, from a Controller that answers on the handler with message 37. initView then fills
 * the views and sets the starting amounts. Checkbox changes and the bill returned from BuildBill
 * rework pay_Money, tempBillMoney and totalpay_Money. The pay button hands these to a
 * GroupPurchasePresenterNew before starting PayActivityNew.
 */
package com.ixnolin.truck.map.grouppurchase;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.GroupPurchaseOrderResult;
import com.ixnolin.truck.bean.PayResutlEvent;
import com.ixnolin.truck.map.grouppurchase.adpater.GroupOrderGoodsAdpater;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.pay.presenter.GroupPurchasePresenterNew;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.ListViewForScrollView;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.pay_details)
public class PayDetails extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	@ViewInject(R.id.mail_money)
	private TextView mailMoney;
	@ViewInject(R.id.goodslist)
	private ListViewForScrollView mListView;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.deduction)
	private TextView mDeduction;
	@ViewInject(R.id.discount)
	private TextView mDiscount;
	@ViewInject(R.id.check)
	private CheckBox isOpenbil;
	@ViewInject(R.id.order_money)
	private TextView orderMoney;
	@ViewInject(R.id.pay_money)
	private TextView totalPayMoney;
	@ViewInject(R.id.bill_money)
	private TextView bill_money;
	@ViewInject(R.id.isdeduction)
	private CheckBox isDeduction;
	@ViewInject(R.id.bill_layout)
	private View bilLayout;
	@ViewInject(R.id.tv_bill_type)
	TextView mTvType;
	@ViewInject(R.id.back_layout)
	private View backLayout;
	@ViewInject(R.id.back)
	private TextView back;
	@ViewInject(R.id.deduction_layout)
	private View deductionLayout;
	@ViewInject(R.id.discount_layout)
	private View discountLayout;

	private GroupOrderGoodsAdpater mAdpater;
	/**
	 * Request code for BuildBill; onActivityResult matches results against it.
	 */
	public int mRequestCode = 1;
	private GroupPurchaseOrder groupPurchaseOrder;
	double discount;
	/**
	 * Order price before invoice charges: discount plus usable points while points are not
	 * deducted, discount alone while they are.
	 */
	private double pay_Money = 0;
	/**
	 * Invoice charge plus mail charge, worked out from the last bill BuildBill returned.
	 */
	private double billMoney = 0;
	/**
	 * Shown total and the amount handed to the presenter; after a checkbox change or a returned
	 * bill it equals pay_Money plus the counted invoice fee.
	 */
	private double totalpay_Money = 0;
	/**
	 * Invoice fee counted in the total: set to billMoney when a bill returns or the invoice box is
	 * checked with a bill present, zero when the box is unchecked.
	 */
	private double tempBillMoney = 0;
	/**
	 * Null until BuildBill returns one; while it is null, paying with the invoice box checked is
	 * refused.
	 */
	private Bill bill;
	private Controller mController;
	/**
	 * Receives Controller replies on the thread that created it. What 1 carries a text to toast;
	 * what 37 carries a query result whose first order drives initView. An empty result returns
	 * early and leaves the screen unfilled.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				String message = (String) msg.obj;
				System.out.println("message:" + message);
				Toast.makeText(PayDetails.this, message, Toast.LENGTH_SHORT)
						.show();
				break;
			case 37:
				GroupPurchaseOrderResult result = (GroupPurchaseOrderResult) msg.obj;
				if (result.getGroupPurchaseOrders().size() == 0) {
					return;
				}
				groupPurchaseOrder = result.getGroupPurchaseOrders().get(0);
				initView();
				break;
			}
		};
	};

	/**
	 * Needs groupPurchaseOrder to be set. The listeners are attached before isDeduction is checked
	 * further down, so that check runs onCheckedChanged and reprices the order.
	 */
	private void initView() {
		name.setText(groupPurchaseOrder.getStoreName());
		mAdpater = new GroupOrderGoodsAdpater(this,
				groupPurchaseOrder.getGoodsList());
		mListView.setAdapter(mAdpater);
		isOpenbil.setOnCheckedChangeListener(PayDetails.this);
		isDeduction.setOnCheckedChangeListener(this);

		Spanned sp = Html.fromHtml("快递" + "<font color=#ff5001>"
				+ getString(R.string.rmby) + "0.0" + "</font>");

		mailMoney.setText(sp);
		sp = Html.fromHtml("" + "<font color=#ff5001>"
				+ getString(R.string.rmby) + "0.0" + "</font>");
		bill_money.setText(sp);
		mDeduction.setText("   " + "共" + groupPurchaseOrder.getRemainPoints()
				+ "，" + "可用" + groupPurchaseOrder.getCanUsePoints() + "驿币，"
				+ "抵￥" + groupPurchaseOrder.getCanUsePoints());
		sp = Html.fromHtml("合计 " + "<font color=#ff5001>"
				+ getString(R.string.rmby)
				+ String.format("%.2f", groupPurchaseOrder.getAmount())
				+ "</font>");
		totalPayMoney.setText(sp);
		// Default case: the total and pay_Money both start at the full order amount.
		totalpay_Money = groupPurchaseOrder.getAmount();
		pay_Money = groupPurchaseOrder.getAmount();
		isOpenbil.setOnCheckedChangeListener(PayDetails.this);
		sp = Html.fromHtml("小计：" + getString(R.string.rmby)
				+ String.format("%.2f", groupPurchaseOrder.getAmount()));
		orderMoney.setText(sp);
		// When the amount differs from discount plus usable points, the subtotal and total become
		// the amount minus the discount field.
		if (!(groupPurchaseOrder.getAmount() == groupPurchaseOrder
				.getDiscount() + groupPurchaseOrder.getCanUsePoints())) {
			totalpay_Money = groupPurchaseOrder.getAmount() - discount;
			pay_Money = groupPurchaseOrder.getAmount() - discount;
			sp = Html.fromHtml("小计：" + getString(R.string.rmby)
					+ groupPurchaseOrder.getAmount());
			orderMoney.setText(sp);

			sp = Html.fromHtml("合计" + "<font color=#ff5001>"
					+ getString(R.string.rmby)
					+ String.format("%.2f", totalpay_Money) + "</font>");
			totalPayMoney.setText(sp);
		}
		// With points available, pay_Money first becomes discount plus points. Checking the box
		// then fires onCheckedChanged if its state changes, which drops pay_Money to discount
		// alone. For example, discount 80 and points 20 give 100, then 80, for a total of 80.00.
		if (!(groupPurchaseOrder.getCanUsePoints() == 0)) {
			deductionLayout.setVisibility(View.VISIBLE);
			pay_Money = groupPurchaseOrder.getDiscount()
					+ groupPurchaseOrder.getCanUsePoints();
			totalpay_Money = pay_Money;
			sp = Html.fromHtml("小计：" + getString(R.string.rmby)
					+ groupPurchaseOrder.getAmount());
			orderMoney.setText(sp);
			isDeduction.setChecked(true);
		}
		// The rebate row appears only for a positive returnPoints.
		if (groupPurchaseOrder.getReturnPoints() > 0) {// 有返利时显示返利视图
			backLayout.setVisibility(View.VISIBLE);
			back.setText("返" + groupPurchaseOrder.getReturnPoints() + "个驿币");
		}
	}

	/**
	 * EventBus delivers this on the main thread; code 1 closes the screen and any other code is
	 * ignored.
	 */
	public void onEventMainThread(PayResutlEvent event) {
		switch (event.code) {
		case 1:
			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		mController = new Controller(PayDetails.this, handler);
		TextView title = (TextView) findViewById(R.id.title_tv);
		title.setText("支付详情");
		// A non-empty OrderNo means the order is fetched and initView runs later from the handler;
		// otherwise the intent must carry the order object itself.
		String orderNo = getIntent().getStringExtra("OrderNo");
		if (!TextUtils.isEmpty(orderNo)) {
			mController.getThirdMallOrderDetail(orderNo);
		} else {
			groupPurchaseOrder = (GroupPurchaseOrder) getIntent()
					.getSerializableExtra("GroupPurchaseOrder");
			initView();
		}
		// Paired with the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	/**
	 * Either checkbox reworks one part of the total: isDeduction sets pay_Money and the invoice
	 * box sets tempBillMoney. Both then share the final sum and display.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.isdeduction:
			if (isChecked) {
				pay_Money = groupPurchaseOrder.getDiscount();
			} else {
				pay_Money = groupPurchaseOrder.getDiscount()
						+ groupPurchaseOrder.getCanUsePoints();
			}
			Spanned sp = Html.fromHtml("小计：" + getString(R.string.rmby)
					+ groupPurchaseOrder.getAmount());
			orderMoney.setText(sp);
			break;
		case R.id.check:
			if (isChecked) {
				// Checking the box before a bill exists adds nothing; the fee only joins the total
				// once onActivityResult supplies a bill.
				tempBillMoney = bill == null ? 0 : billMoney;
				bilLayout.setVisibility(View.VISIBLE);
			} else {
				bilLayout.setVisibility(View.GONE);
				tempBillMoney = 0;
			}
			break;
		default:
			break;
		}
		// Example: pay_Money 80 and tempBillMoney 16 show 96.00.
		totalpay_Money = pay_Money + tempBillMoney;
		Spanned sp = Html.fromHtml("合计 " + "<font color=#ff5001>"
				+ getString(R.string.rmby)
				+ String.format("%.2f", totalpay_Money) + "</font>");
		totalPayMoney.setText(sp);
	}

	/**
	 * The pay button sends the points only when deduction is checked, and the invoice fee only
	 * when the invoice box is checked.
	 */
	@Event({ R.id.bill, R.id.back_btn, R.id.pay })
	private void onClick(View view) {

		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.bill:
			Intent intent = new Intent(this, BuildBill.class);
			startActivityForResult(intent, mRequestCode);

			break;
		case R.id.pay:
			long canUsePoint = 0;
			if (isDeduction.isChecked()) {
				canUsePoint = groupPurchaseOrder.getCanUsePoints();
			}
			if (isOpenbil.isChecked()) {
				// An invoice requested without details stops here with a toast, and no payment is
				// started.
				if (bill == null) {
					ToastUtil.showToast(this, "请完善发票详情");
					return;
				}
				GroupPurchasePresenterNew payPersenter2 = new GroupPurchasePresenterNew();
				payPersenter2.setData(
						this,
						groupPurchaseOrder,
						bill,
						totalpay_Money,
						canUsePoint,
						tempBillMoney);
				PayActivityNew
						.startPayActivity(this, false,
								3, payPersenter2);
			} else {
				GroupPurchasePresenterNew payPersenter = new GroupPurchasePresenterNew();
				// This local Bill shadows the field: a placeholder marked as no invoice, sent with
				// a zero invoice fee.
				Bill bill = new Bill();
				bill.setBill(false);
				payPersenter.setData(this, groupPurchaseOrder, bill,
						totalpay_Money, canUsePoint, 0);
				PayActivityNew
						.startPayActivity(this, false,
								3, payPersenter);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the bill returned by BuildBill and reprices at once, whatever the invoice checkbox
	 * shows.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == mRequestCode && data != null) {
			bill = (Bill) data.getSerializableExtra("bill");
			Spanned sp;
			// Type "1" uses taxCharge and any other type uses addValTaxCharge; both add
			// mailCharge. For example, tax 6 plus mail 10 gives billMoney 16.
			if (bill.getBillType().equals("1")) {
				billMoney = groupPurchaseOrder.getTaxCharge()
						+ groupPurchaseOrder.getMailCharge();
				sp = Html.fromHtml("" + "<font color=#ff5001>"
						+ getString(R.string.rmby)
						+ String.format("%.2f",
								groupPurchaseOrder.getTaxCharge()) + "</font>");
				bill_money.setText(sp);
			} else {
				billMoney = groupPurchaseOrder.getAddValTaxCharge()
						+ groupPurchaseOrder.getMailCharge();
				sp = Html.fromHtml("" + "<font color=#ff5001>"
						+ getString(R.string.rmby)
						+ String.format("%.2f",
								groupPurchaseOrder.getAddValTaxCharge())
						+ "</font>");
				bill_money.setText(sp);

			}
			// The fee is counted immediately, so the total is pay_Money plus billMoney, for
			// example 80 + 16 = 96.
			tempBillMoney = billMoney;
			sp = Html.fromHtml("快递" + "<font color=#ff5001>"
					+ getString(R.string.rmby)
					+ String.format("%.2f", groupPurchaseOrder.getMailCharge())
					+ "</font>");
			mailMoney.setText(sp);
			totalpay_Money = billMoney + pay_Money;
			sp = Html.fromHtml("合计 " + "<font color=#ff5001>"
					+ getString(R.string.rmby)
					+ String.format("%.2f", totalpay_Money) + "</font>");
			totalPayMoney.setText(sp);
			if ("1".equals(bill.getBillType())) {
				mTvType.setText("普通发票");
			} else {
				mTvType.setText("增值税发票");
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops EventBus delivery to this finished activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Overrides the base hook with no action.
	 */
	@Override
	public void stopHandler() {
	}
}
