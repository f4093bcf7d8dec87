/*
 * Shows a read-only confirmation of a goods insurance order passed in by the previous step, and
 * submits it once the agreement box is ticked. onCreate fills each view from the GoodsInsurance
 * extra, and the submit click hands that object to Controller, which replies through handler. A
 * what of 0 carries the created InsuranceCommit: it is forwarded to BuyGoodsLifeThirdSurance, and
 * this screen and the first step are closed. A what of 1 carries a message string that is shown as
 * a toast. The clause button opens InsuranceRuleActivity with a URL chosen by the goods type code.
 */
package com.ixnolin.truck.insurance.goods.life;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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

@ContentView(R.layout.buy_life_goods_second_insurance)
public class BuyGoodsLifeSecondInsurance extends BaseActivity{

	@ViewInject(R.id.name)
	private TextView mName;//姓名
	@ViewInject(R.id.id_card)
	private TextView mIdCard;//身份证号
	@ViewInject(R.id.car_number)
	private TextView mCarNumber; //车牌号
	@ViewInject(R.id.m_ck)
	private CheckBox mReadOkCb; //已阅读
	
	@ViewInject(R.id.goods_type)
	private TextView goodsType;
	@ViewInject(R.id.packing_type)
	private TextView packingType;
	@ViewInject(R.id.transport_tools)
	private TextView mTransportTools;
	@ViewInject(R.id.start_address)
	private TextView startAddress;
	@ViewInject(R.id.stat_time)
	private TextView statTime;
	@ViewInject(R.id.end_address)
	private TextView end_address;
	@ViewInject(R.id.goods_heavy)
	private TextView goodsHeavy;
	@ViewInject(R.id.insurance_amount)
	private TextView insuranceAmount;
	@ViewInject(R.id.ydb)
	private TextView ydb;
	@ViewInject(R.id.paid)
	private TextView paid;
	
	@ViewInject(R.id.insurance_fee)
	private TextView insuranceFee;
	@ViewInject(R.id.currency)
	private TextView currency;
	@ViewInject(R.id.brand_model)
	private TextView brandModel;
	@ViewInject(R.id.nuclear_load_weight)
	private TextView nuclearLoadWeight;
	@ViewInject(R.id.modes_of_transportation)
	private TextView modesOfTransportation;
	
	@ViewInject(R.id.contact_phone)
	private TextView contactPhone;//联系电话
	@ViewInject(R.id.waybill_or_marker)
	private TextView waybill;
	@ViewInject(R.id.goods_name)
	private TextView goodsName;
	
	/**
	 * Order data from the previous step; it is set once in onCreate and reused by the submit and
	 * clause clicks.
	 */
	private GoodsInsurance goodsInsurance;
	private Controller mController;
	/**
	 * Passing null removes every pending callback and message on handler, so no queued Controller
	 * reply is handled afterwards.
	 */
	@Override
	public void stopHandler() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		// handler is a field initializer, so it already exists when onCreate runs and can be given
		// to Controller here.
		mController = new Controller(this, handler);
		((TextView)findViewById(R.id.title_tv)).setText(R.string.confirm_insurance_list);
		
		// Expects the previous step to put a GoodsInsurance under this key; every line below reads
		// from it.
		goodsInsurance = (GoodsInsurance)getIntent().getSerializableExtra(GoodsInsurance.GOODSINSURANCE);
		
