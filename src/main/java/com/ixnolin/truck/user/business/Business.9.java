package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.flatbuffers.FlatBufferBuilder;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AdvertInfo;
import com.ixnolin.truck.bean.AdvertInfoBean;
import com.ixnolin.truck.bean.AdvertList;
import com.ixnolin.truck.bean.BankCardBean;
import com.ixnolin.truck.bean.BankHistoryList;
import com.ixnolin.truck.bean.Card;
import com.ixnolin.truck.bean.CardBean;
import com.ixnolin.truck.bean.CardPreferenceBean;
import com.ixnolin.truck.bean.Cards;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.FBRegion;
import com.ixnolin.truck.bean.FBRegionList;
import com.ixnolin.truck.bean.GetMoneyBean;
import com.ixnolin.truck.bean.GetMoneyInfoList;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.PerferRet;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.RhOrder;
import com.ixnolin.truck.bean.RhOrders;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.bean.RhOrdersBeanRestult;
import com.ixnolin.truck.bean.TruckInfo;
import com.ixnolin.truck.bean.TruckInfoRet;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Each method posts to one endpoint through postHttp and reports through
 * callback.displayResult(code, payload), where the code tells the caller how to read the payload.
 * Responses are decoded as FlatBuffers, except in weixinPayCode, which reads JSON.
 */
public class Business {

    //Interface for okhttp callback
    public interface OkhttpCallback {
        //on response
        void onResponse(Response response) throws IOException;
        //on failure
        void onFailure(String msg);
    }

