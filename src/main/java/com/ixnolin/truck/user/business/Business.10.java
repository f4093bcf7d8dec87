package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.bean.AccountBookList;
import com.ixnolin.truck.bean.AccountBookResult;
import com.ixnolin.truck.bean.ArgApplyCardBean;
import com.ixnolin.truck.bean.ETCDevice;
import com.ixnolin.truck.bean.FBAccountBook;
import com.ixnolin.truck.bean.FBRecommendBook;
import com.ixnolin.truck.bean.GetMoneyOrder;
import com.ixnolin.truck.bean.GetMoneyOrderList;
import com.ixnolin.truck.bean.MailingAddressBean;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.bean.Recommend;
import com.ixnolin.truck.bean.RecommendAwardResult;
import com.ixnolin.truck.bean.RecommendBookList;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.SplashInfo;
import com.ixnolin.truck.bean.SplashInfoBean;
import com.ixnolin.truck.bean.TruckCardApply;
import com.ixnolin.truck.bean.TruckCardApplyList;
import com.ixnolin.truck.bean.WaybillOrderStatus;
import com.ixnolin.truck.bean.WaybillOrderStatusAction;
import com.ixnolin.truck.bean.WaybillOrderStatusActionBean;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtl;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtlBean;
import com.ixnolin.truck.bean.WithdrawalsRecordBean;
import com.ixnolin.truck.bean.WithdrawalsRecordBeanList;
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

public class Business {

    /**
     * Bridges postHttp to each endpoint's decoder. onResponse may throw IOException because
     * reading the response body can fail mid-stream.
     */
    public interface OkhttpCallback{
        void onFailure(String err);
        void onResponse(Response response)throws IOException;
    }

