/*
 * Pays the truck's bond for an order. setData takes an OrderSummary, sets mAmount to its truck
 * bond and fills the JSON body. payBalance sends the summary and the password to the controller,
 * and the handler toasts the server message, posts the returned status on EventBus and calls the
 * PayResult.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 实现支付保证金具体的操作
 */
public class PayBondPresenter extends PayPresenter {

    private OrderSummary orderSummary;
    private String orderNo;
    private Controller mController;

    public void setData(Context context, OrderSummary orderSummary) {
        this.orderNo = orderSummary.getOrderNo();
        this.mAmount = orderSummary.getTruckBond();
        // The summary object is kept for payBalance, while the body below holds the order number
        // and bond read here.
        this.orderSummary = orderSummary;

        wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.paymentBond));
        wxObject = new JSONObject();

        try {
            wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
            wxObject.put("orderNo", orderNo);
            wxObject.put("bond", mAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payBalance(Context context, String payPwd, PayResult payResult) {
        this.mPayResult = payResult;

        if (mContext == null)
            mContext = context;

        if (mController == null) {
            mController = new Controller(context, handler);
        }

        // The controller gets the whole summary rather than the separate order number and bond.
        mController.paymentBond(orderSummary, payPwd);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // bond paid
                case 25: {
                    OrderSummaryStatus status = (OrderSummaryStatus) msg.obj;
                    // The toast text comes from the returned status rather than from a string
                    // resource.
                    ToastUtil.showToast(mContext, status.getMessage());
                    // Subscribers to OrderSummaryStatus receive the reply object itself.
                    EventBus.getDefault().post(status);
                    if (mPayResult != null)
                        mPayResult.onSuccess("");
                }
                break;
                // wrong pay password
                case 53:
                    if (mPayResult != null)
                        mPayResult.onFailure(PayResult.Result.PWD_ERROR);
                    break;
                // error message in msg.obj
                case 52: {
                    String error = (String) msg.obj;
                    ToastUtil.showToast(mContext, error);

                    if (mPayResult != null)
                        mPayResult.onFailure(PayResult.Result.OTHER_ERROR);
                }
                break;
            }
        }
    };

    @Override
    public void updateData(long points) {

    }
}