		goodsName.setText(goodsInsurance.getGoodsName());
		//商品类型
		if(goodsInsurance.getTypeCode().equals("PH001")){
			// Type codes PH001 and XH001 get their own label and currency text; any other code
			// falls through to the fragile strings.
			goodsType.setText(R.string.common_goods);
			currency.setText(R.string.common_goods_currency);
		}else if(goodsInsurance.getTypeCode().equals("XH001")){
			goodsType.setText(R.string.fresh);
			currency.setText(R.string.fresh_currency);
		}else{
			goodsType.setText(R.string.fragile);
			currency.setText(R.string.fragile_currency);
		}
		packingType.setText(goodsInsurance.getPackQty());
		// The amount is followed by three string resources: an amount of 5 shows as 5, then the
		// miollion and Yuan strings, then the rmb string in brackets.
		insuranceAmount.setText(goodsInsurance.getInsuredAmount() + getString(R.string.miollion)+ getString(R.string.Yuan)+"("+ getString(R.string.rmb)+")");
		startAddress.setText(goodsInsurance.getFromLoc());
		end_address.setText(goodsInsurance.getToLoc());
		statTime.setText(goodsInsurance.getDepartureDate());
		mName.setText(goodsInsurance.getRecognizeeName());
		contactPhone.setText(goodsInsurance.getRecognizeePhone());
		insuranceFee.setText(getString(R.string.rmby)+goodsInsurance.getPrice());
		mCarNumber.setText(goodsInsurance.getRegisterNo());
		mIdCard.setText(goodsInsurance.getCardNo());
		goodsHeavy.setText(goodsInsurance.getWeigthOrCount());
		// The leading minus shows the discount points as a deduction between the fee above and the
		// paid amount below.
		ydb.setText("-"+getString(R.string.rmby)+goodsInsurance.getDiscountPoints());
		paid.setText(getString(R.string.rmby)+goodsInsurance.getDiscountPrice());
		waybill.setText(goodsInsurance.getWaybill());
		brandModel.setText(goodsInsurance.getBrandModel());
		nuclearLoadWeight.setText(goodsInsurance.getNuclearLoadWeight()+getString(R.string.ton));
	}
	
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// what 0 is a successful submit; obj must be the InsuranceCommit returned for this
				// order.
				InsuranceCommit commit = (InsuranceCommit)msg.obj;
				Log.d("commit", String.valueOf(commit.getPrice()));
				Intent i = new Intent(BuyGoodsLifeSecondInsurance.this, BuyGoodsLifeThirdSurance.class);
				i.putExtra(InsuranceCommit.INSURANCE_COMMIT, commit);
				startActivity(i);
				// Posts a one-entry map, keyed by INSURANCE_COMMIT with a null value, on the
				// default EventBus for subscribers of Map events.
				Map<String, GoodsInsurance> map = new HashMap<String, GoodsInsurance>();  
				map.put(InsuranceCommit.INSURANCE_COMMIT, null); 
				EventBus.getDefault().post(map);
				// Closes the first step if MyApplication still tracks it, then closes this screen,
				// so Back from payment cannot return to a form that was already submitted.
				Activity activity = MyApplication.getInstance().getActivity(BuyGoodsLifeFristInsuranceStep.class.getName());
				if(activity != null){
					activity.finish();
				}
				finish();
				break;
			case 1:
				// what 1 carries a text message, which is shown as a toast while the screen stays
				// open.
				String meg = (String)msg.obj;
				ToastUtil.showToast(BuyGoodsLifeSecondInsurance.this, meg);
				break;
			default:
				break;
			}
		};
	};
	
	@Event({R.id.back_btn,R.id.sumit_inurance_list,R.id.clause})
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.clause:
			Intent intent = new Intent(this, InsuranceRuleActivity.class);
			// Only PH001 gets the common clause URL; every other type code gets the fragile one.
			if(goodsInsurance.getTypeCode().equals("PH001")){
				intent.putExtra("url", getString(R.string.insurance_common_url));
			}else {
				intent.putExtra("url", getString(R.string.insurance_fragile_url));
			}
			
			startActivity(intent);
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.sumit_inurance_list: //提交订单
			// Submitting needs the read checkbox ticked; otherwise a toast joins two strings and
			// nothing is sent.
			if(!mReadOkCb.isChecked()){
				Toast.makeText(BuyGoodsLifeSecondInsurance.this, getString(R.string.please_reader_ok)+getString(R.string.insurance), Toast.LENGTH_SHORT).show();
			} else {
				mController.insuranceChinaLifeGoodCommit(goodsInsurance);
			}
			break;
		default:
			break;
		}
	}
}
