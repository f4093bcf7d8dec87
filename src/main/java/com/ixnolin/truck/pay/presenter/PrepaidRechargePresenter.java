/*
 * Drives a mobile top-up payment. setData copies the chosen fee item and phone number into the
 * inherited amount and points fields, and builds the JSON body for the third-party payment route.
 * updateData keeps the points value in sync, and payBalance sends a balance payment through a
 * Controller that is built once. Replies arrive on the handler, which shows a toast, posts a
 * TYPE_PREPAID_RECHARGE bundle on success, and reports the outcome to the PayResult from the
 * latest payBalance call. setData must run first, because updateData writes into the wxObject it
 * creates.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.MobileFee;
import com.ixnolin.truck.map.business.Business;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidRechargePresenter extends PayPresenter {

    private Controller mController;

    private String mobileNo, payType;

    private long goodsId;

    /**
     * Built with no Looper argument, so it binds to the looper of the thread that creates the
     * presenter; it is passed to the Controller in payBalance, and msg.obj is read as a String in
     * the success and failure cases.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // payment succeeded
                case Business.PAYMOBILEFEE_SUCCESS:
                    String str = (String) msg.obj;
                    ToastUtil.showToast(mContext, str);

                    // Subscribers tell this payment apart from others by the action key.
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "TYPE_PREPAID_RECHARGE");
                    EventBus.getDefault().post(bundle);

                    // mPayResult stays null until payBalance has run.
                    if (mPayResult != null) {
                        mPayResult.onSuccess("");
                    }
                    break;
                // wrong payment password
                case 53:
                    if (mPayResult != null) {
                        mPayResult.onFailure(PayResult.Result.PWD_ERROR);
                    }
                    break;
                // payment failed
                case 52:
                    String errInfo = (String) msg.obj;
                    ToastUtil.showToast(mContext, errInfo);
                    if (mPayResult != null) {
                        mPayResult.onFailure(PayResult.Result.OTHER_ERROR);
                    }
                default:
                    break;
            }
        }
    };

    public void setData(Context context, MobileFee mobileFee, String mobileNo) {
        this.mobileNo = mobileNo;
        goodsId = mobileFee.getId();
        mAmount = mobileFee.getPrice();
        mPoints = mobileFee.getCanUsePoints();
        // Fills the inherited wxAction and wxObject with the endpoint key and request body; the
        // body mirrors the amount, points, number and goods id that payBalance sends.
        wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.payMobileFee));
        wxObject = new JSONObject();
        // A JSONException only prints the trace, leaving wxObject with whatever keys were put
        // before it.
        try {
            wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
            wxObject.put("discount", mAmount);
            wxObject.put("points", mPoints);
            wxObject.put("mobileNo", this.mobileNo);
            wxObject.put("goodsId", goodsId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateData(long points) {
        // Updates both the field read by payBalance and the JSON body, so the two routes agree;
        // put replaces the existing points key.
        mPoints = points;
        try {
            wxObject.put("points", mPoints);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payBalance(Context context, String password, PayResult payResult) {
        mPayResult = payResult;
        // The first context is kept and later contexts are ignored; the Controller is likewise
        // built once, from that context and the handler.
        if (mContext == null) {
            mContext = context;
        }
        if (mController == null) {
            mController = new Controller(context, handler);
        }
        // payType is passed through as is, including null when setPayType was never called.
        mController.payMobileFee(mobileNo, mAmount, mPoints, password, goodsId, payType);
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

}
