/*
 * Holds the state and contract shared by the payment presenters. Each subclass fills the amount,
 * discount, points, action name and JSON body in its own setData. Callers read these back through
 * the getters, or start a balance payment through payBalance.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;

import com.ixnolin.truck.pay.bean.PayResult;

import org.json.JSONObject;

/**
 * 描述 支付数据层
 */
public abstract class PayPresenter {

    protected double mAmount = 0;
    protected double mDiscount;
    protected long mPoints = 0;
    protected Context mContext;

    /**
     * 微信支付Action
     */
    protected String wxAction;
    protected JSONObject wxObject;

    protected PayResult mPayResult;

    public double getAmount() {
        return mAmount;
    }

    public long getPoints() {
        return mPoints;
    }

    public String getWxAction() {
        return wxAction;
    }

    public String getWxJson() {
        // Returns null until a subclass has built the body, which shows that setData has not run.
        return wxObject == null ? null : wxObject.toString();
    }

    public double getmDiscount() {
        return mDiscount;
    }

    public abstract void payBalance(Context context, String payPwd, PayResult payResult);

    /**
     * Lets a caller change the points to spend after setData; subclasses without points leave it
     * empty.
     */
    public abstract void updateData(long points);

}
