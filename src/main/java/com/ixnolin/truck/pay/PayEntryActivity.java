/*
 * Shows the result screen after a payment, choosing between two layouts from a result code, a
 * static interface type and a static success string. Callers set the type and string through
 * setPayType before this activity starts. onCreate then runs convertData to parse the string into
 * a coin count and a subsidy amount, inflates a layout, and fills it through initData1 or
 * initData2. The bonus layout is used only for types 3 and 7 with a positive bonus; the plain
 * layout's button leads to a type-specific list screen on success. Most navigation paths also ask
 * MyApplication to remove the PayActivityNew entry before this screen finishes.
 */
package com.ixnolin.truck.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.map.LubeOrderWriter;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.ETC_Recharge_Records;
import com.ixnolin.truck.user.EtcApplicationRecordActivity;
import com.ixnolin.truck.user.Gasolin_Recharge_Records;
import com.ixnolin.truck.user.GrabSingleList;
import com.ixnolin.truck.user.IntegralList;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.PrepaidRecharge;

public class PayEntryActivity extends Activity {

	/**
	 * Result codes compared against errCode: 0 selects the success image and texts, -1 the generic
	 * failure tip and -2 the cancel tip.
	 */
	private final int SUCCESS = 0;
	private final int ERROR = -1;
	private final int CANCEL = -2;
	/**
	 * Same object as this; the click listeners use it as their Context, because inside an
	 * anonymous listener this means the listener.
	 */
	private Context mContext = this;
	/**
	 * Result code handed to both layout builders; onCreate reads it after convertData, and the
	 * bonus layout is reachable only while it equals SUCCESS.
	 */
	private int mErrCode = 0;

	View payLayout1;
	ImageView backBtn;
	ImageView payStatusImg;
	TextView payStatusTxt;
	TextView payTipTxt;
	Button payBtn;
	
	View payLayout2;
	TextView groupYdbTxt;
	TextView groupTipTxt;
	Button groupYdbBtn;
	Button groupCheckBtn;

	/**
	 * Bonus values parsed by convertData. They stay zero when successData is missing, has fewer
	 * than two parts or has an unparsable first part, and zero in both sends onCreate to the plain
	 * layout.
	 */
	private long groupYdb = 0;
	private double groupExpenses = 0.0;
	
	private static final String TAG = "PayEntryActivity";

	/**
	 * Static so setPayType can set them before the activity exists; they persist across instances,
	 * so a later launch without a new setPayType call reuses the previous type and data.
	 */
	private static int mInterfaceType = 1;
	private static String successData = null;

	// 设置支付类型及支付成功后返回的数据
	public static void setPayType(int interfaceType, String data){
		// Must run before this activity is created, since onCreate reads both values; data uses
		// the two-part pipe form that convertData parses.
		mInterfaceType = interfaceType;
		successData = data;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		convertData();
		
		// Example: type 3 with successData "12|0" gives groupYdb 12, so the bonus layout is used;
		// "0|0.005" gives neither a positive coin count nor a subsidy of at least 0.01, so the
		// plain layout is used. Each find step must come first, since the matching init step fills
		// views that it finds and attaches.
		if(mErrCode == SUCCESS && (groupYdb > 0 || groupExpenses >= 0.01) && 
				(mInterfaceType == 3 ||
				 mInterfaceType == 7)){
			findLayout2();
			initData2(mErrCode);
		}else{
			findLayout1();
			initData1(mErrCode);
		}
	}
	
	@Override
	public void onBackPressed() {
		// After the default handling closes this screen, asks MyApplication to remove the entry
		// keyed by PayActivityNew's simple class name.
		super.onBackPressed();
		MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
	};
	
	// successData 格式为 "驿币数量|专项补贴费"
	private void convertData() {
		// Null or empty data leaves both bonus fields at zero.
		if(TextUtils.isEmpty(successData)) return;
		// The pipe is escaped because split takes a regex, where a bare | would match the empty
		// string between every character.
		String[] datas = successData.split("\\|");
		if(datas.length < 2) return;
		
		try {
			// Example: "12|3.5" gives groupYdb 12 and groupExpenses 3.5, and any parts after the
			// second are ignored. Long.valueOf rejects a decimal such as "12.0". If only the
			// second part fails, groupYdb keeps its parsed value while groupExpenses stays 0.0.
			groupYdb = Long.valueOf(datas[0]);
			groupExpenses = Double.valueOf(datas[1]);
			
			System.out.println("successData = " + successData + "    groupYdb = " + groupYdb
					 + "    groupExpenses = " + groupExpenses);
			
		} catch (NumberFormatException e) {
			// A parse failure is only printed; onCreate still goes on with whichever fields were
			// set.
			e.printStackTrace();
		}
	}

