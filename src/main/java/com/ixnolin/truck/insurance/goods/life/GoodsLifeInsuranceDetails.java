/*
 * Shows the details of one insurance order, fetched by its id, and lets the user open its policy
 * PDF or dial a contact number. onCreate reads the id and asks Controller for the detail. handler
 * then receives what 0 with a MyInsuranceDetail that initDate writes into the views, what 1 with
 * an error message, or what 30 with a local PDF path that is passed to openPdf. The policy
 * download click reads myInsuranceDetail, so it depends on the detail having arrived, and initDate
 * makes the policy row visible only for status 2.
 */
package com.ixnolin.truck.insurance.goods.life;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolin.truck.BaseActivity;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.uitls.FileUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils applies this layout and binds the annotated fields and the click method during
 * x.view().inject(this).
 */
@ContentView(R.layout.goods_life_insurance_details)
public class GoodsLifeInsuranceDetails extends BaseActivity {
	@ViewInject(R.id.order_no)
	private TextView morderNo;
	@ViewInject(R.id.order_state)
	private TextView orderState;
	@ViewInject(R.id.insurance_name)
	private TextView insuranceName;
	@ViewInject(R.id.start_time)
	private TextView startTime;
	@ViewInject(R.id.insurance_id)
	private TextView insuranceId;
	@ViewInject(R.id.created_time)
	private TextView createdTime;
	@ViewInject(R.id.goods_name)
	private TextView goodsName;
	@ViewInject(R.id.goods_type)
	private TextView goodsType;
	@ViewInject(R.id.packing_type)
	private TextView packingType;
	@ViewInject(R.id.goods_heavy)
	private TextView goodsHeavy;
	@ViewInject(R.id.insurance_amount)
	private TextView insuranceAmount;
	@ViewInject(R.id.car_number)
	private TextView carNumber;
	@ViewInject(R.id.start_address)
	private TextView startAddress;
	@ViewInject(R.id.end_address)
	private TextView end_address;
	@ViewInject(R.id.stat_time)
	private TextView statTime;
	@ViewInject(R.id.name)
	private TextView mName;
	@ViewInject(R.id.contact_phone)
	private TextView contactPhone;
	@ViewInject(R.id.id_card)
	private TextView id_card;
	@ViewInject(R.id.insurance_fee)
	private TextView insuranceFee;
	@ViewInject(R.id.ydb)
	private TextView ydbt;
	@ViewInject(R.id.paid)
	private TextView paidt;
	@ViewInject(R.id.waybill_or_marker)
	private TextView waybill;
	@ViewInject(R.id.currency)
	private TextView currency;
	@ViewInject(R.id.brand_model)
	private TextView brandModel;
	@ViewInject(R.id.nuclear_load_weight)
	private TextView nuclearLoadWeight;
	@ViewInject(R.id.refuse_reason)
	TextView refuse_reason;//拒绝理由
	/**
	 * Set only when the what 0 reply arrives; it is null until then.
	 */
	MyInsuranceDetail myInsuranceDetail;// 保险单详情
	@ViewInject(R.id.layout_insurancePolicy)
	RelativeLayout relativeLayout;// 电子保险单

	private long insuranceid; // 保险单 id

	private Controller mController;

