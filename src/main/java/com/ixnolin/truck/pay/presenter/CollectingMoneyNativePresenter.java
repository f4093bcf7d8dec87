/*
 * Prepares a receivables request for an order: setData fills wxObject for
 * truckReceivablesHandleService with order number, truck id, city and trade_type NATIVE. Balance
 * payment has no effect here, as payBalance is empty and there is no handler.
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

public class CollectingMoneyNativePresenter extends PayPresenter{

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
		try {
			wxObject.put("orderNo", orderSummary.getOrderNo());
			wxObject.put("truckId", MyApplication.getUser_2().getTruckId());
			wxObject.put("location", SettingsPerf.getCity(mContext));
			// The only field that sets this request apart from the one built by
			// CollectingMoneyPresenter.
			wxObject.put("trade_type", "NATIVE");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void payBalance(Context mContext, String password,
			PayResult payResult) {
	}

	@Override
	public void updateData(long points) {
		// Adds the inherited mDiscount and mPoints; needs setData first, since it writes into the
		// wxObject created there.
		try {
			wxObject.put("discount", mDiscount);
			wxObject.put("points", mPoints);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
