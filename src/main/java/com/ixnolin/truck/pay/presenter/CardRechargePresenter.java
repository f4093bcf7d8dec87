/*
 * Pays a card recharge order from the balance. Either setData overload fills order id, amount (the
 * bean's discount), points and card details and builds wxAction and wxObject; updateData can then
 * replace the points, and payBalance sends id, amount, points, password and payType through a
 * Controller bound to the handler. On success the handler posts the RhOrdersBean on EventBus when
 * the second overload supplied one.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.CardRhRetBean;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRechargePresenter extends PayPresenter {

	private Controller mController;
	private long mOrderId;
	private double price;
	/**
	 * Points value sent both in wxObject and to cardRHBalancePay; updateData keeps the two in
	 * step.
	 */
	private long moneySubsidy;
	private String cardTypeId;
	private String cardNumber;
	private String payType;
	private RhOrdersBean mRhOrdersBean;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 58: // card prestore succeeded
				String message = (String) msg.obj;
				ToastUtil.showToast(mContext, "操作成功！");
				if (mRhOrdersBean!=null){
					System.out.println("mRhOrdersBean");
					// For payType "5" the posted order has its points zeroed before it is sent.
					if ("5".equals(payType)){
						mRhOrdersBean.setPoints(0L);
					}
					EventBus.getDefault().post(mRhOrdersBean);
				}
				if (mPayResult != null) {
					mPayResult.onSuccess(message);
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
	public String getCardNumber() {
		return cardNumber;
	}

	public void setData(Context mContext, CardRhRetBean cardRhRetBean, String cardtype, String cardNo, String isbuyonline){
		// Cleared so a success for this kind of order posts no event, even if the other overload
		// ran earlier.
		this.mRhOrdersBean = null;
		this.mOrderId = cardRhRetBean.getOrderId();
		mAmount = cardRhRetBean.getDiscount();
		this.price = cardRhRetBean.getPrice();
		moneySubsidy = cardRhRetBean.getPoints();
		cardTypeId = cardtype;
		this.cardNumber = cardNo;
			// "0" selects the credit recharge action; any other value, null included, selects
			// cardTHHandleService1.
			if ("0".equals(isbuyonline)) {
				wxAction = "creditRechargeHandleService";
			} else {
				wxAction = "cardTHHandleService1";
			}
		wxObject = new JSONObject();
		try {
			wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
			wxObject.put("orderId", mOrderId);
			wxObject.put("discount", mAmount);
			wxObject.put("points", moneySubsidy);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts from an existing order bean, always uses cardTHHandleService1 and keeps the bean for
	 * the success event.
	 */
	public void setData(Context mContext,RhOrdersBean bean) {
		this.mRhOrdersBean = bean;
		this.mOrderId = mRhOrdersBean.getId();
		mAmount = mRhOrdersBean.getDiscount();
		moneySubsidy = mRhOrdersBean.getPoints();
		cardTypeId = String.valueOf(mRhOrdersBean.getCardtype());
		cardNumber = mRhOrdersBean.getCardNo();
		wxAction = "cardTHHandleService1";
		wxObject = new JSONObject();
		try {
			wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
			wxObject.put("orderId", mOrderId);
			wxObject.put("discount", mAmount);
			wxObject.put("points", moneySubsidy);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getCardTypeId() {
		// Returns an empty string instead of null when no card type was set.
		return cardTypeId==null?"":cardTypeId;
	}

	@Override
	public void updateData(long points) {
		// Field and request change together, so with 300 points both the balance call and wxObject
		// carry 300.
		moneySubsidy = points;
		try {
			wxObject.put("points", moneySubsidy);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void payBalance(Context mContext, String password,
			PayResult payResult) {
		mPayResult = payResult;
		// Toasts use mContext, which neither setData stores; it is set here only when still null.
		if (super.mContext == null) {
			super.mContext = mContext;
		}
		if (mController == null) {
			mController = new Controller(mContext, handler);
		}
		mController.cardRHBalancePay(mOrderId, mAmount, moneySubsidy,
				password,payType);
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

}
