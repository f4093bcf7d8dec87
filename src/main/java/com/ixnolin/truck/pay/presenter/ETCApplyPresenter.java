/*
 * Pays for an ETC card application from the balance: setData copies identity, vehicle, address and
 * device details from the ArgApplyCardBean into wxObject for truckApplyCardHandleService, and
 * payBalance passes the same bean, the password and payType to the Controller. The handler maps
 * reply codes 0, 1 and 53 to success, other error and wrong password.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.ArgApplyCardBean;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import org.json.JSONException;
import org.json.JSONObject;

public class ETCApplyPresenter extends PayPresenter {
	private Controller mController;
	private String money;
	private ArgApplyCardBean bean;
	/**
	 * Fixed at "1" with no setter; written into wxObject and passed to truckApplyETCCard.
	 */
	private String payType = "1";
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // success
				String message = (String) msg.obj;
				ToastUtil.showToast(mContext, message);
				if(mPayResult!=null){
					// The server text is only toasted; the callback gets an empty string.
					mPayResult.onSuccess("");
				}
				break;
			case 53: // wrong password
				if(mPayResult!=null){
					mPayResult.onFailure(PayResult.Result.PWD_ERROR);
				}
				break;
			case 1: // other error
				String error = (String) msg.obj;
				ToastUtil.showToast(mContext, error);
				if(mPayResult!=null){
					mPayResult.onFailure(PayResult.Result.OTHER_ERROR);
				}
				break;
			default:
				break;
			}
		}
	};
	
	public void setData(Context mContext, ArgApplyCardBean bean, String money){
		this.bean = bean;
		this.money = money;
		try{
			// If money is not a number, mAmount keeps its earlier value and the request is still
			// built.
			this.mAmount = Double.valueOf(money);
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
	
		wxAction="truckApplyCardHandleService";
		wxObject = new JSONObject();
		try {
			wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
			wxObject.put("idCardNumber", bean.idCardNumber);
			wxObject.put("idCardPic1", bean.idCardPic1);
			wxObject.put("idCardPic2", bean.idCardPic2);
			wxObject.put("drivingLicensePic1", bean.drivingLicensePic1);
			wxObject.put("drivingLicensePic2", bean.drivingLicensePic2);
			wxObject.put("mobile", bean.mobile);
			wxObject.put("plateNumber", bean.plateNumber);
			// addressBean and etcDevice are dereferenced here, so both must be set on the bean.
			wxObject.put("receiveName", bean.addressBean.receiveName);
			wxObject.put("receiveMobile", bean.addressBean.receiveMobile);
			wxObject.put("receiveAdress", bean.addressBean.receiveAdress);
			wxObject.put("receiveAdressDtl", bean.addressBean.receiveAdressDtl);
			wxObject.put("driverName", bean.driverName);
			wxObject.put("cardTypeId", bean.etcDevice.getCardTypeId());
			wxObject.put("payType", payType);
			// Sent as the string "true" or "false".
			wxObject.put("isBuyCircleDevice", String.valueOf(bean.etcDevice.isBuyCircleDevice()));
			// cardId is included only when positive; 0 or -1 leave the key out.
			if(bean.cardId >0){
				wxObject.put("cardId", String.valueOf(bean.cardId));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateData(long points) {
		
	}
	
	@Override
	public void payBalance(Context mContext, String password,
			PayResult payResult) {
		mPayResult = payResult;
		if (super.mContext == null) {
			super.mContext = mContext;
		}
		if (mController == null) {
			mController = new Controller(mContext, handler);
		}
		mController.truckApplyETCCard(bean, password,payType);
	}

}