	@Override
	public void stopHandler() {
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		x.view().inject(this);
		((TextView) findViewById(R.id.title_tv)).setText(R.string.insurance_details);
		((TextView) findViewById(R.id.call_phone_95519)).setText(R.string.call_phone_95519);

		// A missing extra yields id 0, which is still sent to insuranceDetail.
		insuranceid = getIntent().getLongExtra("insuranceid", 0);

		mController = new Controller(GoodsLifeInsuranceDetails.this, handler);
		// The result arrives asynchronously through handler; the views stay as laid out until
		// then.
		mController.insuranceDetail(insuranceid);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Closes any progress HUD first, such as the one shown for the policy download.
			MyProgress.dismisProgressHUD();
			switch (msg.what) {
			case 0: // 获取保险详情
				myInsuranceDetail = (MyInsuranceDetail) msg.obj;
				initDate(myInsuranceDetail);
				break;
			case 1:
				String mgr = (String) msg.obj;
				ToastUtil.showToast(GoodsLifeInsuranceDetails.this, mgr);
				break;
			case 30: // policy PDF downloaded
				// obj is a filesystem path; the success toast follows the attempt to launch the
				// viewer, even when that attempt shows its own failure toast.
				String pdfPath = (String) msg.obj;
				File file = new File(pdfPath);
				openPdf(file);
				ToastUtil.showToast(GoodsLifeInsuranceDetails.this, R.string.down_load_success);
				break;
			}
		};
	};

	/**
	 * 使用手机系统的程序打开一个文件
	 * 
	 * @param file
	 */
	public void openPdf(File file) {
		// A null URI from getUriByFile is reported as an open failure, and no intent is sent.
		Uri path = FileUtil.getUriByFile(GoodsLifeInsuranceDetails.this, file);
		if (path == null) {
			ToastUtil.showToast(GoodsLifeInsuranceDetails.this, "打开失败");
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(path, "application/pdf");
			// FLAG_GRANT_READ_URI_PERMISSION lets the external viewer read the URI;
			// FLAG_ACTIVITY_CLEAR_TOP is combined into the same flags.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// ActivityNotFoundException means no installed app handles application/pdf, which is
			// reported with a toast.
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				ToastUtil.showToast(GoodsLifeInsuranceDetails.this, R.string.no_pdf_system);
			}
		}
	}

	/**
	 * Both contact buttons dial the waiter phone of the current user from MyApplication;
	 * ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
	 */
	@Event({ R.id.back_btn, R.id.btn_contact_customer, R.id.contact_customer_1, R.id.call_phone_95519,
			R.id.electronic_insurance_policy })
	private void onClick(View view) {
		Intent intentPhone;
		switch (view.getId()) {
		case R.id.btn_contact_customer:
		case R.id.contact_customer_1:
			intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + MyApplication.getUser_2().getWaiterPhone()));
			intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentPhone);
			break;
		case R.id.call_phone_95519:
			intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:95519"));
			intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentPhone);
			break;
		case R.id.back_btn:
			finish();
			break;
		case R.id.electronic_insurance_policy:// 查看电子保险单
			// The non-cancelable HUD stays until handler gets a reply to downPolicyPath.
			MyProgress.showProgressHUD(this, "", false, null);
			mController.downPolicyPath(myInsuranceDetail.getPolicyPath(), myInsuranceDetail.getOrderNo());
			break;
		default:
			break;
		}
	}

	/**
	 * The status is cast to int and mapped to a label; a value outside 1 to 4 leaves the label
	 * empty, and only 2 reveals the electronic policy row.
	 */
	private void initDate(MyInsuranceDetail insuranceDetail) {
		morderNo.setText(getString(R.string.order_number) + ": " + insuranceDetail.getOrderNo());
		String status = "";
		switch ((int) insuranceDetail.getStatus()) {
		case 1:
			status = getString(R.string.obligation);
			break;
		case 2:
			status = getString(R.string.ok_insurance);
			relativeLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			status = getString(R.string.und_erwriting);
			break;
		case 4:
			status = getString(R.string.refuse_insurance);
			break;
		}
		orderState.setText(status);
		insuranceName.setText(getString(R.string.insurance_name_t) + ": " + getString(R.string.insurance_life_name));
		// 截取时间
		String str = insuranceDetail.getInsuranceTime();
		// Every colon becomes a space, so a value such as 8:30 shows as 8 30 before the hour
		// suffix.
		str = str.replace(":", " ");
		startTime.setText(getString(R.string.guarantee_period) + ": " + str + "时起");
		// For a refused order (status 4) the policy number line is left empty and the refusal
		// reason is shown instead.
		if(insuranceDetail.getStatus()==4){
			insuranceId.setText(getString(R.string.insuranceorder_no) + ": ");
			refuse_reason.setVisibility(View.VISIBLE);
			refuse_reason.setText(getString(R.string.reasons_for_refusing_to_protect)+": "+insuranceDetail.getReason());
		}else{
			// Other statuses show the long policy number and leave refuse_reason at its layout
			// visibility.
			insuranceId.setText(getString(R.string.insuranceorder_no) + ": " + insuranceDetail.getPolicyNoLong());
		}
		createdTime.setText(getString(R.string.order_create_order) + ": " + insuranceDetail.getOrderCreateTime());
		goodsName.setText(insuranceDetail.getGoodsName());
		goodsHeavy.setText(insuranceDetail.getWeightOrCount());

		// PH001 and YS001 get their own labels; any other code, including null, gets the fresh
		// strings, and calling equals on the constant keeps null from throwing.
		String goodtype = insuranceDetail.getGoodType();
		if ("PH001".equals(goodtype)) {
			goodsType.setText(R.string.common_goods);
			currency.setText(R.string.common_goods_currency);
		} else if ("YS001".equals(goodtype)) {
			goodsType.setText(R.string.fragile);
			currency.setText(R.string.fragile_currency);
		} else {
			goodsType.setText(R.string.fresh);
			currency.setText(R.string.fresh_currency);
		}
		packingType.setText(insuranceDetail.getPackQty());
		// Same amount format as the confirmation screen: the amount, then the miollion and Yuan
		// strings, then the rmb string in brackets.
		insuranceAmount.setText(insuranceDetail.getInsuredAmount() + getString(R.string.miollion)+getString(R.string.Yuan)+"("+getString(R.string.rmb)+")"  );
		carNumber.setText(insuranceDetail.getRegisterNo());
		startAddress.setText(insuranceDetail.getFromLoc());
		end_address.setText(insuranceDetail.getToLoc());
		statTime.setText(insuranceDetail.getDepartureDate());
		mName.setText(insuranceDetail.getRecognizeeName());
		contactPhone.setText(insuranceDetail.getRecognizeePhone());
		id_card.setText(insuranceDetail.getCardNo());
		// String.valueOf turns the numeric fee, discount and paid values into text, and the
		// discount gets a leading minus.
		insuranceFee.setText(getString(R.string.rmby) + String.valueOf(insuranceDetail.getPrice()));
		ydbt.setText("-" + getString(R.string.rmby) + String.valueOf(insuranceDetail.getDiscountPoints()));
		paidt.setText(getString(R.string.rmby) + String.valueOf(insuranceDetail.getDiscountPrice()));
		// The waybill, brand model and load weight come from the cargo number, truck type and
		// truck weight fields, and the ton string is appended to the weight.
		waybill.setText(insuranceDetail.getCargoNo());
		brandModel.setText(insuranceDetail.getTruckType());
		nuclearLoadWeight.setText(insuranceDetail.getTruckWeight() + getString(R.string.ton));
	}																																												
}
