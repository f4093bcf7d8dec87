/*
 * Pays a group-purchase order together with its invoice and delivery details: setData copies the
 * order and Bill into wxObject for thirdMallPayBillHandleService, payBalance sends password, order
 * number, Bill and payType through a Controller bound to the handler, and the handler reports the
 * reply. On success it also posts the order on EventBus inside a one-entry map.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillPresenter extends PayPresenter{

	private Controller mController;
	private String mOrderNo;
	private GroupPurchaseOrder groupPurchaseOrder;
	private Bill bill;
	/**
	 * Passed as-is to thirdMallOrderBill; stays null unless setPayType is called before
	 * payBalance.
	 */
	private String payType;
	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 32: // bill paid
				String message = (String) msg.obj;
				ToastUtil.showToast(mContext, "操作成功！");
				// The order goes under key 10, so subscribers receive a Map event and must look up
				// that key.
				Map<Integer ,GroupPurchaseOrder> map = new HashMap<Integer, GroupPurchaseOrder>();
				map.put(10, groupPurchaseOrder);
				EventBus.getDefault().post(map);
				if (mPayResult != null) {
					// The toast always shows a fixed text, but the callback receives the server
					// message.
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
	
	@Override
	public void updateData(long points) {
		try {
			// Copies the inherited mDiscount and mPoints into the request built by setData,
			// replacing earlier values under those keys.
			wxObject.put("discount", mDiscount);
			wxObject.put("points", mPoints);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	public void setData(Context mContext, GroupPurchaseOrder order,Bill bill, double amount){
		// Both order and bill are dereferenced, so neither may be null.
		this.mContext = mContext;
		this.mOrderNo = order.getOrderNo();
		this.groupPurchaseOrder = order;
		this.bill = bill;
		this.mAmount = amount;
		wxAction="thirdMallPayBillHandleService";
		wxObject = new JSONObject();
		try {
			wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
			wxObject.put("orderNo", order.getOrderNo());
			// Sent as the text "true" or "false" rather than a JSON boolean.
			wxObject.put("isBill", String.valueOf(bill.isBill()));
			wxObject.put("receiveName", bill.getReceiveName());
			wxObject.put("receiveMobile", bill.getReceiveMobile());
			wxObject.put("receiveAdress", bill.getReceiveAdress());
			wxObject.put("receiveAdressDtl", bill.getReceiveAdressDtl());
			wxObject.put("billType", bill.getBillType());
			wxObject.put("billName", bill.getBillName());
			wxObject.put("billRecognition", bill.getBillRecognition());
			wxObject.put("billAddress", bill.getBillAddress());
			wxObject.put("billAddressDtl", bill.getBillAddressDtl());
			wxObject.put("billPhone", bill.getBillPhone());
			wxObject.put("bank", bill.getBank());
			wxObject.put("receiveType", bill.getReceiveType());
			wxObject.put("bankAcc", bill.getBankAcc());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void payBalance(Context mContext, String password,
			PayResult payResult) {
		mPayResult = payResult;
		// mContext keeps the value from setData when that ran first; the argument only builds the
		// Controller.
		if (super.mContext == null) {
			super.mContext = mContext;
		}
		if (mController == null) {
			mController = new Controller(mContext, handler);
		}
		mController.thirdMallOrderBill(password, mOrderNo, bill, payType);
	}

}
