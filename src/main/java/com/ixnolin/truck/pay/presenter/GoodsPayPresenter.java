/*
 * Pays a goods order from the balance: setData stores order number and amount and builds a
 * wxObject holding only orderNo for goodsOrderPayHandleService, and payBalance sends order number,
 * password and payType through a Controller bound to the handler. Reply code 0 means success, 53
 * wrong password, 52 other error.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPayPresenter extends PayPresenter {

	private Controller mController;
	private String orderNo;
	/**
	 * Defaults to "0"; setPayType replaces it before payBalance reads it.
	 */
	private String payType = "0";
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // success
				// Success shows no toast and reports an empty string.
				if (mPayResult != null) {
					mPayResult.onSuccess("");
				}
				break;
			case 53: // wrong password
				if (mPayResult != null) {
					mPayResult.onFailure(PayResult.Result.PWD_ERROR);
				}
				break;
			case 52: // other error
				String message = (String) msg.obj;
				ToastUtil.showToast(mContext, message);
				if (mPayResult != null) {
					mPayResult.onFailure(PayResult.Result.OTHER_ERROR);
				}
				break;
			default:
				break;
			}
		}
	};

	public void setData(Context mContext, String orderNo, double balance) {
		this.orderNo = orderNo;
		this.mAmount = balance;// 商品支付的时候，余额其实就是金额
		wxAction = "goodsOrderPayHandleService";
		wxObject = new JSONObject();
		try {
			wxObject.put("orderNo", this.orderNo);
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
		LogUtil.i(getClass().getSimpleName(), "-----payBalance----payType"
				+ payType);
		// Order number comes first and password second here, unlike truckAddBond, which takes the
		// password first.
		mController.payGoodsBond(orderNo, password, this.payType);
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
