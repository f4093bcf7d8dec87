/*
 * Submits a truck's quote on a pending order, either as a balance payment through the controller
 * or through the third-party action and JSON body exposed by the base class getters. setData must
 * run first, because it stores the bill id, fee, bond and goods number that both paths read.
 * payBalance shows a progress overlay and sends the request, and the handler hides the overlay,
 * posts the order on EventBus on success and reports to the caller's PayResult.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 完成投标接口数据
 */
public class GrabMarginPresenter extends PayPresenter {

    private StayOrder mStayOrder;
    private String billId;
    private String fee;
    private String bond;
    private String goodsNumber;

    private Controller mController;

    public void setData(Context context, StayOrder stayOrder, String fee, String bond, String goodsNumber) {
        mStayOrder = stayOrder;
        this.billId = stayOrder.getBillId();
        this.fee = fee;
        this.bond = bond;
        // An empty or null goods number becomes "0", so payBalance can parse it as a double and
        // the body never carries an empty count.
        this.goodsNumber = TextUtils.isEmpty(goodsNumber) ? "0" : goodsNumber;

        try {
            // If the bond is not numeric, the exception is swallowed and mAmount keeps its
            // previous value (0 on a fresh instance), while the raw bond string is still sent.
            mAmount = Double.valueOf(bond).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.truckQuotePrice));
        wxObject = new JSONObject();

        try {
            wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
            wxObject.put("billId", this.billId);
            wxObject.put("fee", this.fee);
            wxObject.put("bond", this.bond);
            wxObject.put("goodsNumber", this.goodsNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void payBalance(Context context, String payPwd, PayResult payResult) {
        this.mPayResult = payResult;

        // Only the first context is kept, and later calls reuse it for toasts and the overlay.
        if (mContext == null)
            mContext = context;

        // The controller is created once and bound to this presenter's handler, so every reply
        // from it lands in handleMessage below.
        if (mController == null) {
            mController = new Controller(context, handler);
        }

        MyProgress.showProgressHUD(mContext, "", true, null);
        mController.truckQuotePrice(this.billId, this.fee, this.bond, payPwd, Double.parseDouble(this.goodsNumber));
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The overlay is dismissed before the switch, so it also closes for codes the switch
            // ignores.
            MyProgress.dismisProgressHUD();

            switch (msg.what) {
                // wrong pay password
                case 53:
                    if (mPayResult != null)
                        mPayResult.onFailure(PayResult.Result.PWD_ERROR);
                    break;
                // quote submitted
                case 13: {
                    ToastUtil.showToast(mContext, R.string.quote_success);
                    // The stored StayOrder itself is the event, so subscribers to that type can
                    // refresh the order.
                    EventBus.getDefault().post(mStayOrder);
                    if (mPayResult != null)
                        mPayResult.onSuccess("");
                }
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
