/*
 * Pays for an insurance item, choosing both the third-party action name and the controller call
 * from a numeric type. Either setData overload, from an Insurance or an InsuranceCommit, records
 * the price as mAmount, the insurance id and the type, and builds the JSON body. payType is set
 * separately and handed to the controller. payBalance routes by type, showing a progress overlay
 * for some types, and the handler hides it and reports through a toast, EventBus and the
 * PayResult.
 */
package com.ixnolin.truck.pay.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.Insurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.MyResultInfo;
import com.ixnolin.truck.pay.bean.PayResult;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.contoller.Controller;
import com.ixnolin.truck.view.MyProgress;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class InsurancePresenter extends PayPresenter {

    private long insuranceId;
    private long insuranceType;

    private Controller mController;

    private String payType;

    public void setData(Context context, Insurance insurance, long type) {
        mAmount = insurance.getPrice();
        insuranceId = insurance.getInsuranceId();
        insuranceType = type;

        // Types 1 and 4 build the action from string resources, while 3, 11 and 12 use fixed
        // names. Type 2, or any unlisted value, leaves wxAction as it was (null on a fresh
        // instance).
        if (type == 1) {
            wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.insurancePICCGoodPay));
        } else if (type == 2) {

        } else if (type == 3) {
            wxAction = "insuranceDDCargoSysConn";
        } else if (type == 4) {
            wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.personalInsuranceLifePay));
        } else if (type == 11) {
            wxAction = "truckInsuranceHandleService";
        } else if (type == 12) {
            wxAction = "insuranceTjChinaLifeHandleService";
        }

        // The body is the same for every type: user id, a fixed user type of "2", the insurance id
        // and the price.
        wxObject = new JSONObject();

        try {
            wxObject.put("userId", MyApplication.getUser_2().getUsreId());
            wxObject.put("userType", "2");
            wxObject.put("insuranceId", insuranceId);
            wxObject.put("money", mAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the Insurance overload, except the id comes from getId() and type 11 is not
     * mapped here. With this input, type 11 leaves wxAction unchanged, while payBalance still
     * routes it.
     */
    public void setData(Context context, InsuranceCommit insurance, long type) {
        mAmount = insurance.getPrice();
        insuranceId = insurance.getId();
        insuranceType = type;

        if (type == 1) {
            wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.insurancePICCGoodPay));
        } else if (type == 2) {

        } else if (type == 3) {
            wxAction = "insuranceDDCargoSysConn";
        } else if (type == 4) {
            wxAction = Utils.getUrlKey_ThirdParty(context.getString(R.string.personalInsuranceLifePay));
        } else if (type == 12) {
            wxAction = "insuranceTjChinaLifeHandleService";
        }

        wxObject = new JSONObject();

        try {
            wxObject.put("userId", MyApplication.getUser_2().getUsreId());
            wxObject.put("userType", "2");
            wxObject.put("insuranceId", insuranceId);
            wxObject.put("money", mAmount);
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

        // Type 2 and unlisted types send nothing, so no reply reaches the handler and mPayResult
        // is never called.
        if (insuranceType == 1) {
            mController.insurancePICCGoodPay(insuranceId, payPwd, payType);
        } else if (insuranceType == 2) {

        } else if (insuranceType == 3) {
            // Types 3, 11 and 12 show an overlay with a wait message before the request; types 1
            // and 4 do not.
            MyProgress.showProgressHUD(mContext, "正在处理中，请耐心等待！", false, null);
            mController.insuranceChinaContGoodPay(insuranceId, payPwd, payType);
        } else if (insuranceType == 4) {
            mController.personalInsuranceLifePay(insuranceId, payPwd, payType);
        } else if (insuranceType == 11) {
            MyProgress.showProgressHUD(mContext, "正在处理中，请耐心等待！", false, null);
            mController.insuranceOwerPay(insuranceId, payPwd, payType);
        } else if (insuranceType == 12) {
            MyProgress.showProgressHUD(mContext, "正在处理中，请耐心等待！", false, null);
            mController.insuranceTjChinaLifePay(insuranceId, payPwd, payType);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Runs for every reply, including replies for types that showed no overlay.
            MyProgress.dismisProgressHUD();

            switch (msg.what) {
                // insurance paid
                case 27: {
                    MyResultInfo resultInfo = (MyResultInfo) msg.obj;
                    ToastUtil.showToast(mContext, R.string.pay_free_success);
                    // The MyResultInfo from the reply is reposted as the event, so subscribers to
                    // that type see the server result.
                    EventBus.getDefault().post(resultInfo);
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


    public long getInsuranceType() {
        return insuranceType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        // Without this call before payBalance, the controller receives null as the pay type.
        this.payType = payType;
    }

    @Override
    public void updateData(long points) {

    }
   

}
