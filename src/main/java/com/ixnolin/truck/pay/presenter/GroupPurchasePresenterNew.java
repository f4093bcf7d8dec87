/*
 * Pays a group-purchase order together with invoice details from a Bill, and computes a displayed
 * total from the order's amount, credit discount, points and an extra bill money value. setData
 * must run first: it stores the order, bill, caller-supplied discount and points, derives
 * defaultDiscount and creditDiscount, and fills the JSON body. setPayType supplies the pay type
 * that payBalance passes with the bill to the controller. The handler posts a map event and
 * reports to the PayResult.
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

public class GroupPurchasePresenterNew extends PayPresenter {
    private Bill bill;
    private double creditDiscount;
    private double defaultDiscount;
    private GroupPurchaseOrder groupPurchaseOrder;
    private String mOrderNo;
    private String payType;
    private double tempBillMoney;
    private double totoAmount;
    /**
     * Created as a field initializer, so it binds to the thread that constructs the presenter.
     * Replies from the controller built in payBalance arrive here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // order paid
                case 32:
                    String orderCode = (String) msg.obj;
                    // mContext is only set once payBalance has run.
                    ToastUtil.showToast(GroupPurchasePresenterNew.this.mContext, "操作成功！");
                    Map<Integer, GroupPurchaseOrder> map = new HashMap<>();
                    // Subscribers that take a Map receive the order under key 2.
                    map.put(2, GroupPurchasePresenterNew.this.groupPurchaseOrder);
                    EventBus.getDefault().post(map);
                    if (GroupPurchasePresenterNew.this.mPayResult != null) {
                        GroupPurchasePresenterNew.this.mPayResult.onSuccess(orderCode);
                    }
                    break;
                // wrong pay password
                case 53:
                    if (GroupPurchasePresenterNew.this.mPayResult != null) {
                        GroupPurchasePresenterNew.this.mPayResult.onFailure(PayResult.Result.PWD_ERROR);
                    }
                    break;
                // error message in msg.obj
                case 52:
                    String error = (String) msg.obj;
                    ToastUtil.showToast(GroupPurchasePresenterNew.this.mContext, error);
                    if (GroupPurchasePresenterNew.this.mPayResult != null) {
                        GroupPurchasePresenterNew.this.mPayResult.onFailure(PayResult.Result.OTHER_ERROR);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Controller mController;

    public double getDefaultDiscount() {
        return this.defaultDiscount;
    }

    public double getCreditDiscount() {
        return this.creditDiscount;
    }

    public double getTotoAmount() {
        // Recomputed on every call from the current fields and cached in totoAmount: amount minus
        // creditDiscount minus points plus tempBillMoney. For example, 100 - 10 - 20 + 5 gives 75.
        // Needs setData first.
        this.totoAmount = this.groupPurchaseOrder.getAmount() - this.creditDiscount;
        this.totoAmount = (this.totoAmount - ((double) this.mPoints)) + this.tempBillMoney;
        return this.totoAmount;
    }

    public void setData(Context context, GroupPurchaseOrder order, Bill bill, double discount, long points, double tempBillMoney) {
        this.groupPurchaseOrder = order;
        this.mOrderNo = order.getOrderNo();
        // mAmount here is the caller's discount argument, not the order amount.
        this.mAmount = discount;
        this.mPoints = points;
        this.bill = bill;
        this.tempBillMoney = tempBillMoney;
        // A fixed action name is used rather than one built from a string resource.
        this.wxAction = "payThirdMallOrderThirdParty";
        // defaultDiscount is how far the amount exceeds the order's discount plus usable points;
        // amount 100, discount 80 and 15 points give 5. It is 0 only on exact double equality.
        if (this.groupPurchaseOrder.getAmount() != this.groupPurchaseOrder.getDiscount() + ((double) this.groupPurchaseOrder.getCanUsePoints())) {
            this.defaultDiscount = this.groupPurchaseOrder.getAmount() - (this.groupPurchaseOrder.getDiscount() + ((double) this.groupPurchaseOrder.getCanUsePoints()));
        } else {
            this.defaultDiscount = 0.0d;
        }
        // creditDiscount follows the same rule with the order's credit discount; 100, 85 and 15
        // give 0.
        if (this.groupPurchaseOrder.getAmount() != this.groupPurchaseOrder.getCreditDiscount() + ((double) this.groupPurchaseOrder.getCanUsePoints())) {
            this.creditDiscount = this.groupPurchaseOrder.getAmount() - (this.groupPurchaseOrder.getCreditDiscount() + ((double) this.groupPurchaseOrder.getCanUsePoints()));
        } else {
            this.creditDiscount = 0.0d;
        }
        // The caller's discount less defaultDiscount, so 90 with a defaultDiscount of 5 gives 85.
        this.mDiscount = discount - this.defaultDiscount;
        this.wxObject = new JSONObject();
        try {
            this.wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
            this.wxObject.put("orderNo", order.getOrderNo());
            // The body carries the order's own discount rather than mDiscount, and has no points
            // key until updateData adds one.
            this.wxObject.put("discount", order.getDiscount());
            // isBill is sent as the string form of the boolean.
            this.wxObject.put("isBill", String.valueOf(bill.isBill()));
            this.wxObject.put("receiveName", bill.getReceiveName());
            this.wxObject.put("receiveMobile", bill.getReceiveMobile());
            this.wxObject.put("receiveAdress", bill.getReceiveAdress());
            this.wxObject.put("receiveAdressDtl", bill.getReceiveAdressDtl());
            this.wxObject.put("billType", bill.getBillType());
            this.wxObject.put("billName", bill.getBillName());
            this.wxObject.put("billRecognition", bill.getBillRecognition());
            this.wxObject.put("billAddress", bill.getBillAddress());
            this.wxObject.put("billAddressDtl", bill.getBillAddressDtl());
            this.wxObject.put("billPhone", bill.getBillPhone());
            this.wxObject.put("bank", bill.getBank());
            this.wxObject.put("bankAcc", bill.getBankAcc());
            this.wxObject.put("receiveType", bill.getReceiveType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateData(long points) {
        // Writes the stored mDiscount and mPoints, which keep the values from setData because the
        // points argument is not read.
        try {
            this.wxObject.put("discount", this.mDiscount);
            this.wxObject.put("points", this.mPoints);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void payBalance(Context context, String payPwd, PayResult payResult) {
        this.mPayResult = payResult;
        if (this.mContext == null) {
            this.mContext = context;
        }
        if (this.mController == null) {
            this.mController = new Controller(context, this.handler);
        }
        // Sends the order's discount with the stored points, bill and payType. payType is null
        // unless setPayType ran.
        this.mController.payThirdMallOrder2(payPwd, this.mOrderNo, this.groupPurchaseOrder.getDiscount(), this.mPoints, this.bill, this.payType);
    }

    public String getPayType() {
        return this.payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