    //get Cicc Area
    public void getCiccArea(final String citiesId,Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        // appendRequesturl accepts a string resource id, as here, or a literal path, as in
        // getUserOilType.
        String url = Contsant.appendRequesturl(mContext, R.string.getCiccArea);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // bytes() reads the whole body, and an OkHttp body can be consumed only once, so
                // everything is decoded from this single array.
                FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(
                        ByteBuffer.wrap(response.body().bytes()));
                Result res = fbRegionList.res();
                System.out.println("RegionListLength:"+fbRegionList.RegionListLength());
                List<Province> mList = new ArrayList<>();
                // errCode 0 is success and 1073741831 always goes to toLoging. Any other value
                // reports errMsg with code 1.
                if (res.errCode() == 0L) {
                    for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
                        FBRegion fbRegion = fbRegionList.RegionList(i);
                        Province province = new Province();
                        province.setId(String.valueOf(fbRegion.regionId()));
                        province.setName(fbRegion.regionName());
                        // regionType arrives as a string and must be a decimal integer. Otherwise
                        // parseInt throws NumberFormatException out of onResponse before any
                        // callback here.
                        province.setType(Integer.parseInt(fbRegion.regionType()));
                        province.setLatitude(fbRegion.latitude());
                        province.setLongitude(fbRegion.longitude());
                        // Every province gets the citiesId the caller passed, not a value taken
                        // from the response.
                        province.setParentId(citiesId);
                        mList.add(province);
                    }
                    // Code 7 carries a List<Province>, which is empty when RegionList has no
                    // entries.
                    callback.displayResult(7,mList);
                } else if (res.errCode() == 1073741831L) {
                    // The cast requires mContext to be an Activity whenever the server returns
                    // this code. Any other context throws ClassCastException here.
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1,res.errMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                // Transport failures share code 1 with server-side errors, so the caller sees only
                // the message.
                callback.displayResult(1,msg);

            }
        });
    }
    //get weixin code
    public void weixinPayCode(Context mContext,RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.weixinPayCode);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                //发现服务器使用json协议返回 所以这里使用json解析
                try {
                    // string() consumes the body, which this endpoint sends as JSON rather than
                    // FlatBuffers.
                    String response1 = response.body().string();
                    JSONObject jsonObject = new JSONObject(response1);
                    // Without a "data" key, errNo is never examined and the fixed message is
                    // reported with code 39.
                    if(jsonObject.has("data")) {
                        try {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            // errNo is read from the top-level object, not from data. A missing
                            // errNo counts as 0 through optInt.
                            if (jsonObject.optInt("errNo") == 0) {
                                // Success needs both errNo 0 and a "weixindata" key. Code 38
                                // passes the whole data object, not only weixindata.
                                if (jsonData.has("weixindata")) {
                                    callback.displayResult(38, jsonData);
                                } else {
                                    // optString does not throw when errMsg is missing, unlike the
                                    // getString calls below.
                                    String s = jsonObject.optString("errMsg");
                                    callback.displayResult(39, s);
                                }
                            } else {

                                // getString throws JSONException when errMsg is missing, and that
                                // lands in the inner catch.
                                String msg = jsonObject.getString("errMsg");
                                if (jsonObject.optInt("errNo") == 1073741831){
                                    // toLoging takes a FlatBuffers Result, so the JSON message is
                                    // packed into a freshly built one. The errCode written is 0,
                                    // and only errMsg carries information.
                                    FlatBufferBuilder builder = new FlatBufferBuilder(0);
                                    int id1 = builder.createString(msg);
                                    int re1 = Result.createResult(builder,0L,id1);
                                    // finishResultBuffer has to run before dataBuffer(), because
                                    // it records the root offset that getRootAsResult reads.
                                    Result.finishResultBuffer(builder,re1);
                                    Result res = Result.getRootAsResult(builder.dataBuffer());
                                    toLoging(res, (Activity) mContext,callback);
                                }else{
                                    callback.displayResult(39, msg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // If errMsg is still missing, getString throws again, and the outer
                            // catch reports code 39 with the exception text.
                            String msg = jsonObject.getString("errMsg");
                            if (jsonObject.optInt("errNo") == 1073741831){
                                FlatBufferBuilder builder = new FlatBufferBuilder(0);
                                int id1 = builder.createString(msg);
                                int re1 = Result.createResult(builder,0L,id1);
                                Result.finishResultBuffer(builder,re1);
                                Result res = Result.getRootAsResult(builder.dataBuffer());
                                toLoging(res, (Activity) mContext,callback);
                            }else{
                                callback.displayResult(39, msg);
                            }
                        }
                    }else {
                        callback.displayResult(39, "服务器错误");
                    }
                } catch (JSONException e) {
                    // Reached for a body that is not valid JSON, or when errMsg is missing inside
                    // the inner catch.
                    callback.displayResult(39, e.getMessage());
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(39,msg);

            }
        });
    }
    //get the adverts
    public void getAdverts(Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.getAdverts);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                AdvertList advertList = AdvertList.getRootAsAdvertList(ByteBuffer.wrap(response.body().bytes()));
                Result res = advertList.res();
                if (res.errCode() == 0L) {
                    List<AdvertInfoBean> mArrays = new ArrayList<>();
                    // Code 54 carries the adverts in server order. Failures here use 55 rather
                    // than 1.
                    for (int i = 0; i < advertList.adListLength(); i++) {
                        AdvertInfo advertInfo = advertList.adList(i);
                        //get data
                        mArrays.add(new AdvertInfoBean(
                                advertInfo.id(), advertInfo.title(),
                                advertInfo.adUrl(), advertInfo.imageUrl()));
                    }
                    callback.displayResult(54, mArrays);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else {
                    callback.displayResult(55,res.errMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(55,msg);

            }
        });
    }
    //get 消费记录
    public void cardRHOrderList(Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.cardRHOrderList1);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                RhOrders orders = RhOrders.getRootAsRhOrders(ByteBuffer.wrap(response.body().bytes()));
                List<RhOrdersBean> rhOrdersBeens = new ArrayList<>();
                Result res = orders.res();
                if (res.errCode() == 0L) {
                    for(int j = 0;j<orders.DataListLength();j++ ){
                        RhOrder rhOrder = orders.DataList(j);
                        RhOrdersBean bean= new RhOrdersBean(
                                rhOrder.id(),rhOrder.price(),rhOrder.discount(),rhOrder.points(),
                                rhOrder.orderNo(),rhOrder.createdDate(),rhOrder.payDate(),
                                rhOrder.cardTypeName(),rhOrder.cardtype(),rhOrder.cardNo(),rhOrder.status());
                        rhOrdersBeens.add(bean);
                    }
                    // firstId and lastId come from the root table and are passed through unchanged
                    // beside the list.
                    RhOrdersBeanRestult mOrdersRestult = new RhOrdersBeanRestult(
                            rhOrdersBeens,orders.firstId(),orders.lastId());
                    // Code 0 carries RhOrdersBeanRestult here but a List<CardBean> in
                    // cardRHHistoryList, so the caller has to know which request it made.
                    callback.displayResult(0, mOrdersRestult);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);

            }
        });
    }
    //get GroupPurchaseList
    public void getProvinceId(String cityName,Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        // This is a local database lookup only; no request is posted.
        DbManager db =  x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // "like" with cityName followed by "%%" is a prefix match, and two % wildcards behave
            // as one. A cityName containing % or _ widens the match.
            List<Province> consigneeAddressBeens = db.selector(Province.class).where("name", "like", cityName + "%%").findAll();
            // When nothing matches, only a debug log is written and the callback is never called,
            // so the caller must not rely on receiving code 4.
            if(consigneeAddressBeens == null||consigneeAddressBeens.size()==0){
                Log.d("GroupPurchaseList","没合到城市");
            }else{
                callback.displayResult(4,consigneeAddressBeens);
            }
        } catch (DbException e) {
            // A DbException also ends without any callback.
            e.printStackTrace();
        }
    }
    //get 卡列表
    public void getCardType(Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.getCardType);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                FBDataList dataList = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
                List<GoodsType> mGoodsTypes = new ArrayList<>();
                Result res = dataList.res();
                if (res.errCode() == 0L) {
                    for(int j = 0;j<dataList.DataListLength();j++ ){
                        FBData fbData = dataList.DataList(j);
                        // dataId becomes the card type as a string. In GoodsType the name is
                        // passed first and the type second.
                        String cardType = String.valueOf(fbData.dataId());
                        String cardTypeName = fbData.dataName();
                        mGoodsTypes.add(new GoodsType(cardTypeName,cardType));
                    }
                    callback.displayResult(56, mGoodsTypes);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);

            }
        });
    }
    //获取油卡的类型
    public void getUserOilType(Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, "/hyt/api/llzf/getUserOilType.do");
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The response root is a bare Result. On success the payload is the errMsg string,
                // sent with code 98.
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0L) {
                    String result = res.errMsg();
                    LogUtil.i("resutl", "-----result:" + result);
                    callback.displayResult(98, result);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext, callback);

                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);

            }
        });
    }

    //获得卡列表
    public void cardRHHistoryList(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.cardRHHistoryList);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // Code 0 carries a List<CardBean> in server order, with all four fields kept as
                // strings.
                Cards cards = Cards.getRootAsCards(ByteBuffer.wrap(response.body().bytes()));
                List<CardBean> mCard = new ArrayList<>();
                Result res = cards.res();
                if (res.errCode() == 0L) {
                    for(int j = 0;j<cards.DataListLength();j++ ){
                        Card card = cards.DataList(j);
                        String id = card.id();
                        String cardType = card.cardType();
                        String cardNo = card.cardNo();
                        String cardTypeName = card.cardTypeName();
                        mCard.add(new CardBean(id,cardType,cardNo,cardTypeName));
                    }
                    callback.displayResult(0, mCard);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);

                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);

            }
        });
    }
    //delete
    public void deleteHistory(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.deleteHistory);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0L) {
                    // The success payload is fixed text; errMsg is not used on this path.
                    callback.displayResult(57, "提交成功");
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);

            }
        });
    }
    //balance pay
    public void cardRHBalancePay(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.cardRHBalancePay1);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0L) {
                    callback.displayResult(58, res.errMsg());
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else if (2147483665L == res.errCode()){
                    callback.displayResult(53, res.errMsg());
                }else {
                    callback.displayResult(52, res.errMsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(52,msg);
            }
        });
    }
    //getCreditRechargeProfit
    public void getCreditRechargeProfit(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, "/hyt/api/llzf/getCreditRechargeProfit.do");
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // getCreditRechargeProfit and cardGetPrefer decode the same PerferRet and both
                // report code 59, so a caller waiting on both cannot tell them apart by code.
                PerferRet resultRet = PerferRet.getRootAsPerferRet(ByteBuffer.wrap(response.body().bytes()));
                Result res = resultRet.res();
                if (res.errCode() == 0L) {
                    CardPreferenceBean cardPreferenceBean = new CardPreferenceBean(
                            resultRet.status(),resultRet.price(),
                            resultRet.discount(),resultRet.points());
                    System.out.println(cardPreferenceBean);
                    callback.displayResult(59, cardPreferenceBean);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);

                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);

            }
        });
    }
    //cardGetPrefer
    public void cardGetPrefer(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.getPreferNew);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                PerferRet resultRet = PerferRet.getRootAsPerferRet(ByteBuffer.wrap(response.body().bytes()));
                Result res = resultRet.res();
                if (res.errCode() == 0L) {
                    CardPreferenceBean cardPreferenceBean = new CardPreferenceBean(
                            resultRet.status(),resultRet.price(),
                            resultRet.discount(),resultRet.points());
                    System.out.println(cardPreferenceBean);
                    callback.displayResult(59, cardPreferenceBean);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);

                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);

            }
        });
    }
    //expCard
    public void getTruckInfo(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.getTruckInfo);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                TruckInfoRet resultRet = TruckInfoRet.getRootAsTruckInfoRet(ByteBuffer.wrap(response.body().bytes()));
                Result res = resultRet.res();
                if (res.errCode() == 0L) {
                    // Only expCard and id reach TruckInfo, passed in that order.
                    TruckInfo truckInfo = new TruckInfo(
                            resultRet.expCard(),resultRet.id());
                    callback.displayResult(60, truckInfo);
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else {
                    callback.displayResult(1,res.errMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);
            }
        });
    }

    //pay by card
    public void payThirdMallOrder2(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.payThirdMallOrder2);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0L) {
                    // Code 32 on success is shared with thirdMallOrderBill, and in both cases the
                    // payload is errMsg.
                    callback.displayResult(32,res.errMsg());
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else if (2147483665L == res.errCode()){
                    callback.displayResult(53, res.errMsg());
                }else {
                    callback.displayResult(52, res.errMsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(52,msg);
            }
        });
    }

    /**
     * Same result mapping as payThirdMallOrder2: 32 on success, 53 for 2147483665, and 52 for
     * every other code or a transport failure.
     */
    public void thirdMallOrderBill(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(mContext, R.string.thirdMallOrderBill);
        postHttp(mContext,requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0L) {
                    callback.displayResult(32, res.errMsg());
                } else if (res.errCode() == 1073741831L) {
                    toLoging(res, (Activity) mContext,callback);
                } else if (2147483665L == res.errCode()){
                    callback.displayResult(53, res.errMsg());
                }else {
                    callback.displayResult(52, res.errMsg());
                }
            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(52,msg);
            }
        });
    }

    //提现
    public void getMoney(final Context context, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.togetMoney);
        postHttp(context, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                GetMoneyInfoList getMoneyInfoList = GetMoneyInfoList.getRootAsGetMoneyInfoList(
                        ByteBuffer.wrap(response.body().bytes()));
                Result res = getMoneyInfoList.res();
                // There is no toLoging branch here, so every nonzero errCode, 1073741831 included,
                // reports code 1.
                if (res.errCode() == 0L) {
                    GetMoneyBean getMoneyBean = new GetMoneyBean();
                    getMoneyBean.setTax(getMoneyInfoList.tax());
                    getMoneyBean.setMoney(getMoneyInfoList.money());
                    getMoneyBean.setTaxRadio(getMoneyInfoList.taxRadio());
                    getMoneyBean.setTaxRadioByCredit(getMoneyInfoList.taxRadioByCredit());
                    getMoneyBean.setWithdrawTax(getMoneyInfoList.withdrawTax());
                    // Bank cards are appended to getMoneyBean.getCards() in server order. An empty
                    // historyList adds nothing.
                    int len = getMoneyInfoList.historyListLength();
                    for(int i = 0;i<len;i++){
                        BankCardBean bankCard = new BankCardBean();
                        BankHistoryList bankHistoryList = getMoneyInfoList.historyList(i);
                        bankCard.setBank(bankHistoryList.bank());
                        bankCard.setBankDetail(bankHistoryList.bankDetail());
                        bankCard.setCardNo(bankHistoryList.cardNo());
                        bankCard.setId(bankHistoryList.id());
                        bankCard.setMobile(bankHistoryList.mobile());
                        bankCard.setUserName(bankHistoryList.userName());
                        getMoneyBean.getCards().add(bankCard);
                    }
                    callback.displayResult(0, getMoneyBean );
                } else {
                    callback.displayResult(1,res.errMsg());
                }

            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);
            }
        });
    }

    /**
     * The response root is a bare Result. On success errMsg is the payload, sent with code 63, the
     * same code getTaxByCredit uses. There is no toLoging branch.
     */
    public void ongetMoneyTax(final Context context, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.getMoneyTax);
        postHttp(context, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0L) {
                    callback.displayResult(63, res.errMsg());
                } else {
                    callback.displayResult(1,res.errMsg());
                }

            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);
            }
        });
    }

    /**
     * Same mapping as ongetMoneyTax: code 63 with errMsg on success, and code 1 for any nonzero
     * errCode or a transport failure.
     */
    public void getTaxByCredit(final Context context, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.getTaxByCredit);
        postHttp(context, requestBody, url, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0L) {
                    callback.displayResult(63, res.errMsg());
                } else {
                    callback.displayResult(1,res.errMsg());
                }

            }
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1,msg);
            }
        });
    }

}
