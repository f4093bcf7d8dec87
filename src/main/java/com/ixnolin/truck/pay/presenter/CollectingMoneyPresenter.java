/*
 * Prepares a receivables request for an order without a trade_type field: setData fills wxObject
 * for truckReceivablesHandleService with order number, truck id and city, and updateData adds
 * discount and points. payBalance has an empty body, so no balance request is sent and the
 * callback is never called.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.user.contoller.Controller;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectingMoneyPresenter extends PayPresenter{

	private OrderSummary orderSummary;
	private String payType;
	
	@SuppressWarnings("unused")
	private Controller mController;

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	
	public void setData(Context mContext, OrderSummary orderSummary){
		this.mContext = mContext;
		this.orderSummary = orderSummary;
		wxAction = "truckReceivablesHandleService";

		wxObject = new JSONObject();
		try{
			wxObject.put("orderNo", orderSummary.getOrderNo());
			wxObject.put("truckId", MyApplication.getUser_2().getTruckId());
			// The city is read from SettingsPerf with the given context.
			wxObject.put("location", SettingsPerf.getCity(mContext));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void updateData(long points) {
		try {
			wxObject.put("discount", mDiscount);
			wxObject.put("points", mPoints);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void payBalance(Context mContext, String password,
			PayResult payResult) {
	}
}
