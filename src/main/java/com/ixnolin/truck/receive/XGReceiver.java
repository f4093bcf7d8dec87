/*
 * Receives Tencent XG push callbacks and turns shown notifications into in-app events. When a
 * notification is displayed, onNotifactionShowedResult stores a timestamped XGNotification through
 * NotificationService and then passes the result to sendMessage. sendMessage rewrites the
 * key=value custom content into JSON, reads its action, and posts either a Message or the raw
 * JSONObject on the default EventBus. The register, unregister, tag, click and pass-through
 * callbacks only build a status text and log it. The billId and orderNo fields carry state from
 * one sendMessage call to the next on the same receiver instance.
 */
package com.ixnolin.truck.receive;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ixnolin.truck.bean.Message;
import com.ixnolin.truck.bean.XGNotification;
import com.ixnolin.truck.uitls.NotificationService;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class XGReceiver extends XGPushBaseReceiver {
	private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
	public static final String LogTag = "TPushReceiver";
	private String action;
	public static String BILLID = "billId";
	/**
	 * Assigned only when a payload contains a billId key. A payload without one reuses whatever
	 * value an earlier message left on this instance, or null if there was none.
	 */
	private String billId;
	/**
	 * Follows the same rule as billId: it keeps its previous value when the payload has no orderNo
	 * key.
	 */
	private String orderNo;
	Bundle bundle;
	/** 邀请广告推送 */
	public static final String INVITE_AD_NOTICE = "credit";
	/**
	 * Holds the same string as INVITE_AD_NOTICE.
	 */
	public static final String CREDIT = "credit";
	/** 贷款信息Id */
	public static final String CREDIT_ID = "dataId";
	public static final String CONSIGNOR_CONFIRM_ORDER = "consignorConfirmOrder";
	public static final String CONSIGNOR_CANCEL_ORDER = "consignorCancelOrder";
	/** 货主确认货物送达 */
	public static final String CONSIGNOR_CONFIRM_ARRIVED = "consignorConfirmArrived";
	/** 添加运单 */
	public static final String ADD_WAYBILL = "addWaybill";
	/** 商城提示 */
	public static final String ADDMALLORDER = "addMallOrder";
	/** 开通短信推送 (不展示) */
	public static final String MOBILEFEE = "mobileFee";
	/** 通知货运路线 (不展示) */
	public static final String SEND_TRUCKLINES_INFO = "sendTruckLinesInfo";
	/** 开通保险推送 (不展示) */
	public static final String INSURANCE = "insure";
	/** 余额提醒 (不展示) */
	public static final String BALANCE = "balance";
	/** 需要确认运输协议和完成装货 */
	public static final String ADD_WAYBILL_ORDER = "addWaybillOrder";
	/** 货主确认完成装货 */
	public static final String CONSIGNOR_CONFIRM_LOAD = "consignorConfirmLoad";

	public static final String CCBSIGNNOTE = "ccbsignnote";
	public static final String CCBSTATEMENTNOTE = "ccbstatementnote";
	public static final String INSUREID = "insureId";
	public static final String INSURANCE_NOTICE = "insuranceNotice";
	public static final String INSURETYPE = "insureType";
	public static final String BALANCE_ID = "balanceId";
	public static final String CARDRHJPUSH = "cardRhJpush";

	/** 商家扫码付款提醒 */
	public static final String MERCHANT_SCAN_PAY_HANDLE_SERVICE = "merchantScanPayHandleService";

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
		// Either argument being null ends the callback, so nothing is stored and no event is
		// posted.
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		// 创建 Notification 的实体对象
		XGNotification notific = new XGNotification();
		notific.setMsg_id(notifiShowedRlt.getMsgId());
		notific.setTitle(notifiShowedRlt.getTitle());
		notific.setContent(notifiShowedRlt.getContent());
		notific.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
		notific.setActivity(notifiShowedRlt.getActivity());
		// The record's update time is the local time at which the callback ran, formatted as
		// yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String date = sdf2.format(Calendar.getInstance().getTime());
		notific.setUpdate_time(date);
		// The record is saved before sendMessage runs, so it is kept even when the custom content
		// later fails to parse.
		NotificationService.getInstance(context)
				.save(notific);
		Log.d("XGReceiver", "+++++++++++展示通知的回调" + notifiShowedRlt.getCustomContent());
		sendMessage(notifiShowedRlt);

	}

	/**
	 * Converts the custom content to JSON and picks a branch by exact match on action. The
	 * branches are tested top to bottom, and the first match wins. Several actions are matched on
	 * purpose with empty bodies, so they post nothing.
	 */
	private void sendMessage(final XGPushShowedResult notifiShowedRlt) {
		try {
			// 把 key=value&key=value 形式的自定义内容拼成 JSON
			String tmp1 = notifiShowedRlt.getCustomContent().replace("?", ",");
			// "&," is collapsed before lone "&" is replaced, so the two steps do not produce an
			// empty key between two commas.
			String tmp2 = tmp1.replace("&,", ",");
			String tmp3 = tmp2.replace("&", ",");
			String tmp4 = tmp3.replace("{", "{\"");
			String tmp5 = tmp4.replace("}", "\"}");
			String tmp6 = tmp5.replace("=", "\":\"");
			String tmp7 = tmp6.replace(",", "\",\"");
			System.out.println(tmp7);
			JSONObject jsonObject = new JSONObject(tmp7);
			Log.d("LC", "jsonObject" + jsonObject.toString());
			// The action key is required. If it is missing, getString throws JSONException, and
			// nothing is posted.
			action = jsonObject.getString("action");
			if (jsonObject.has("billId")) {
				billId = jsonObject.getString("billId");
			}
			if (jsonObject.has("orderNo")) {
				orderNo = jsonObject.optString("orderNo");
			}
			/**
			 * 货主添加运力后，发推送
			 * 货主添加运单后，发推送
			 */
			if (action.equals(ADD_WAYBILL)) {
				// Type code 2 carries billId as its value. Subscribers tell the events apart by
				// this code.
				Message message = new Message(2);
				message.setValue(billId);
				EventBus.getDefault().post(message);
				Log.d("LC", "ADD_WAYBILL" + jsonObject.toString());
				/**
				 * 货主确认或取消订单，不处理
				 */
			} else if (action.equals(CONSIGNOR_CONFIRM_ORDER) || action.equals(CONSIGNOR_CANCEL_ORDER)) {
				
				/**
				 * 商城提示
				 */
			} else if (action.equals(ADDMALLORDER)) {
				Log.d("ADDMALLORDER", action);
				// Type code 1 also carries billId, which may be left over from an earlier message
				// or be null.
				Message message = new Message(1);
				message.setValue(billId);
				EventBus.getDefault().post(message);
				System.out.println("ADDMALLORDER");
				// 司机端的消息
			} else if (action.equals(MOBILEFEE)) {
			} else if (action.equals(SEND_TRUCKLINES_INFO)) {
			} else if (action.equals(INSURANCE)) {
			} else if (action.equals(BALANCE)) {
				/**
				 * 司机认证和账户状态改变
				 */
				} else if (isAuthStep(action)) {
				// This branch is reached only when no exact action above matched. It posts the
				// JSONObject itself, so a subscriber must take JSONObject rather than Message to
				// receive it.
				EventBus.getDefault().post(jsonObject);
				System.out.println("认证");
				/**
				 * 货主确认完成装货
				 */
			} else if (action.equals(CONSIGNOR_CONFIRM_LOAD)) {
				// Type code 3 is shared by three actions, which differ only in the text value.
				// Each one attaches the orderNo read above.
				Message message = new Message(3);
				message.setValue("您的订单货主已完成装货，等待您确认");
				message.orderNo = orderNo;
				EventBus.getDefault().post(message);
			} else if (action.equals(CONSIGNOR_CONFIRM_ARRIVED)) {
				Message message = new Message(3);
				message.setValue("您的订单货主已确认货物送达，等待您确认");
				message.orderNo = orderNo;
				EventBus.getDefault().post(message);
			} else if (action.equals(ADD_WAYBILL_ORDER)) {
				Message message = new Message(3);
				message.setValue("需要您确认运输协议和完成装货");
				message.orderNo = orderNo;
				EventBus.getDefault().post(message);
			} else if (action.equals(MERCHANT_SCAN_PAY_HANDLE_SERVICE)) {
				// Type code 4 is posted with no value set.
				Message message = new Message(4);
				EventBus.getDefault().post(message);
			}
		} catch (JSONException e) {
			// Malformed content and a missing action both end here. They are only logged.
			Log.d("ADD_WAYBILL:LC", e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		// An errorCode of 0 means success. Any other code is appended to the failure text.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	/**
	 * The body is empty, so every caller's status text ends up only in the log.
	 */
	private void show(Context context, String text) {
	}

	@Override
	public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
		// 这里处理通知被点击跳转的地方
		Log.e("XGReceiver", "+++++++++++++++ 通知被点击 跳转到指定页面。");
		// Every notification this app posted is cancelled on any click or clear callback.
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action type 0 means the notification was opened and 2 means it was cleared. Any other
		// type leaves text empty.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		// 获取自定义key-value
		String customContent = message.getCustomContent();
	}

	/**
	 * Matches case-insensitively on substrings. Example: "False" or "xTRUEx" gives true, while
	 * null, an empty string or "approved" gives false.
	 */
	private static boolean isAuthStep(String action) {
		if (TextUtils.isEmpty(action)) return false;
		String lowerAction = action.toLowerCase();
		if (lowerAction.contains("true")
				|| lowerAction.contains("false")) return true;
		return false;
	}

	@Override
	public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// The token is read only on success, that is, when errorCode is 0.
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			String token = message.getToken();
		} else {
			text = message + "注册失败错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	// 消息透传
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取自定义key-value
		String text = "收到消息:" + message.toString();
		String customContent = message.getCustomContent();
		// A null or empty custom content skips parsing. Content that is not a JSON object is
		// caught and only printed.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
					// The value is read only when the key is present and not JSON null, since
					// isNull covers both cases.
					String value = obj.getString("key");

					Log.d(LogTag, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("XGReceiver", "++++++++++++++++透传消息");
		Log.d(LogTag, text);
		show(context, text);
	}

}
