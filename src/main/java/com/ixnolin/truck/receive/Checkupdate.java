package com.ixnolin.truck.receive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnSendResultListener;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.uitls.LogUtil;

import java.util.List;

public class Checkupdate extends BroadcastReceiver {

	@Override
	public void onReceive(final Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			// 启动这个Receiver之后调用AlarmManager
			setAlarmTime(context, 1L);
		}

		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();

		LogUtil.d("WebSocketCall", "onReceive------Checkupdate");
		if (!TextUtils.isEmpty(MyApplication.getInstance().getShippingNoteNumber())) {
			ShippingNoteInfo shippingNoteNumberEntity = new ShippingNoteInfo();
			shippingNoteNumberEntity.setShippingNoteNumber(MyApplication.getInstance().getShippingNoteNumber());// 运单号
			shippingNoteNumberEntity.setSerialNumber(MyApplication.getInstance().getSerialNumber());// 物流详细信息序列号
			ShippingNoteInfo[] shipping = { shippingNoteNumberEntity };
			LocationOpenApi.send(context, MyApplication.getInstance().getVehicleNumber(), MyApplication.getInstance()
					.getDriverName(), "", shipping, new OnSendResultListener() {
				@Override
				public void onSuccess(List<ShippingNoteInfo> obsoletes) {
					Log.i("maint", "LocationOpenApi.send onSuccess---");
				}

				@Override
				public void onFailure(String shippingNoteString, String message, List<ShippingNoteInfo> obsoletes) {
					Log.i("maint", "LocationOpenApi.send onFailure---" + shippingNoteString + ":::" + message);
				}
			});
		}

	}

	private void setAlarmTime(Context context, long timeInMillis) {
		System.out.println("设置闹钟");
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent();
		intent.setAction("android.alarm.demo.action");
		intent.putExtra("msg", "简单消息");
		ComponentName comp = new ComponentName("com.ixnolin.truck", "com.ixnolin.truck.receive.Checkupdate");
		intent.setComponent(comp);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		am.setRepeating(AlarmManager.RTC_WAKEUP, timeInMillis, MyApplication.getInstance().getUploadTime(), sender);

	}
}
