package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.google.gson.Gson;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AppUpgrade;
import com.ixnolin.truck.bean.Friend;
import com.ixnolin.truck.bean.FriendInfo;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.TruckFriends;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.bean.WalletInfo;
import com.ixnolin.truck.bean.WaybillOrderStatus;
import com.ixnolin.truck.bean.WaybillOrderStatusAction;
import com.ixnolin.truck.bean.WaybillOrderStatusActionBean;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtl;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtlBean;
import com.ixnolin.truck.pay.utils.PayOrder;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method posts the given RequestBody to a URL that Contsant.appendRequesturl builds
 * from a string resource. It decodes the reply and reports through displayResult(code, payload).
 * The code tells the caller which payload type to expect. For example, 19 carries a Boolean, 20 to
 * 24 an OrderSummaryStatus, 16 a PayOrder, and 1 a String message. Code 0 carries a different type
 * per method, so a callback shared by several requests must know which one it sent.
 */
public class Business {
    /**
     * postHttp calls back into this interface. onResponse may throw IOException because the
     * handlers here read the body inside it. onFailure receives only a text message, and every
     * handler in this class forwards it as code 1.
     */
    public interface OkhttpCallback {
        void onResponse(Response response) throws IOException;

        void onFailure(String message) ;
    }

    /**
     * Asks whether an upgrade is required. The forceUpdate flag is reported as a Boolean with code
     * 19.
     */
    public void getUpgradeFlag(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.getUpgradeFlag);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // bytes() loads the entire body into memory and closes it. ByteBuffer.wrap shares
                // that array without copying, and AppUpgrade is read straight from the wrapped
                // bytes.
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                AppUpgrade upgrade = AppUpgrade.getRootAsAppUpgrade(byteBuffer);
                Result res = upgrade.res();
                // errCode 0 means success. 1073741831 is the one code that hands control to
                // toLoging instead of showing a message. Every other code shows its errMsg.
                if (res.errCode() == 0) {
                    boolean mustUpgrade = upgrade.forceUpdate();
                    callback.displayResult(19, mustUpgrade);
                } else if (res.errCode() == 1073741831L) {
                    // This cast requires the Context to be an Activity whenever the server returns
                    // this code. Any other Context throws ClassCastException inside the response
                    // handler. Every method here casts the same way except llzfInfoCode.
                    toLoging(res, (Activity) mContext, callback);
                }else {
                    // Server-side errors from this request are reported as code 31. Every other
                    // method in this class reports them as code 1, so only a transport failure
                    // gives code 1 here.
                    callback.displayResult(31,res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                // Transport failures use code 1, the same code most methods use for server errors,
                // so the two cannot be told apart by code alone.
                callback.displayResult(1,message);
            }
        });
    }

    /**
     * This and the six methods below decode the same WaybillOrderStatus reply and build the same
     * OrderSummaryStatus. They differ only in the resource key and the success code.
     */
    public void truckCancelOrder(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckCancelOrder);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    // orderStatusAction may be absent. The bean is then passed on with no name and
                    // no actions, never as null.
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        // Actions are copied in the order the server sends them. An actionLength
                        // of 0 leaves the list empty.
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    // res.errMsg() is passed along even on success, so the server's message
                    // travels with the new status.
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(),waybillOrderStatusActionBean );
                    // Code 20 marks a cancel result.
                    callback.displayResult(20,orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }
    public void truckConfirmCancel(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckConfirmCancel);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(),waybillOrderStatusActionBean );
                    // Code 21 marks a confirm-cancel result.
                    callback.displayResult(21,orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }
    public void truckConfirmLoad(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckConfirmLoad);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(),waybillOrderStatusActionBean );
                    // Code 22 marks a confirm-load result.
                    callback.displayResult(22,orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });

    }
    /**
     * Identical to truckConfirmLoad except for the resource key truckConfirmLoadv2.
     */
    public void truckConfirmLoadV2(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckConfirmLoadv2);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(), waybillOrderStatusActionBean);
                    // This reuses code 22 and the same payload type as truckConfirmLoad, so a
                    // callback serving both cannot tell which request answered.
                    callback.displayResult(22, orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });

    }

    public void truckReceivables(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckReceivables);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(), waybillOrderStatusActionBean);
                    // Code 23 is shared with truckConfirmArrived.
                    callback.displayResult(23, orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }

    public void truckConfirmArrived(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckConfirmArrived);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(), waybillOrderStatusActionBean);
                    // Code 23 is shared with truckReceivables, with the same payload type.
                    callback.displayResult(23, orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }

    public void truckConfirmOrder(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckConfirmOrder);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(), waybillOrderStatusActionBean);
                    // Code 24 marks a confirm-order result.
                    callback.displayResult(24, orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }

    public void truckRank(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.truckRank);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(byteBuffer);
                Result res = waybillOrderStatus.res();
                if (res.errCode() == 0) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNo = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean waybillOrderStatusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction av = waybillOrderStatus.orderStatusAction();
                    if (av != null) {
                        waybillOrderStatusActionBean.setName(av.name());
                        for (int i = 0; i < av.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean wasd = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl acatinDtl = av.action(i);
                            wasd.setName(acatinDtl.name());
                            wasd.setNameNo(acatinDtl.nameNo());
                            waybillOrderStatusActionBean.getActions().add(wasd);
                        }
                    }
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNo, res.errMsg(), waybillOrderStatusActionBean);
                    // Success is reported as code 0 with an OrderSummaryStatus, whereas other
                    // code-0 results here carry a String, a List or a Wallet.
                    callback.displayResult(0, orderSummaryStatus);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }
    /**
     * Reports code 0 with the server's message on success, code 1 with the message otherwise.
     */
    public void modifyPassword(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.modifyPassword);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                // The whole body is a Result root, not a table holding a res field as in the other
                // replies.
                Result rootAsResult = Result.getRootAsResult(byteBuffer);
                if(rootAsResult.errCode() == 0){
                    // Success carries the server's message String under code 0.
                    callback.displayResult(0, rootAsResult.errMsg());
                }else if (rootAsResult.errCode() == 1073741831L) {
                    toLoging(rootAsResult, (Activity) mContext, callback);
                } else{
                    callback.displayResult(1, rootAsResult.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });

    }
    /**
     * On success, reports a List of Friend under code 0.
     */
    public void getConsignorFriends(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.getConsignorFriends);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                TruckFriends truckFriends = TruckFriends.getRootAsTruckFriends(byteBuffer);
                Result res = truckFriends.res();
                if (res.errCode() == 0) {
                    List<Friend> friends = new ArrayList<>();
                    // Friends are copied in server order. Zero friends yields an empty list under
                    // code 0, not an error.
                    for (int i = 0; i < truckFriends.friendsLength(); i++) {
                        final FriendInfo info = truckFriends.friends(i);
                        Friend friend = new Friend();
                        friend.setTruckType(info.truckType());
                        friend.setDriverName(info.driverName());
                        friend.setMobile(info.mobile());
                        friend.setPlateNumber(info.plateNumber());
                        friend.setTruckId(info.truckId());
                        friend.setLatitude(info.latitude());
                        friend.setLongitude(info.longitude());
                        friend.setAvart(info.avart());
                        friend.setTruckLength(info.truckLength());
                        friend.setConsignorContacts(info.consignorContacts());
                        friends.add(friend);
                    }
                    callback.displayResult(0, friends);
                }else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {

                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }

    /**
     * On success, reports a Wallet under code 0.
     */
    public void getWalletInfo(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.getWalletInfo);
        postHttp(mContext, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WalletInfo walletInfo = WalletInfo.getRootAsWalletInfo(byteBuffer);
                Result res = walletInfo.res();
                if (res.errCode() == 0) {
                    String bankName = walletInfo.bankName();
                    String account = walletInfo.account();
                    String bankOfDeposit = walletInfo.bankOfDeposit();
                    double balance = walletInfo.balance();
                    String bankIcon = walletInfo.bankIcon();
                    double creditBalance = walletInfo.creditBalance();
                    // creditBalance and orderBalance are not constructor arguments. Wallet holds
                    // them only because of the two setters below.
                    Wallet wallet = new Wallet(bankName, account, bankOfDeposit, balance, bankIcon, walletInfo.points(), walletInfo.isOpenCeb(), walletInfo.cebBalance());
                    wallet.setCreditBalance(creditBalance);
                    wallet.setOrderBalance(walletInfo.orderBalance());
                    callback.displayResult(0, wallet);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }
    /**
     * This method never casts the Context, so any Context works here. Success is code 16 with a
     * PayOrder.
     */
    public void llzfInfoCode(Context context, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.llzfInfoCode);
        postHttp(context, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // string() reads the whole body and closes it, so the body can be read only once.
                // The log line below reuses this text and prints the full response at debug level.
                String result = response.body().string();
                Log.d("response",result);
                try {
                /* 解析返回的json内容中的data字段*/
                    JSONObject jsonObject = new JSONObject(result);
                    // This reply is read as JSON text and has no errCode check. When the body has
                    // no "data" key, the callback is not called at all.
                    if (jsonObject.has("data")) {
                        // getString returns the value as text even when "data" holds a nested JSON
                        // object. That text is what Gson parses into PayOrder.
                        String data = jsonObject.getString("data");
                        PayOrder payOrder = new Gson().fromJson(data, PayOrder.class);
                        callback.displayResult(16,payOrder);
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught, and it is just printed, so the caller gets
                    // neither a result nor an error code. A Gson JsonSyntaxException from fromJson
                    // is unchecked and is not a JSONException, so it is not caught here and leaves
                    // onResponse.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }

}