	private void findLayout1(){
		// Inflated with a null parent and set as the content view after the listener is attached.
		// initData1 needs this call to have run, because it looks up title_tv through the
		// activity's content.
		payLayout1 = View.inflate(this, R.layout.pay_result, null);
		backBtn = (ImageView)payLayout1.findViewById(R.id.back_btn);
		payStatusImg = (ImageView) payLayout1.findViewById(R.id.img_pay_status);
		payStatusTxt = (TextView) payLayout1.findViewById(R.id.txt_pay_status);
		payTipTxt = (TextView)payLayout1.findViewById(R.id.txt_pay_tip);
		payBtn = (Button) payLayout1.findViewById(R.id.btn_pay);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onBackPressed so that the on-screen back icon also removes the
				// PayActivityNew entry.
				onBackPressed();
			}
		});
		setContentView(payLayout1);
	}
	
	private void findLayout2(){
		// Same steps as findLayout1 but with the bonus layout, which has separate coin and check
		// buttons instead of the single pay button and tip text.
		payLayout2 = View.inflate(this, R.layout.pay_result1, null);
		backBtn = (ImageView)payLayout2.findViewById(R.id.back_btn);
		payStatusImg = (ImageView) payLayout2.findViewById(R.id.img_pay_status);
		payStatusTxt = (TextView)payLayout2.findViewById(R.id.txt_pay_status);
		groupYdbTxt = (TextView) payLayout2.findViewById(R.id.txt_group_ydb);
		groupTipTxt = (TextView) payLayout2.findViewById(R.id.txt_group_tip);
		groupCheckBtn = (Button) payLayout2.findViewById(R.id.btn_group_check);
		groupYdbBtn = (Button) payLayout2.findViewById(R.id.btn_group_ydb);
		
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		setContentView(payLayout2);
	}
	
	/**
	 * The status image depends only on errCode, while the title, texts and button target depend on
	 * mInterfaceType. A type with no case, such as 8, keeps the layout's default texts and gets no
	 * button listener.
	 */
	private void initData1(final int errCode){
		if(errCode == SUCCESS){
			payStatusImg.setImageResource(R.mipmap.payment_result_ok);
		}else{
			payStatusImg.setImageResource(R.mipmap.payment_result_ng);
		}
		switch (mInterfaceType) {
		case 1: // 账户充值
			((TextView) findViewById(R.id.title_tv)).setText(R.string.recharge_result);
			// Type 1 is the only case with its own title and a success tip. Its button just closes
			// this screen in both outcomes, returning to whatever activity lies beneath.
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.recharge_success);
				payTipTxt.setVisibility(View.VISIBLE);
				payTipTxt.setText(R.string.recharge_success_tip);
			}else{
				payStatusTxt.setText(R.string.recharge_error);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
			}
			payBtn.setText(R.string.continue_recharge);
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			break;
		case 2: // 保险购买
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.pay_success1);
				// INVISIBLE rather than GONE keeps the tip's space, so the button does not move
				// up.
				payTipTxt.setVisibility(View.INVISIBLE);
				payBtn.setText(R.string.check_insure);
			}else{
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(errCode == SUCCESS){
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						// With NEW_TASK and CLEAR_TOP, an AutoInsurance instance already in the
						// task is brought forward and the activities above it are closed.
						Intent intent = new Intent(mContext, AutoInsurance.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("BuyGoodsThirdSurance", "BuyGoodsThirdSurance");
						startActivity(intent);
					}
					// finish runs in both outcomes, so on failure the continue-pay button only
					// returns to the screen underneath.
					finish();
				}
			});
			break;
			
		case 3: // 团购
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				// Uses the same order-list label as type 5, but the button opens the
				// group-purchase order list.
				payBtn.setText(R.string.order_list);
			}else{
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(errCode == SUCCESS){
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, GroupPurchaseOrderList.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
			
		case 4: // 抢单
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				// On success the button opens GrabSingleList and on failure it only closes this
				// screen.
				payBtn.setText(R.string.grab_list);
			}else{
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(errCode == SUCCESS){
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, GrabSingleList.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
			
		case 5: // 商品订单
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				payBtn.setText(R.string.order_list);
			}else{
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(errCode == SUCCESS){
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, OrderListActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
			
		case 6: // 预付充值
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				// On success the button is labelled to recharge again and reopens PrepaidRecharge,
				// clearing any activities above it.
				payBtn.setText(R.string.continue_recharge);
			}else{
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(errCode == SUCCESS){
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, PrepaidRecharge.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
			
		case 7: // 加油卡充值
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				// Types 7 and 10 share the recharge-record label but open different record lists.
				payBtn.setText(R.string.recharge_record);
			}else{
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(errCode == SUCCESS){
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, Gasolin_Recharge_Records.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
		case 10: // ETC充值
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if(errCode == SUCCESS){
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				payBtn.setText(R.string.recharge_record);
			}else{
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if(errCode == CANCEL){
					payTipTxt.setText(R.string.pay_error_cancel);
				}else if(errCode == ERROR){
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(errCode == SUCCESS){
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, ETC_Recharge_Records.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
			
		case 11: // 润滑油订单
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if (errCode == SUCCESS) {
                // Runs as soon as the success state is shown, not on click, and passes the fully
                // qualified class name, while every other removeActivity call here passes a simple
                // name.
                MyApplication.getInstance().removeActivity(LubeOrderWriter.class.getName());
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				payBtn.setText("查看订单");
			} else {
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if (errCode == CANCEL) {
					payTipTxt.setText(R.string.pay_error_cancel);
				} else if (errCode == ERROR) {
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Unlike the other cases, this sets no intent flags.
					if (errCode == SUCCESS) {
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						// PayEntryActivity.this is the same instance as mContext.
						Intent intent = new Intent(PayEntryActivity.this, LubeOrderList.class);
                        startActivity(intent);
					}
					finish();
				}
			});
			break;
		// Case 9 comes after case 11 in the switch, which has no effect on which case matches.
		case 9: // ETC卡申请
			((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
			if (errCode == SUCCESS) {
				payStatusTxt.setText(R.string.pay_success1);
				payTipTxt.setVisibility(View.INVISIBLE);
				// Like type 11, this label is a literal string rather than a string resource.
				payBtn.setText("查看申请记录");
			} else {
				payStatusTxt.setText(R.string.pay_error1);
				payTipTxt.setVisibility(View.VISIBLE);
				if (errCode == CANCEL) {
					payTipTxt.setText(R.string.pay_error_cancel);
				} else if (errCode == ERROR) {
					payTipTxt.setText(R.string.pay_error_other);
				}
				payBtn.setText(R.string.continue_pay);
			}
			payBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (errCode == SUCCESS) {
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, EtcApplicationRecordActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
					finish();
				}
			});
			break;
		default:
			break;
		}
	}
	
	/**
	 * onCreate calls this only when errCode is SUCCESS and mInterfaceType is 3 or 7. With any
	 * other code, no bonus text or button listener would be set.
	 */
	private void initData2(final int errCode){
		((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
		
		if(errCode == SUCCESS){
			// Example: groupYdb 12 with groupExpenses 3.5 shows both amounts, the subsidy
			// formatted by Utils.get2Decimal; with groupExpenses 0 only the 12 coins appear.
			// fromHtml turns the font tags into colored spans.
			if(groupExpenses >= 0.01){
				groupYdbTxt.setText(Html.fromHtml("获赠<font color = #ff5001>" + groupYdb + 
						"</font>元驿币，<font color = #ff5001>" + Utils.get2Decimal(groupExpenses) + "</font>元专项补贴费"));
			}else{
				groupYdbTxt.setText(Html.fromHtml("获赠<font color = #ff5001>" + groupYdb + "</font>元驿币"));
			}
			// The coin button works the same for both types and opens IntegralList, closing any
			// activities above an existing instance.
			groupYdbBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
					Intent intent = new Intent(mContext, IntegralList.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
				}
			});
			switch (mInterfaceType) {
			case 3: // 团购
				// Type 3 keeps the check button's label from the layout, while type 7 relabels it
				// before wiring.
				groupCheckBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
						Intent intent = new Intent(mContext, GroupPurchaseOrderList.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				});
				break;
				
				case 7: // 加油卡充值
					groupCheckBtn.setText(R.string.recharge_record);
					groupCheckBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, Gasolin_Recharge_Records.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
						}
					});
					break;

			// onCreate only routes types 3 and 7 here, so this branch leaves the check button
			// without a listener.
			default:
				break;
			}
		}
	}
}
