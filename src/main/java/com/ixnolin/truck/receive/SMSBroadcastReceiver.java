package com.ixnolin.truck.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

public class SMSBroadcastReceiver extends BroadcastReceiver {

	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

	
	private static MessageListener mMessageListener;

	@Override
	public void onReceive(Context context, Intent intent) {
		//拦截验证码
		if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
			SmsMessage smsMessage = null;
			Object[] pdusObjects = (Object[]) intent.getExtras().get("pdus");

			for (Object object : pdusObjects) {
				smsMessage = SmsMessage.createFromPdu((byte[]) object);
				String sender = smsMessage.getDisplayOriginatingAddress();
				String content = smsMessage.getDisplayMessageBody();
				
				// 短信末尾四位作为验证码
				if (content != null && content.length() >= 4) {
					String digitalC =content.substring(content.length() - 4,
							content.length());
					// 回传接口
					mMessageListener.onReceived(digitalC);
				}
				abortBroadcast();
			}
		}
	}

	/**
	 * 暴露接口
	 * 
	 * @param mMessageListener
	 */
	public void setOnReceivedMessageListener(MessageListener mMessageListener) {
		SMSBroadcastReceiver.mMessageListener = mMessageListener;
	}

	/**
	 * 自定义接口
	 * 
	 */
	public interface MessageListener {
		public void onReceived(String message);
	}
}
