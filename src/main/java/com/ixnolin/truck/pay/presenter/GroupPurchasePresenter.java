/*
 * Pays a group-purchase order by splitting its amount into points and a remaining discount value,
 * for either the balance path or the third-party action. setData takes the order and fills
 * mAmount, mPoints, mDiscount and the JSON body. updateData lets the caller change the points
 * later and keeps the fields and the body in step. payBalance sends the controller request, and
 * the handler turns the reply into a toast, an EventBus map and a PayResult callback.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPurchasePresenter extends PayPresenter {

    private GroupPurchaseOrder groupPurchaseOrder;

    private String mOrderNo;

    private Controller mController;

    public void setData(Context context, GroupPurchaseOrder order) {
        this.groupPurchaseOrder = order;

        mOrderNo = order.getOrderNo();
        mAmount = order.getAmount();
        mPoints = order.getCanUsePoints();
        // mDiscount is what remains after points, which are subtracted one-for-one. For example,
        // amount 100.0 with 30 usable points gives 70.0.
        mDiscount = mAmount - mPoints;

        wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.payThirdMallOrder));
        wxObject = new JSONObject();

        try {
            wxObject.put("truckId", MyApplication.getUser_2().getUsreId());
            wxObject.put("discount", mDiscount);
            wxObject.put("points", mPoints);
            wxObject.put("orderNo", mOrderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateData(long points) {
        // The discount is recomputed from the unchanged mAmount, so 100.0 with 50 points now gives
        // 50.0. setData must have run first, because wxObject is written here.
        mPoints = points;
        mDiscount = mAmount - mPoints;

        try {
            // The same two keys are overwritten, so getWxJson reflects the new split.
            wxObject.put("discount", mDiscount);
            wxObject.put("points", mPoints);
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

        // Sends the current discount and points, so any earlier updateData call is included. No
        // progress overlay is shown on this path.
        mController.payThirdMallOrder(payPwd, mOrderNo, mDiscount, mPoints);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // order paid
                case 32: {
                    String orderCode = (String) msg.obj;
                    ToastUtil.showToast(mContext, "操作成功！");
                    // Subscribers that take a Map receive the order under key 2.
                    Map<Integer, GroupPurchaseOrder> map = new HashMap<>();
                    map.put(2, groupPurchaseOrder);
                    EventBus.getDefault().post(map);
                    if (mPayResult != null)
                        mPayResult.onSuccess(orderCode);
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
                // wrong pay password
                case 53: {
                    if (mPayResult != null)
                        mPayResult.onFailure(PayResult.Result.PWD_ERROR);
                }
                break;
            }
        }
    };
}
