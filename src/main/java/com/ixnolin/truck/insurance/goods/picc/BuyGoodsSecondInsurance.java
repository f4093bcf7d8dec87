/*
 * Shows a read-only summary of a goods insurance order that arrives in the intent as a serialized
 * GoodsInsurance, and submits it through Controller once the terms box is ticked. Controller is
 * built with this activity's handler, and its replies come back as messages. A message with what 0
 * carries an InsuranceCommit: it opens the payment step and closes both the first form step and
 * this screen. A message with what 1 carries an error text, which is shown as a toast. The intent
 * extra must be present before onCreate runs, because every view is filled from it without checks.
 */
package com.ixnolin.truck.insurance.goods.picc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GoodsInsurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.InsuranceRuleActivity;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 保险
 *
 */
@ContentView(R.layout.buy_goods_second_insurance)
public class BuyGoodsSecondInsurance extends BaseActivity {

	@ViewInject(R.id.goods_name)
	private TextView goodsName;

	@ViewInject(R.id.goods_type)
	private TextView goodsType;

	@ViewInject(R.id.packing_type)
	private TextView packingType;

	@ViewInject(R.id.transport_tools)
	private TextView mTransportTools;

	@ViewInject(R.id.car_number)
	private TextView mCarNumber;

	@ViewInject(R.id.name)
	private TextView mName;

	@ViewInject(R.id.tv_original)
	TextView tvOriginal;

	@ViewInject(R.id.id_card)
	private TextView mIdCard;

	@ViewInject(R.id.goods_heavy)
	private TextView goodsHeavy;

	@ViewInject(R.id.insurance_amount)
	private TextView insuranceAmount;

	@ViewInject(R.id.start_address)
	private TextView startAddress;

	@ViewInject(R.id.end_address)
	private TextView end_address;

	@ViewInject(R.id.stat_time)
	private TextView statTime;

	@ViewInject(R.id.contact_phone)
	private TextView contactPhone;

	@ViewInject(R.id.insurance_fee)
	private TextView insuranceFee;

	@ViewInject(R.id.modes_of_transportation) // 运输方式
	private TextView modesOfTransportation;

	@ViewInject(R.id.ydb)
	private TextView ydb;

	@ViewInject(R.id.paid)
	private TextView paid;

	@ViewInject(R.id.tv_coin)
	TextView tvCoin;

	@ViewInject(R.id.tv_money)
	TextView tvMoney;

	@ViewInject(R.id.rl_arrivedDate)
	RelativeLayout rlArrived;

	@ViewInject(R.id.tv_arrivedDate)
	TextView tvArrivedDate;

	@ViewInject(R.id.m_ck)
	private CheckBox mReadOkCb;

	/**
	 * Set once in onCreate from the intent extra, then passed unchanged to the submit call.
	 */
	private GoodsInsurance goodsInsurance;
	private Controller mController;

	/**
	 * Created without a looper, so it binds to the thread that builds the activity; Controller's
	 * replies are therefore handled on the UI thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				InsuranceCommit commit = (InsuranceCommit) msg.obj;
				Log.d("commit", String.valueOf(commit.getPrice()));
				Intent intent = new Intent(BuyGoodsSecondInsurance.this,
						BuyGoodsThirdSurance.class);
				intent.putExtra(InsuranceCommit.INSURANCE_COMMIT, commit);
				startActivity(intent);
				// Posts a map whose only key holds null on the default EventBus, so subscribers to
				// Map events hear of it while the earlier screens close.
				Map<String, InsuranceCommit> map = new HashMap<>();
				map.put(InsuranceCommit.INSURANCE_COMMIT, null);
				EventBus.getDefault().post(map);
				// Looks up the first-step activity by class name in the application's registry;
				// finishing it stops back navigation from returning to the filled form.
				Activity beforeActivity = MyApplication.getInstance()
						.getActivity(BuyGoodsFristInsuranceStep.class.getName());
				if (beforeActivity != null) {// 保险信息填写页
					beforeActivity.finish();
				}
				finish();
				break;
			case 1:
				String str = (String) msg.obj;
				ToastUtil.showToast(BuyGoodsSecondInsurance.this, str);
				break;
			}
		};
	};

	@Override
	public void stopHandler() {
		// A null token removes every pending message and callback, so a reply that arrives later
		// is not acted on.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle saveBundle) {
		super.onCreate(saveBundle);

		// Injection must run before any annotated field is used; Controller then receives the
		// handler, so its results return through handleMessage.
		x.view().inject(this);
		mController = new Controller(this, handler);
		// 原价带下划线
		tvOriginal.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		/** 去掉字体锯齿 */
		tvOriginal.getPaint().setAntiAlias(true);
		// 原价带删除线
		tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		/** 去掉字体锯齿 */
		tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		((TextView) findViewById(R.id.title_tv))
				.setText(R.string.confirm_insurance_list);
		// The previous step must supply this extra, since the lines below use it directly.
		goodsInsurance = (GoodsInsurance) getIntent().getSerializableExtra(
				GoodsInsurance.GOODSINSURANCE);