    /**
     * Posts a withdrawal request. On success the callback gets 64 with the server message. The
     * session-expiry code goes to the login redirect, 2147483665 maps to 53, and any other
     * non-zero code maps to 52.
     */
    public void onWithdrawals(final Context mContext, RequestBody body, final Controller.DisplayCallback callback,final boolean isCredit){
        // isCredit selects the credit withdrawal endpoint
        String url = Contsant.appendRequesturl(mContext, R.string.onWithdrawals);;
        if (isCredit){
            url = Contsant.appendRequesturl(mContext,R.string.doGetMoneyByCredit);
        }
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read into memory and parsed as a FlatBuffers Result. bytes()
                // also closes the body.
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0L){
                    callback.displayResult(64,obj.errMsg());
                }else if(obj.errCode() == 1073741831L){
                    // token no longer valid: send the user to log in again
                    toLoging(obj,(Activity) mContext,callback);
                }else if(2147483665L == (obj.errCode())){
                    callback.displayResult(53,obj.errMsg());
                }else {
                    callback.displayResult(52,obj.errMsg());
                }
            }
        });
    }


    /**
     * Draws money against a waybill order. On success it builds an OrderSummaryStatus from the
     * order fields and the optional action list, then reports code 85.
     */
    public void onWithdrawalsByOrder(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.truckDrawMoneyByWaybillOrder), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                WaybillOrderStatus obj = WaybillOrderStatus.getRootAsWaybillOrderStatus(ByteBuffer.wrap(response.body().bytes()));
                Result result = obj.res();
                if (result.errCode() == 0L){
                    String statusHistory = obj.statusHistory();
                    String orderNo = obj.orderNo();
                    int orderStatus = obj.orderStatus();
                    // The bean is created even when orderStatusAction is absent, so success always
                    // passes a non-null action bean. It just has no name or actions in that case.
                    WaybillOrderStatusActionBean statusActionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction orderStatusAction = obj.orderStatusAction();
                    if(orderStatusAction!=null){
                        statusActionBean.setName(orderStatusAction.name());
                        // Actions are copied in server order. Each detail keeps its name and
                        // nameNo pair.
                        for(int i=0;i<orderStatusAction.actionLength();i++){
                            WaybillOrderStatusActionDtlBean statusActionDtlBean = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl orderStatusActionDtl = orderStatusAction.action(i);
                            statusActionDtlBean.setName(orderStatusActionDtl.name());
                            statusActionDtlBean.setNameNo(orderStatusActionDtl.nameNo());
                            statusActionBean.getActions().add(statusActionDtlBean);
                        }
                    }
                    // The server's errMsg travels with the order summary even on success.
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory,orderStatus,orderNo,result.errMsg(),statusActionBean);
                    callback.displayResult(85,orderSummaryStatus);
                }else if(result.errCode() == 1073741831L){
                    toLoging(result,(Activity) mContext,callback);
                }else if(2147483665L == (result.errCode())){
                    callback.displayResult(53,result.errMsg());
                }else {
                    callback.displayResult(52,result.errMsg());
                }
            }
        });
    }

    /**
     * Unlike most calls here, any non-zero errCode (session expiry included) is reported as a
     * plain failure, code 1.
     */
    public void onAddCard(final Context context, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(context, body, Contsant.appendRequesturl(context, R.string.addCard), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0L){
                    callback.displayResult(0,obj.errMsg());
                }else {
                    callback.displayResult(1,obj.errMsg());
                }
            }
        });
    }

    /**
     * index is not sent to the server. It is only echoed back with code 65 on success, so the
     * caller knows which row was deleted.
     */
    public void onDelCard(final Context context, RequestBody body, final Controller.DisplayCallback callback, final int index){
        postHttp(context, body, Contsant.appendRequesturl(context, R.string.delCard), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0L){
                    callback.displayResult(65,index);
                }else {
                    callback.displayResult(1,obj.errMsg());
                }
            }
        });
    }
    /**
     * Loads one page of withdrawal records. firstId and lastId are copied from the response for
     * paging, and an empty page still reports success with an empty list.
     */
    public void getWithdrawalsRecord(Context context, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(context, body, Contsant.appendRequesturl(context,R.string.getMoneyOrderList), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                GetMoneyOrderList obj = GetMoneyOrderList.getRootAsGetMoneyOrderList(ByteBuffer.wrap(response.body().bytes()));
                Result resultObj = obj.res();
                if (resultObj.errCode() == 0L){
                    int DataListLength = obj.DataListLength();
                    WithdrawalsRecordBeanList beanList = new WithdrawalsRecordBeanList();
                    beanList.setFirstId(obj.firstId());
                    beanList.setLastId(obj.lastId());
                    for (int i=0;i<DataListLength;i++){
                        WithdrawalsRecordBean recordBean = new WithdrawalsRecordBean();
                        GetMoneyOrder dataList = obj.DataList(i);
                        recordBean.setId(dataList.id());
                        recordBean.setCreatedDate(dataList.createdDate());
                        recordBean.setInfo(dataList.info());
                        recordBean.setMoney(dataList.money());
                        recordBean.setPayType(dataList.payType());
                        recordBean.setOrderNo(dataList.orderNo());
                        recordBean.setTax(dataList.tax());
                        // status is narrowed to int to fit the bean.
                        recordBean.setStatus((int) dataList.status());
                        beanList.getList().add(recordBean);
                    }
                    callback.displayResult(0,beanList);
                }else {
                    callback.displayResult(1,resultObj.errMsg());
                }

            }
        });
    }

    /**
     * Reports code 66 with one SplashInfoBean per image URL. With no image URLs the list is empty
     * but still reported as success.
     */
    public void getSplash(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.getSplash), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                SplashInfo obj = SplashInfo.getRootAsSplashInfo(ByteBuffer.wrap(response.body().bytes()));
                Result result = obj.res();
                if (result.errCode() == 0L){
                    List<SplashInfoBean> infoBeanList = new ArrayList<>();
                    for (int i=0;i<obj.imageUrlLength();i++){
                        // Every bean shares the splash's id, title and addTime. Only the image URL
                        // changes per index.
                        SplashInfoBean splashInfoBean = new SplashInfoBean(obj.id(),obj.title()
                                ,obj.adUrl(0),obj.imageUrl(i),obj.addTime());
                        infoBeanList.add(splashInfoBean);
                    }
                    callback.displayResult(66,infoBeanList);
                }else if(result.errCode() == 1073741831L){
                    toLoging(result,(Activity) mContext,callback);
                }else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        });

    }

    /**
     * firstId and lastId are read before the error check, but the result object reaches the
     * callback only on success.
     */
    public void userCreditAccountBook(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getCreditBook), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                AccountBookList obj = AccountBookList.getRootAsAccountBookList(ByteBuffer.wrap(response.body().bytes()));
                Result result = obj.res();
                AccountBookResult accountBookResult = new AccountBookResult();
                accountBookResult.setFirstId(obj.firstId());
                accountBookResult.setLastId(obj.lastId());
                List<AccountBook> accountBooks =new ArrayList<>();
                if (result.errCode() == 0L){
                    for (int i=0;i<obj.bookListLength();i++){
                        FBAccountBook dataList = obj.bookList(i);
                        // Fields are passed by position, so their order must match the AccountBook
                        // constructor.
                        AccountBook accountBook = new AccountBook(dataList.id(),dataList.orderNo()
                        ,dataList.pay(),dataList.balance(),dataList.tradeType(),dataList.remark()
                        ,dataList.createdDate(),dataList.payPoints(),dataList.restPoints(),dataList.payType());
                        accountBooks.add(accountBook);
                    }
                    accountBookResult.setAccountBooks(accountBooks);
                    callback.displayResult(0,accountBookResult);
                }else if(result.errCode() == 1073741831L){
                    toLoging(result,(Activity) mContext,callback);
                }else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        });
    }

    /**
     * Success returns the server message with code 0 instead of a parsed object.
     */
    public void truckApplyCard(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.truckApplyCard), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0L){
                    callback.displayResult(0,obj.errMsg());
                }else if(obj.errCode() == 1073741831L){
                    toLoging(obj,(Activity) mContext,callback);
                }else {
                    callback.displayResult(1,obj.errMsg());
                }
            }
        });
    }

    /**
     * Carries paging ids, sumPay and count alongside the list. Like the account book, these reach
     * the callback only when errCode is 0.
     */
    public void recommendBook(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.recommendBook), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                RecommendBookList obj = RecommendBookList.getRootAsRecommendBookList(ByteBuffer.wrap(response.body().bytes()));
                Result result = obj.res();
                RecommendAwardResult recommendAwardResult = new RecommendAwardResult();
                recommendAwardResult.setFirstId(obj.firstId());
                recommendAwardResult.setLastId(obj.lastId());
                recommendAwardResult.setSumPay(obj.sumPay());
                recommendAwardResult.setConunt(obj.count());

                List<Recommend> recommends = new ArrayList<>();
                if (result.errCode() == 0L){
                    for (int i=0;i<obj.recommendListLength();i++){
                        FBRecommendBook recommendList = obj.recommendList(i);
                        Recommend recommend = new Recommend(recommendList.id(),recommendList.pay(),recommendList.createdDate(),recommendList.friendNum());
                        recommends.add(recommend);
                    }
                    recommendAwardResult.setRecommends(recommends);
                    callback.displayResult(0,recommendAwardResult);
                }else if(result.errCode() == 1073741831L){
                    toLoging(result,(Activity) mContext,callback);
                }else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        });
    }

    /**
     * Requests a payment code as JSON. Code 40 carries the whole "data" object when it contains
     * "weixindata".
     */
    public void weixinPayCodeScanf(Context context, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(context, body, Contsant.appendRequesturl(context, R.string.weixinPayCode), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(39,errMsg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // This endpoint answers in JSON, not FlatBuffers, so the body is read as text.
                // Every failure path reports code 39 instead of 1.
                try {
                    // string() consumes the response body, so it can be read only this once.
                    String s = response.body().string();
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("data")){
                        try {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            if (dataObj.has("weixindata")){
                                callback.displayResult(40,dataObj);
                            }
                        } catch (JSONException e) {
                            // A JSONException here means "data" exists but is not an object. If
                            // "appCode" is also absent, getString throws again and the outer catch
                            // reports that message with code 39.
                            e.printStackTrace();
                            String err = jsonObject.getString("appCode");
                            callback.displayResult(39,err);
                        }
                    }else {
                        callback.displayResult(39,"服务器错误");
                    }
                } catch (JSONException e) {
                    callback.displayResult(39,e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only errCode 0 counts as paid. Every other code, including session expiry, reports 1 with
     * the server message.
     */
    public void checkMerchantScanPayStatus(Context context, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(context, body, Contsant.appendRequesturl(context, R.string.checkMerchantScanPayStatus), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0L){
                    callback.displayResult(0,obj.errMsg());
                }else {
                    callback.displayResult(1,obj.errMsg());
                }
            }
        });
    }

    /**
     * Flattens each TruckCardApply into an ArgApplyCardBean, with nested ETCDevice and
     * MailingAddressBean objects. The list is reported with code 0.
     */
    public void getTruckApplyCards(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getTruckApplyCards), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                TruckCardApplyList obj = TruckCardApplyList.getRootAsTruckCardApplyList(ByteBuffer.wrap(response.body().bytes()));
                Result result = obj.res();
                List<ArgApplyCardBean> applyCardBeans =new ArrayList<>();
                if (result.errCode() == 0L){
                    for (int i=0;i<obj.applyCardsLength();i++){
                        TruckCardApply argApplyCardBean = obj.applyCards(i);
                        ArgApplyCardBean applyCardBean = new ArgApplyCardBean();
                        // cardId and id are both filled from the same server id.
                        applyCardBean.cardId = argApplyCardBean.id();
                        applyCardBean.mobile = argApplyCardBean.mobile();
                        applyCardBean.drivingLicensePic1 = argApplyCardBean.drivingLicensePic1();
                        applyCardBean.drivingLicensePic2 = argApplyCardBean.drivingLicensePic2();
                        applyCardBean.plateNumber = argApplyCardBean.plateNumber();
                        applyCardBean.basePath = argApplyCardBean.basePath();
                        applyCardBean.billStatus = argApplyCardBean.billStatus();
                        applyCardBean.cardNumber = argApplyCardBean.cardNumber();
                        applyCardBean.cardType = argApplyCardBean.cardType();
                        applyCardBean.cardTypeName = argApplyCardBean.cardTypeName();
                        applyCardBean.createdDate = argApplyCardBean.createdDate();
                        applyCardBean.id = argApplyCardBean.id();
                        applyCardBean.idCardNumber = argApplyCardBean.idCardNumber();
                        applyCardBean.idCardPic1 = argApplyCardBean.idCardPic1();
                        applyCardBean.idCardPic2 = argApplyCardBean.idCardPic2();
                        applyCardBean.orderNo = argApplyCardBean.orderNo();
                        applyCardBean.parentType = argApplyCardBean.parentType();
                        applyCardBean.sendDate = argApplyCardBean.sendDate();
                        applyCardBean.truckId = argApplyCardBean.truckId();
                        applyCardBean.driverName = argApplyCardBean.driverName();
                        applyCardBean.isCircleDevice = argApplyCardBean.isCircleDevice();
                        ETCDevice etcDevice = new ETCDevice();
                        etcDevice.setCircleDeviceName(argApplyCardBean.circleDeviceName());
                        etcDevice.setCircleDevicePic(argApplyCardBean.circleDevicePic());
                        // Price and card type are stored as strings in ETCDevice, converted with
                        // String.valueOf.
                        etcDevice.setCircleDevicePrice(String.valueOf(argApplyCardBean.circleDevicePrice()));
                        etcDevice.setCardTypeId(String.valueOf(argApplyCardBean.cardType()));
                        applyCardBean.etcDevice = etcDevice;
                        MailingAddressBean mailingAddressBean = new MailingAddressBean();
                        mailingAddressBean.receiveAdressDtl = argApplyCardBean.receiveAdressDtl();
                        mailingAddressBean.receiveAdress = argApplyCardBean.receiveAdress();
                        mailingAddressBean.receiveMobile = argApplyCardBean.receiveMobile();
                        mailingAddressBean.receiveName = argApplyCardBean.receiveName();
                        applyCardBean.addressBean = mailingAddressBean;
                        applyCardBeans.add(applyCardBean);
                    }
                    callback.displayResult(0,applyCardBeans);
                }else if(result.errCode() == 1073741831L){
                    toLoging(result,(Activity) mContext,callback);
                }else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        });
    }

    /**
     * Distinguishes three outcomes: 0 reports 73 with no payload, 369098753 reports 74 with the
     * server message, and other codes fall to the login redirect or generic failure.
     */
    public void checkTruckCard(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.checkTruckCard), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0L){
                    // null is passed on purpose. Code 73 alone carries the result.
                    callback.displayResult(73,null);
                }else if(obj.errCode() == 369098753L){
                    callback.displayResult(74,obj.errMsg());
                }else if(obj.errCode() == 1073741831L){
                    toLoging(obj,(Activity) mContext,callback);
                }else {
                    callback.displayResult(1,obj.errMsg());
                }
            }
        });
    }

    /**
     * Success reports 75 with a null payload. The session-expiry code triggers the login redirect.
     */
    public void truckIsApplyCard(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.truckIsApplyCard), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0L){
                    callback.displayResult(75,null);
                }else if (obj.errCode() == 1073741831L){
                    toLoging(obj,(Activity) mContext,callback);
                }
            }
        });
    }

    /**
     * Same JSON handling as weixinPayCodeScanf, but it also checks errNo. The session-expiry errNo
     * is converted into a Result for the shared login redirect.
     */
    public void truckWeixinScanPayCode(final Context mContext, RequestBody body, final Controller.DisplayCallback callback){
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.truckWeixinScanPayCode), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(39,errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String s = response.body().string();
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("data")){
                        try {
                            // optJSONObject returns null rather than throwing when "data" is not
                            // an object.
                            JSONObject dataObj = jsonObject.optJSONObject("data");
                            // errNo is checked before the payload. A missing errNo reads as 0
                            // through optInt, so only "weixindata" decides success then.
                            if (jsonObject.optInt("errNo")==0){
                                if (dataObj.has("weixindata")){
                                    callback.displayResult(40,dataObj);
                                }else{
                                    String err = jsonObject.optString("errMsg");
                                    callback.displayResult(39,err);
                                }
                            }else {
                                String appCode = jsonObject.getString("errMsg");
                                if (jsonObject.optInt("errNo") == 1073741831){
                                    // wrap the JSON error in a Result so the login redirect can use it
                                    FlatBufferBuilder builder =new FlatBufferBuilder(0);
                                    int errMsg = builder.createString(appCode);
                                    int createResult = Result.createResult(builder,0L,errMsg);
                                    // The buffer must be finished before reading, because
                                    // finishing writes the root offset that getRootAsResult starts
                                    // from.
                                    Result.finishResultBuffer(builder,createResult);
                                    // dataBuffer() is positioned at the start of the finished
                                    // data, so the root can be read straight from it.
                                    Result rootAsResult = Result.getRootAsResult(builder.dataBuffer());
                                    toLoging(rootAsResult,(Activity) mContext,callback);
                                }else {
                                    callback.displayResult(39,appCode);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String appCode = jsonObject.getString("errMsg");
                            if (jsonObject.optInt("errNo") == 1073741831){
                                FlatBufferBuilder builder =new FlatBufferBuilder(0);
                                int errMsg = builder.createString(appCode);
                                int createResult = Result.createResult(builder,0L,errMsg);
                                Result.finishResultBuffer(builder,createResult);
                                Result rootAsResult = Result.getRootAsResult(builder.dataBuffer());
                                toLoging(rootAsResult,(Activity) mContext,callback);
                            }else {
                                callback.displayResult(39,appCode);
                            }
                        }
                    }else {
                        // A response without "data" is reported with a fixed message instead of
                        // the server's.
                        callback.displayResult(39,"服务器错误");
                    }
                } catch (JSONException e) {
                    callback.displayResult(39,e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

 }
