/*
 * Pays a bond for one order from the balance: setData records order and amount and fills wxAction
 * and wxObject, payBalance sends the password through a lazily built Controller, and the handler
 * turns reply codes into toasts and PayResult callbacks. Call setData first, since payBalance
 * reads orderNo and money.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBondPresenter extends PayPresenter {

	private Controller mController;
	private String orderNo;
	private String money;
	/**
	 * Built with the no-argument constructor, so it runs on the thread that creates the presenter,
	 * which needs a Looper; payBalance gives it to the Controller.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 37: // success
				String message = (String) msg.obj;
				ToastUtil.showToast(mContext, message);
				if (mPayResult != null) {
					// The server text only goes to the toast; the callback gets an empty string.
					mPayResult.onSuccess("");
				}
				break;
			case 53: // wrong password
				if (mPayResult != null) {
					mPayResult.onFailure(PayResult.Result.PWD_ERROR);
				}
				break;
			case 52: // other error
				String error = (String) msg.obj;
				ToastUtil.showToast(mContext, error);
				if (mPayResult != null) {
					mPayResult.onFailure(PayResult.Result.OTHER_ERROR);
				}
				break;
			default:
				break;
			}
		}
	};

	
	public void setData(Context context, String orderNo, String money) {
		this.orderNo = orderNo;
		this.money = money;
		try {
			// A non-numeric money such as "abc" leaves mAmount at its earlier value, while the raw
			// string is still sent as bond.
			mAmount = Double.valueOf(money);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.truckAddBond));
		wxObject = new JSONObject();
		try {
			wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
			wxObject.put("orderNo", this.orderNo);
			wxObject.put("bond", this.money);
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
		// Only the first context is kept; the Controller below is built once with the context of
		// the call that created it.
		if (super.mContext == null) {
			super.mContext = mContext;
		}
		if (mController == null) {
			mController = new Controller(mContext, handler);
		}
		mController.truckAddBond(password, orderNo, money);
	}
}