		goodsName.setText(goodsInsurance.getGoodsName());
		// Only the exact type code YDL001 gets the comprehensive label, and any other code shows
		// fresh; a null type code throws here.
		if (goodsInsurance.getTypeCode().equals("YDL001")) {
			goodsType.setText(R.string.comprehensive);
		} else {
			goodsType.setText(R.string.fresh);
		}
		packingType.setText(goodsInsurance.getPackQty());
		insuranceAmount.setText(goodsInsurance.getInsuredAmount()
				+ getString(R.string.miollion) + getString(R.string.Yuan) + "("
				+ getString(R.string.rmb) + ")");
		startAddress.setText(goodsInsurance.getFromLoc());
		end_address.setText(goodsInsurance.getToLoc());
		statTime.setText(goodsInsurance.getDepartureDate());
		mName.setText(goodsInsurance.getRecognizeeName());
		contactPhone.setText(goodsInsurance.getRecognizeePhone());
		insuranceFee.setText(getString(R.string.rmby) + goodsInsurance.getPrice());
		mCarNumber.setText(goodsInsurance.getRegisterNo());
		mIdCard.setText(goodsInsurance.getCardNo());
		goodsHeavy.setText(goodsInsurance.getWeigthOrCount());
		// The deduction line is always filled with a leading minus, even when the points are zero.
		ydb.setText("-" + getString(R.string.rmby)
				+ goodsInsurance.getDiscountPoints());
		paid.setText(getString(R.string.rmby)
				+ goodsInsurance.getDiscountPrice());
		// For example, with 5 points and a price of 30, the coin label shows a deduction of 5 and
		// the struck-through original price shows 30. With zero or fewer points, the label says
		// there are no coins to deduct and the original price is cleared.
		if (goodsInsurance.getDiscountPoints() > 0) {
			tvCoin.setText("（抵扣驿道币-" + getString(R.string.rmby)
					+ String.valueOf(goodsInsurance.getDiscountPoints()) + ")");
			tvOriginal.setText("原价："+getString(R.string.rmby)
					+ goodsInsurance.getPrice());
		} else {
			tvCoin.setText("（无驿道币可抵扣）");
			tvOriginal.setText("");
		}
		tvMoney.setText("  "
				+ getString(R.string.rmby)
				+ String.valueOf(goodsInsurance.getDiscountPrice()));
		// Made visible for this flow and filled with the order's arrival date.
		rlArrived.setVisibility(View.VISIBLE);
		tvArrivedDate.setText(goodsInsurance.getArrivedDate());

	}

	@Event({ R.id.back_btn, R.id.sumit_inurance_list, R.id.clause, R.id.tv_submit })
	private void onClick(View view) {
		// Both submit ids share one path, and the clause id opens the terms page.
		switch (view.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.sumit_inurance_list:// 提交action
		case R.id.tv_submit: // 提交action
			// An unticked terms box shows a toast and returns without contacting Controller.
			if (!mReadOkCb.isChecked()) {
				Toast.makeText(this,
						getString(R.string.please_reader_ok) + getString(R.string.insurance),
						Toast.LENGTH_SHORT).show();
				return;
			}
			// 信息确认无误提交
			mController.insurancePICCGoodCommit(goodsInsurance);
			break;
		case R.id.clause: // 条款Action
			// The clause address comes from a string resource and is passed under the key "url".
			Intent it = new Intent(this, InsuranceRuleActivity.class);
			it.putExtra("url", getString(R.string.insurance_url));
			startActivity(it);
			break;
		}
	}
}
