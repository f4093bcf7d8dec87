package com.ixnolin.truck.receive;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.Message;
import com.ixnolin.truck.insurance.AutoInsurance;
import com.ixnolin.truck.insurance.goods.cont.GoodsContInsuranceDetails;
import com.ixnolin.truck.insurance.goods.cont.OwnerInsuranceDetailActivity;
import com.ixnolin.truck.insurance.goods.life.GoodsLifeInsuranceDetails;
import com.ixnolin.truck.insurance.goods.picc.GoodsInsuranceDetails;
import com.ixnolin.truck.insurance.personal.life.BuyPersonalInsuranceLifeDetails;
import com.ixnolin.truck.map.HomePageActivity;
import com.ixnolin.truck.map.grouppurchase.GroupPurchaseOrderList;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.TTSController;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.AccountManagementActivity;
import com.ixnolin.truck.user.BFTIncomeStatementList;
import com.ixnolin.truck.user.Gasolin_Recharge_Records;
import com.ixnolin.truck.user.GrabSingleList;
import com.ixnolin.truck.user.IncomeStatementDetails;
import com.ixnolin.truck.user.OrderDetails;
import com.ixnolin.truck.user.OrderListActivity;
import com.ixnolin.truck.user.PrepaidRechargeResult;
import com.ixnolin.truck.user.ProtectPayPass;
import com.ixnolin.truck.user.SplashActivity;
import com.ixnolin.truck.wxapi.WXPayEntryActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * 
 * 如果不定义这个 Receiver，则： 1) 默认用户会打开主界面 2) 接收不到自定义消息
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	public static final String ADD_WAYBILL = "addWaybill";
	public static final String CONSIGNOR_CONFIRM_ORDER = "consignorConfirmOrder";
	public static final String CONSIGNOR_CANCEL_ORDER = "consignorCancelOrder";
	public static final String ADD_WAYBILL_ORDER = "addWaybillOrder";
	public static final String CONSIGNOR_CONFIRM_LOAD = "consignorConfirmLoad";
	public static final String CONSIGNOR_CONFIRM_ARRIVED = "consignorConfirmArrived";
	public static final String ADDMALLORDER = "addMallOrder";
	public static final String SEND_TRUCKLINES_INFO = "sendTruckLinesInfo";
	public static final String INSURANCE = "insure";
	public static final String CREDIT = "credit";
	public static final String INVITE_AD_NOTICE = "credit";//发广告

	public static final String MOBILEFEE = "mobileFee";//手机充值
	public static final String BALANCE = "balance";//结算
	public static final String INSURANCE_NOTICE = "insuranceNotice";
	public static final String MERCHANT_SCAN_PAY_HANDLE_SERVICE = "merchantScanPayHandleService";//微信极光推送

	public static String BILLID = "billId";
	public static final String INSURETYPE = "insureType";
	public static final String INSUREID = "insureId";
	public static final String CCBSTATEMENTNOTE = "ccbstatementnote";//建行对账通知
	public static final String CCBSIGNNOTE = "ccbsignnote";//建行修改签约姓名通知
	public static final String CARDRHJPUSH = "cardRhJpush";//交易通知	

	public static final String BALANCE_ID = "balanceId";
	public static final String CREDIT_ID = "dataId";

	private String action;
	private String billId;
	private String orderNo;
	Bundle bundle;


	@Override
	public void onReceive(Context context, Intent intent) {
		bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		Log.d(TAG, "[MyReceiver] onReceive - " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		TTSController ttsController = TTSController.getTTSController(context);

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			String string = (bundle.getString(JPushInterface.EXTRA_EXTRA));
			Log.d("String_JPush", string);
			JSONObject object = null;
			try {
				object = new JSONObject(string);
				action = object.getString("action");
				if (object.has("billId")) {
					billId = object.getString("billId");
				}
				if (object.has("orderNo")) {
					orderNo = object.optString("orderNo");
				}
				
				if (action.equals(ADD_WAYBILL)) {
					Message message = new Message(2);
					message.setValue(billId);
					message.id = notifactionId;
					ttsController.speak("您有新货源到了");
					EventBus.getDefault().post(message);
				} else if (action.equals(CONSIGNOR_CONFIRM_ORDER) || action.equals(CONSIGNOR_CANCEL_ORDER)) {
					// 收到时无需处理
				} else if (action.equals(ADDMALLORDER)) {
					Log.d("ADDMALLORDER", action);
					Message message = new Message(1);
					message.setValue(billId);
					EventBus.getDefault().post(message);
					System.out.println("ADDMALLORDER");
				} else if (action.equals(MOBILEFEE) || action.equals(SEND_TRUCKLINES_INFO) || action.equals(INSURANCE)
						|| action.equals(BALANCE)) {
					// 收到时无需处理
				} else if (isAuthStep(action)) {
					EventBus.getDefault().post(object);
					System.out.println("认证");
				} else if (action.equals(CONSIGNOR_CONFIRM_LOAD)) {
					Message message = new Message(3);
					message.setValue("您的订单货主已完成装货，等待您确认");
					message.orderNo = orderNo;
					EventBus.getDefault().post(message);
				} else if (action.equals(CONSIGNOR_CONFIRM_ARRIVED)) {
					Message message = new Message(3);
					message.setValue("您的订单货主已确认货物送达，等待您确认");
					message.orderNo = orderNo;
					ttsController.speak("货主已确认送达请评价货主完成订单");
					EventBus.getDefault().post(message);
				} else if (action.equals(ADD_WAYBILL_ORDER)) {
					Message message = new Message(3);
					message.setValue("需要您确认运输协议和完成装货");
					message.orderNo = orderNo;
					ttsController.speak("您的抢单成功请在我的订单中查询");
					EventBus.getDefault().post(message);
				}else if (action.equals(MERCHANT_SCAN_PAY_HANDLE_SERVICE)) {
					Message message = new Message(4);		
					EventBus.getDefault().post(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			openNotification(context, bundle);
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}

	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// 首页在前台时把自定义消息转发出去
	private void processCustomMessage(Context context, Bundle bundle) {
		if (HomePageActivity.isForeground) {
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			System.out.println("messge" + message);
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
			Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			msgIntent.putExtra("message", message);
			if (!ExampleUtil.isEmpty(extras)) {
				try {
					JSONObject extraJson = new JSONObject(extras);
					String billId = extraJson.optString("billId");
					System.out.println("billId:" + billId);
					if (extraJson.length() > 0 && extras != null) {
						msgIntent.putExtra("extras", extras);
					}
				} catch (JSONException e) {

				}

			}
			context.sendBroadcast(msgIntent);
		}
	}

	// 是否在后台运行
	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Log.i("后台", appProcess.processName);
					return true;
				} else {
					Log.i("前台", appProcess.processName);
					return false;
				}
			}
		}
		return false;
	}

	public static void openNotification(Context context, Bundle bundle) {
		String string = bundle.getString(JPushInterface.EXTRA_EXTRA);
		String billId = "";
		String action = "";
		String insureType = "";
		String insureId = "";
		String balanceId = "";
		String dataId = "";
		Log.d("action", string);
		JSONObject object;
		String orderNo = "";

		try {
			object = new JSONObject(string);

			if (object.has("billId")) {
				billId = object.getString("billId");
			}
			if (object.has("action")) {
				action = object.getString("action");
			}
			if (object.has("insureType")) {
				insureType = object.getString("insureType");
			}
			if (object.has("insureId")) {
				insureId = object.getString("insureId");
			}
			if (object.has("balanceId")) {
				balanceId = object.getString("balanceId");
			}
			if (object.has("dataId")) {
				dataId = object.getString("dataId");
			}

			orderNo = object.optString("orderNo");

		} catch (Exception e) {
			return;
		}
		Log.d("action:", action);
		if (Utils.isAppAlive(context, "com.ixnolin.truck")) {
			System.out.println("app进程存活");

			Intent intent = new Intent(context, HomePageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (ADD_WAYBILL.equals(action)) {// 跳转到抢单页面
				Intent intent1 = new Intent(context, GrabSingleList.class);
				intent1.putExtra("addWaybill", string);
				context.startActivities(new Intent[] { intent, intent1 });
			} else if (ADD_WAYBILL_ORDER.equals(action) || CONSIGNOR_CONFIRM_ORDER.equals(action) || CONSIGNOR_CANCEL_ORDER.equals(action)
					|| CONSIGNOR_CONFIRM_LOAD.equals(action) || CONSIGNOR_CONFIRM_ARRIVED.equals(action)) {
				Intent intent1 = new Intent(context, OrderListActivity.class);
				if (!TextUtils.isEmpty(orderNo)) {
					intent1 = new Intent(context, OrderDetails.class);
					intent1.putExtra("orderNo", orderNo);
				}
				context.startActivities(new Intent[] { intent, intent1 });
			} else if (ADDMALLORDER.equals(action)) {// 团购订单
				Intent intent1 = new Intent(context, GroupPurchaseOrderList.class);
				context.startActivities(new Intent[] { intent, intent1 });
			} else if (MOBILEFEE.equals(action)) {// 手机充值
				Intent intent1 = new Intent(context, PrepaidRechargeResult.class);
				intent1.putExtra(BILLID, billId);
				intent1.putExtra("success", 1);
				context.startActivities(new Intent[] { intent, intent1 });
			} else if (SEND_TRUCKLINES_INFO.equals(action)) {
				Intent intent1 = new Intent(context, HomePageActivity.class);
				intent1.putExtra("action", 1);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}  else if (MERCHANT_SCAN_PAY_HANDLE_SERVICE.equals(action)) {
				WXPayEntryActivity.setPayType(8);
				Intent intent1 = new Intent(context, WXPayEntryActivity.class);
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent1);
			}
			
			else if (INSURANCE.equals(action)) {// 保险通知
				intoInsuranceDetail(context, intent, insureType, insureId);
			} else if (BALANCE.equals(action)) {// 收入结算

				long balance_id = 0L;
				try {
					balance_id = Long.valueOf(balanceId);
					Intent intent1 = new Intent(context, IncomeStatementDetails.class);
					intent1.putExtra(BALANCE_ID, balance_id);
					context.startActivities(new Intent[] { intent, intent1 });
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			} else if (INVITE_AD_NOTICE.equals(action)) {// 发广告通知

				long dara_id = 0L;
				try {
					dara_id = Long.valueOf(dataId);
					Intent intent1 = new Intent(context, IncomeStatementDetails.class);
					intent1.putExtra(CREDIT_ID, dara_id);
					context.startActivities(new Intent[] { intent, intent1 });
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			} else if (CCBSTATEMENTNOTE.equals(action)) {// 建行对账通知
				try {
					Intent intent1 = new Intent(context, BFTIncomeStatementList.class);
					context.startActivities(new Intent[] { intent, intent1 });
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			else if (CCBSIGNNOTE.equals(action)) {// 建行修改签约姓名通知
				try {
					Intent intent1 = new Intent(context, ProtectPayPass.class);
					context.startActivities(new Intent[] { intent, intent1 });
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}else if (CARDRHJPUSH.equals(action)) {// 交易通知
				
				Intent intent1 = new Intent(context, Gasolin_Recharge_Records.class);
				context.startActivities(new Intent[] { intent, intent1 });			
			}
			else if (INSURANCE_NOTICE.equals(action)) {// 通知发货人购买保险
				Intent intent1 = new Intent(context, AutoInsurance.class);
				intent1.putExtra("BuyGoodsThirdSurance", "BuyGoodsThirdSurance");
				context.startActivities(new Intent[] { intent, intent1 });
			} else if (isAuthStep(action)) {
				System.out.println("审核通过");
				try {
					String status = object.getString("action");
					String[] statuStrings = status.split("&");
					MyApplication.getUser_2().setIsCheck(Boolean.parseBoolean(statuStrings[0]));
					MyApplication.getUser_2().setAuthStep(Integer.parseInt(statuStrings[1]));
					try {
						MyApplication.getUser_2().setDrivingAuthStep(Integer.parseInt(statuStrings[2]));
						MyApplication.getUser_2().setLinkedCompanyAuth(Integer.parseInt(statuStrings[3]));
					} catch (Exception e) {
						e.printStackTrace();
					}
					Intent intent1 = new Intent(context, AccountManagementActivity.class);
					context.startActivities(new Intent[] { intent, intent1 });
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		} else {
			System.out.println("app进程不存活");
			Intent intent = new Intent(context, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(JPushInterface.EXTRA_EXTRA, string);
			context.startActivity(intent);
		}
	}

	private static boolean isAuthStep(String action) {
		if (TextUtils.isEmpty(action)) {
			return false;
		}
		action = action.toLowerCase();
		return action.contains("true") || action.contains("false") ? true : false;
	}

	private static void intoInsuranceDetail(Context context, Intent intent, String insureType, String insureId) {
		long insure_type = 0, insure_id = 0;
		try {
			insure_type = Long.valueOf(insureType);
			insure_id = Long.valueOf(insureId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		Intent intentGoto = null;
		if (insure_type == 1L) {// 货运保险
			intentGoto = new Intent(context, GoodsInsuranceDetails.class);
			intentGoto.putExtra("insuranceid", insure_id);
		} else if (insure_type == 2L) {// 货运个人人身意外保险
			intentGoto = new Intent(context, GoodsLifeInsuranceDetails.class);
			intentGoto.putExtra("insuranceid", insure_id);
		} else if (insure_type == 3L) {// 货运物流雇主责任险
			intentGoto = new Intent(context, GoodsContInsuranceDetails.class);
			intentGoto.putExtra("insuranceid", insure_id);
		} else if (insure_type == 4L) {// 个人人身意外保险
			intentGoto = new Intent(context, BuyPersonalInsuranceLifeDetails.class);
			intentGoto.putExtra("insuranceid", insure_id);
		} else if (insure_type == 11L) {// 物流雇主责任险
			intentGoto = new Intent(context, OwnerInsuranceDetailActivity.class);
			intentGoto.putExtra("insuranceid", insure_id);
		}
		if (intentGoto == null) {
			return;
		}
		context.startActivities(new Intent[] { intent, intentGoto });
	}
}
