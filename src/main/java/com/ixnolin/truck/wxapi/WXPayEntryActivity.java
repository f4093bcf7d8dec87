/*
 * Shows the outcome of a WeChat payment that comes back through the WeChat open SDK, and sends the
 * user on to the matching screen. onCreate and onNewIntent pass the launching intent to the
 * IWXAPI, which calls onResp. For a pay response, the static mInterfaceType (set earlier through
 * setPayType) decides the next step: either post a WebWxPayEvent and close, or inflate pay_result
 * with findLayout1 and fill it with initData1. A later "wx_group_purchase" broadcast can swap in
 * the pay_result1 layout, filled by initData2 from the values that convertData parses. The static
 * mWXFinishTime, stamped by finishSaveTime, makes a new instance close itself if it is created
 * within one second of the last stamped close.
 */
package com.ixnolin.truck.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.Message;
import com.ixnolin.truck.bean.PayResutlEvent;
import com.ixnolin.truck.bean.event.WebWxPayEvent;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.map.LubeOrderList;
import com.ixnolin.truck.map.LubeOrderWriter;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.pay.PayActivityNew;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.CollectingMoney;
import com.ixnolin.truck.user.ETC_Recharge_Records;
import com.ixnolin.truck.user.Gasolin_Recharge_Records;
import com.ixnolin.truck.user.GrabSingleList;
import com.ixnolin.truck.user.IntegralList;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.PrepaidRecharge;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;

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

	private Context mContext = this;

	/**
	 * Compared against BaseResp.errCode, where 0 means success. Only CANCEL and ERROR pick a
	 * specific tip string, so any other failing code shows the tip view with whatever text the
	 * layout already holds.
	 */
	private final int SUCCESS = 0;
	private final int ERROR = -1;
	private final int CANCEL = -2;

	private BroadcastReceiver mBroadcastReceiver;
	/**
	 * Static, so it keeps the last "data" extra across instances; convertData reads it right after
	 * the receiver stores it.
	 */
	private static String successData;

	/**
	 * Both stay 0 until convertData parses a valid pair, and they are never reset. The group
	 * layout appears only when groupYdb > 0 or groupExpenses >= 0.01.
	 */
	private long groupYdb = 0;
	private double groupExpenses = 0;

	/**
	 * Static with a default of 1, so the value from the most recent setPayType call applies to
	 * every later response until it is changed again. It picks the branch in onResp, initData1 and
	 * initData2.
	 */
	private static int mInterfaceType = 1;
	/**
	 * Null until onResp runs, so a group broadcast that arrives before any response is ignored.
	 */
	private BaseResp mResp;

	/**
	 * 上次关闭页面的时间，1秒内再次打开时直接关闭
	 */
	private static long mWXFinishTime;

	/**
	 * Must be called before the payment is started, because onResp reads the stored type only when
	 * the SDK delivers the result.
	 */
	public static void setPayType(int type) {
		mInterfaceType = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If this instance is created less than 1000 ms after the last finishSaveTime, it closes
		// at once; for example, a close stamped at 10,000 and a creation at 10,600 gives 600 <
		// 1000. finish() does not stop onCreate, so the intent is still handled below, and the new
		// stamp pushes the one-second window forward.
		long currentTime = System.currentTimeMillis();
		Log.e(TAG, "onPayFinish, currentTime " + currentTime + ", finishTime" + mWXFinishTime);

		if (currentTime - mWXFinishTime < 1000) {
			finishSaveTime();
		}

		Log.e(TAG, "onPayFinish, onCreate task id = " + getTaskId());
		// handleIntent parses the SDK result carried by the intent and calls back onReq or onResp
		// on this activity.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);

		// The receiver removes the sticky copy of the broadcast before acting on it. It swaps
		// layouts only for a successful pay response of type 3 or 7 that carries a gift. For
		// example, data "20|3.5" gives groupYdb 20, and with errCode 0 and type 3 the group layout
		// replaces the first one; "0|0.005" meets neither threshold, so the first layout stays.
		IntentFilter filter = new IntentFilter("wx_group_purchase");
		mBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				context.removeStickyBroadcast(intent);
				String action = intent.getAction();
				if (TextUtils.isEmpty(action)) {
					return;
				}

				if (action.equals("wx_group_purchase")) {
					if (mResp != null && mResp.getType() == 5) {//微信支付
						successData = intent.getStringExtra("data");
						convertData();
						if (mResp.errCode == 0 && (groupYdb > 0 || groupExpenses >= 0.01) && (mInterfaceType == 3 || mInterfaceType == 7)) {
							findLayout2();
							initData2(mResp.errCode);
						}
					}
				}
			}
		};
		registerReceiver(mBroadcastReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate; skipping it would leak the receiver
		// past this activity.
		unregisterReceiver(mBroadcastReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so a later getIntent returns the newest SDK result rather
		// than the one that first created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
		Log.e(TAG, "onPayFinish, onNewIntent task id = " + getTaskId());
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.e("wxbug", "onPayFinish, errCode = " + resp.errCode);
		// Stored before the type check, so the receiver sees the latest response of any type and
		// checks the type again itself.
		mResp = resp;
		if (resp.getType() == 5) {//微信支付
			// Type 13 shows no result screen: success posts WebWxPayEvent(1, ""), any failure
			// posts code 2 with the SDK's errStr, and then the activity closes.
			if (mInterfaceType == 13) {
				if (resp.errCode == 0) {
					EventBus.getDefault().post(new WebWxPayEvent(1, ""));
				} else {
					EventBus.getDefault().post(new WebWxPayEvent(2, resp.errStr));
				}
				finish();
				return;
			}

			// findLayout1 must run first, because initData1 uses the views it assigns and looks up
			// title_tv in the content it sets.
			findLayout1();
			initData1(resp.errCode);
			// Type 7 success also posts Message(5), in addition to showing the result screen.
			if (resp.errCode == 0 && mInterfaceType == 7) {
				Message message = new Message(5);
				EventBus.getDefault().post(message);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Also reached from the back arrow in both layouts. Besides finishing, it drops
		// PayActivityNew from the application's activity registry and stamps the close time.
		super.onBackPressed();
		MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
		finishSaveTime();
	}

	/**
	 * The stamp is what the next onCreate compares against; closing with a plain finish() leaves
	 * the previous stamp in place.
	 */
	private void finishSaveTime() {
		finish();
		mWXFinishTime = System.currentTimeMillis();
	}

	// successData 格式: ydb + "|" + 补贴费
	private void convertData() {
		// Leaves groupYdb and groupExpenses untouched on empty data or fewer than two parts. Parts
		// after the second are ignored, so "12|0.5|x" yields 12 and 0.5. The pipe is escaped
		// because split takes a regular expression.
		if (TextUtils.isEmpty(successData)) {
			return;
		}

		String[] datas = successData.split("\\|");
		if (datas.length < 2) {
			return;
		}

		// Long.valueOf rejects "12.0". If the first part parses but the second throws, groupYdb
		// keeps its new value while groupExpenses keeps its old one.
		try {
			groupYdb = Long.valueOf(datas[0]);
			groupExpenses = Double.valueOf(datas[1]);
			System.out.println("successData = " + successData + "    groupYdb = " + groupYdb + "    groupExpenses = " + groupExpenses);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call inflates a fresh view tree and makes it the content, so the view fields always
	 * point at the latest screen.
	 */
	private void findLayout1() {
		payLayout1 = View.inflate(this, R.layout.pay_result, null);
		backBtn = (ImageView) payLayout1.findViewById(R.id.back_btn);
		payStatusImg = (ImageView) payLayout1.findViewById(R.id.img_pay_status);
		payStatusTxt = (TextView) payLayout1.findViewById(R.id.txt_pay_status);
		payTipTxt = (TextView) payLayout1.findViewById(R.id.txt_pay_tip);
		payBtn = (Button) payLayout1.findViewById(R.id.btn_pay);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		setContentView(payLayout1);
	}

	/**
	 * Reassigns backBtn, payStatusImg and payStatusTxt to the new views, but leaves payTipTxt and
	 * payBtn pointing at the detached first layout.
	 */
	private void findLayout2() {
		payLayout2 = View.inflate(this, R.layout.pay_result1, null);
		backBtn = (ImageView) payLayout2.findViewById(R.id.back_btn);
		payStatusImg = (ImageView) payLayout2.findViewById(R.id.img_pay_status);
		payStatusTxt = (TextView) payLayout2.findViewById(R.id.txt_pay_status);
		groupYdbTxt = (TextView) payLayout2.findViewById(R.id.txt_group_ydb);
		groupTipTxt = (TextView) payLayout2.findViewById(R.id.txt_group_tip);
		groupCheckBtn = (Button) payLayout2.findViewById(R.id.btn_group_check);
		groupYdbBtn = (Button) payLayout2.findViewById(R.id.btn_group_ydb);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		setContentView(payLayout2);
	}

	/**
	 * errCode is final so the click listeners can capture it. Types not listed here, such as 9 or
	 * 12, get only the status image. Type 13 never reaches this method.
	 */
	private void initData1(final int errCode) {
		if (errCode == 0) {
			payStatusImg.setImageResource(R.mipmap.payment_result_ok);
		} else {
			payStatusImg.setImageResource(R.mipmap.payment_result_ng);
		}
		switch (mInterfaceType) {
			case 1:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.recharge_result);
				// Type 1 uses recharge wording, and its button only closes the screen, whatever
				// the outcome.
				if (errCode == 0) {
					payStatusTxt.setText(R.string.recharge_success);
					payTipTxt.setVisibility(View.VISIBLE);
					payTipTxt.setText(R.string.recharge_success_tip);
				} else {
					payStatusTxt.setText(R.string.recharge_error);
					payTipTxt.setVisibility(View.VISIBLE);
					if (errCode == CANCEL) {
						payTipTxt.setText(R.string.pay_error_cancel);
					} else if (errCode == ERROR) {
						payTipTxt.setText(R.string.pay_error_other);
					}
				}
				payBtn.setText(R.string.continue_recharge);
				payBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						finishSaveTime();
					}
				});
				break;

			case 2:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				// On success the button leads to the insurance screen, and a map keyed by
				// InsuranceCommit.INSURANCE_COMMIT with a null value is posted on the EventBus.
				if (errCode == 0) {
					payStatusTxt.setText(R.string.pay_success1);
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText(R.string.check_insure);

					if (2 == mInterfaceType) {
						Map map = new HashMap<>();
						map.put(InsuranceCommit.INSURANCE_COMMIT, null);
						EventBus.getDefault().post(map);
					}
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
					public void onClick(View view) {
						// On success the payment page is dropped from the registry and the
						// insurance page is opened with the extra it checks; on failure the button
						// just closes this screen.
						if (errCode == 0) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, AutoInsurance.class);
							//清空目标页面之上的Activity的所有页面
							intent.setFlags(335544320);
							intent.putExtra("BuyGoodsThirdSurance", "BuyGoodsThirdSurance");
							startActivity(intent);
						}
						finishSaveTime();
					}
				});
				break;
			case 3:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				if (errCode == 0) {
					payStatusTxt.setText(R.string.pay_success1);
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText(R.string.order_list);
					//支付成功后关闭订单列表
					MyApplication.getInstance().removeActivity(
							GroupPurchaseOrderList.class.getSimpleName());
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
					public void onClick(View view) {
						// Cases 3 to 6 follow the same pattern: on success remove PayActivityNew
						// and open the listed screen with the same flags; in every case the close
						// time is stamped.
						if (errCode == 0) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, GroupPurchaseOrderList.class);
							intent.setFlags(335544320);
							startActivity(intent);
						}
						finishSaveTime();
					}
				});
				break;

			case 4:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				if (errCode == 0) {
					payStatusTxt.setText(R.string.pay_success1);
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText(R.string.grab_list);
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
					public void onClick(
							View view) {
						if (errCode == 0) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, GrabSingleList.class);
							intent.setFlags(335544320);
							startActivity(intent);
						}
						finishSaveTime();
					}
				});
				break;

			case 5:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				if (errCode == 0) {
					payStatusTxt.setText(R.string.pay_success1);
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText(R.string.order_list);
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
					public void onClick(View view) {
						if (errCode == 0) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, OrderListActivity.class);
							intent.setFlags(335544320);
							startActivity(intent);
						}
						finishSaveTime();
					}
				});
				break;

			case 6:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				if (errCode == 0) {
					payStatusTxt.setText(R.string.pay_success1);
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText(R.string.continue_recharge);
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
					public void onClick(View view) {
						if (errCode == 0) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, PrepaidRecharge.class);
							intent.setFlags(335544320);
							startActivity(intent);
						}
						finishSaveTime();
					}
				});
				break;

			case 7:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				if (errCode == 0) {
					payStatusTxt.setText(R.string.pay_success1);
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText(R.string.recharge_record);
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
					public void onClick(View view) {
						if (errCode == 0) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, Gasolin_Recharge_Records.class);
							intent.setFlags(335544320);
							startActivity(intent);
						}
						// Types 7, 8, 10 and 11 close with plain finish(), so no close time is
						// recorded and a reopen within one second is not suppressed.
						finish();
					}
				});
				break;

			case 8:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				if (errCode == 0) {
					// Type 8 success posts Message(4) as soon as the result is shown, not when the
					// button is clicked.
					payStatusTxt.setText("货款支付成功");
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText("完成");
					Message message = new Message(4);
					EventBus.getDefault().post(message);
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
					public void onClick(View view) {
						if (errCode == 0) {
							// On success the CollectingMoney instance found in the application
							// registry is closed as well.
							MyApplication.getInstance().getActivity(CollectingMoney.class.getName()).finish();
						}
						finish();
					}
				});
				break;

			case 10:
				((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
				if (errCode == 0) {
					payStatusTxt.setText(R.string.pay_success1);
					payTipTxt.setVisibility(View.INVISIBLE);
					payBtn.setText(R.string.recharge_record);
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
					public void onClick(View view) {
						if (errCode == 0) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, ETC_Recharge_Records.class);
							intent.setFlags(335544320);
							startActivity(intent);
						}
						finish();
					}
				});
				break;
			case 11:
				( (TextView) findViewById( R.id.title_tv ) ).setText( R.string.pay_result );
				if( errCode == 0 ) {
					// Unlike the other cases, type 11 removes the order writer and the payment
					// page while the success result is being shown, and posts a PayResutlEvent
					// with code 1 at the same time.
					MyApplication.getInstance().removeActivity(LubeOrderWriter.class.getName());
					MyApplication.getInstance().removeActivity(PayActivityNew.class.getSimpleName());
					payStatusTxt.setText( R.string.pay_success1 );
					payTipTxt.setVisibility( View.INVISIBLE );
					payBtn.setText("查看订单");
					PayResutlEvent payResult = new PayResutlEvent();
					payResult.code = 1;
					EventBus.getDefault().post(payResult);
				} else {
					payStatusTxt.setText( R.string.pay_error1 );
					payBtn.setText( R.string.continue_pay );
					payTipTxt.setVisibility( View.VISIBLE );
					if( errCode == CANCEL ) {
						payTipTxt.setText( R.string.pay_error_cancel );
					} else if( errCode == ERROR ) {
						payTipTxt.setText( R.string.pay_error_other );
					}
				}
				payBtn.setOnClickListener( new View.OnClickListener() {

					@Override
					public void onClick( View arg0 ) {
						if( errCode == 0 ) {
							// Opened without the clearing flags that the other cases use.
							Intent intent = new Intent(WXPayEntryActivity.this , LubeOrderList.class);
							startActivity(intent);
						}
						finish();
					}
				} );
				break;

			default:
				break;
		}
	}

	/**
	 * Expects findLayout2 to have run first. The caller only invokes it with errCode 0, and it
	 * sets nothing for any other code. The subsidy part is shown only from 0.01 upward; groupYdb
	 * 20 with groupExpenses 0.004 shows the gift amount alone.
	 */
	private void initData2(int errCode) {
		((TextView) findViewById(R.id.title_tv)).setText(R.string.pay_result);
		if (errCode == 0) {
			if (groupExpenses >= 0.01) {
				groupYdbTxt.setText(Html.fromHtml("获赠<font color = #ff5001>" + groupYdb + "</font>元驿币，<font color = #ff5001>" + Utils.get2Decimal(groupExpenses) + "</font>元专项补贴费"));
			} else {
				groupYdbTxt.setText(Html.fromHtml("获赠<font color = #ff5001>" + groupYdb + "</font>元驿币"));
			}

			// This button opens IntegralList for both types and stamps the close time.
			groupYdbBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					MyApplication.getInstance().removeActivity(
							PayActivityNew.class.getSimpleName());
					Intent intent = new Intent(mContext, IntegralList.class);
					intent.setFlags(335544320);
					startActivity(intent);
					finishSaveTime();
				}
			});

			// Only types 3 and 7 are handled, which matches the receiver's condition. Type 3 keeps
			// the button label from the layout, while type 7 relabels it.
			switch (mInterfaceType) {
				case 3:
					groupCheckBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							// The old group order list is removed from the registry before a fresh
							// one is started.
							MyApplication.getInstance().removeActivity(
									GroupPurchaseOrderList.class.getSimpleName());
							Intent intent = new Intent(mContext, GroupPurchaseOrderList.class);
							intent.setFlags(335544320);
							startActivity(intent);
							finishSaveTime();
						}
					});
					break;
				case 7:
					groupCheckBtn.setText(R.string.recharge_record);
					groupCheckBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							MyApplication.getInstance().removeActivity(
									PayActivityNew.class.getSimpleName());
							Intent intent = new Intent(mContext, Gasolin_Recharge_Records.class);
							intent.setFlags(335544320);
							startActivity(intent);
							finish();
						}
					});
					break;
			}
		}
	}
}
