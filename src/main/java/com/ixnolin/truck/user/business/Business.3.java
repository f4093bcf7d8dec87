package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ConsignorPriceInfo;
import com.ixnolin.truck.bean.ConsignorPriceList;
import com.ixnolin.truck.bean.Order;
import com.ixnolin.truck.bean.OrderLog;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrdersByConsignorIdResult;
import com.ixnolin.truck.bean.QuotePrice;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.bean.StayOrderResult;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.WaybillInfo;
import com.ixnolin.truck.bean.WaybillInfoList;
import com.ixnolin.truck.bean.WaybillOrderInfo;
import com.ixnolin.truck.bean.WaybillOrderLogInfo;
import com.ixnolin.truck.bean.WaybillOrderStatusAction;
import com.ixnolin.truck.bean.WaybillOrderStatusActionBean;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtl;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtlBean;
import com.ixnolin.truck.bean.WaybillOrderSummary;
import com.ixnolin.truck.bean.WaybillOrders;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 业务接口类，负责网络请求获取数据，并通过Controller的回调更新UI
 */
public class Business{

    /**
     * Callback used by postHttp. One of the two methods reports the outcome of each request.
     * onResponse may throw IOException, because every implementation here reads the whole body
     * with bytes().
     */
    public interface OkhttpCallback {
        /**
         * Used for request-level failures. Every implementation here turns errMsg into
         * displayResult code 1.
         */
        void onFailure(String errMsg);

        void onResponse(Response response) throws IOException;
    }

    /**
     * Fetches the waybills still waiting for a driver and delivers them as a StayOrderResult.
     * Server errors use code 34 rather than 1, so callers can tell a rejected request from a
     * failed one.
     */
    public void getNearWaybill(Context mContext, RequestBody requestBody, Controller.DisplayCallback callback) {
        // The endpoint URL comes from the string resource R.string.getNearWaybill, resolved
        // through Contsant.appendRequesturl with this context.
        postHttp(mContext, requestBody, Contsant.appendRequesturl(mContext, new int[]{R.string.getNearWaybill}), new OkhttpCallback() {
            @Override
            public void onFailure(String errMsg) {
                callback.displayResult(1, errMsg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read into memory before parsing. The FlatBuffers accessors
                // below read lazily from this buffer, so it must stay wrapped, not consumed, while
                // the fields are copied out.
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                WaybillInfoList waybillInfoList = WaybillInfoList.getRootAsWaybillInfoList(byteBuffer);
                // The paging fields are copied before the errCode check. They are therefore set
                // even when the request fails, but this object only reaches the callback on
                // success.
                StayOrderResult bizSoByLonLatReuslt = new StayOrderResult();   //待接单result
                bizSoByLonLatReuslt.setPage(waybillInfoList.currentPage());
                bizSoByLonLatReuslt.setPageSize(waybillInfoList.pageSize());
                bizSoByLonLatReuslt.setTotalPage(waybillInfoList.totalPage());
                // The status lives in the nested res table. Its errCode decides which of the three
                // branches runs.
                Result resultTemp = waybillInfoList.res();
                if (resultTemp.errCode() == 0L) {
                    // An empty waybills vector still counts as success: it delivers an empty list,
                    // never null.
                    List<StayOrder> stayOrders = new ArrayList<>();
                    int len = waybillInfoList.waybillsLength();
                    for (int i = 0; i < len; i++) {
                        WaybillInfo waybillInfo = waybillInfoList.waybills(i);
                        long addTime = waybillInfo.addTime();    //下单时间
                        String billId = waybillInfo.billId();    //货单记录id
                        String destination = waybillInfo.destination();           //目的地
                        String origin = waybillInfo.origin();             //出发地
                        double latitude = waybillInfo.latitude();           //纬度
                        double longitude = waybillInfo.longitude();          //经度
                        String memo = waybillInfo.memo();              //备注
                        long sendNumber = waybillInfo.sendNumber();
                        long priceNumber = waybillInfo.priceNumber();        //报价数
                        long weight = waybillInfo.weight();              //货物重量
                        long bulk = waybillInfo.bulk();                                //货物体积
                        double fee = waybillInfo.fee();
                        double distance = waybillInfo.distance();                        //距离
                        double totalDistance = waybillInfo.totalDistance();               //总距离
                        String consignorMobile = waybillInfo.consignorMobile();              //货主手机号
                        String consignorName = waybillInfo.consignorName();                 //货主姓名
                        String goodsType = waybillInfo.goodsType();
                        String sendTruckType = waybillInfo.sendTruckType();
                        String sendTruckLength = waybillInfo.sendTruckLength();
                        double consignorRank = waybillInfo.consignorRank();
                        double receivables = waybillInfo.receivables();
                        String goodsPic = waybillInfo.goodsPic();
                        Log.d("rank", consignorRank + "");
                        String consignorContacts = waybillInfo.consignorContacts();

                        // The constructor takes 21 positional arguments, several of the same type.
                        // Longitude comes before latitude, and the swap would compile silently.
                        StayOrder stayOrder = new StayOrder(billId, origin, destination, sendTruckType, weight, bulk, fee, memo, addTime, priceNumber,
                                sendNumber, longitude, latitude, consignorMobile, consignorName, distance, totalDistance, goodsType, sendTruckLength, receivables, consignorContacts);
                        // These fields are not constructor arguments, so they have to be set one
                        // by one. Anything left out keeps the StayOrder default.
                        stayOrder.setConsignorRank(consignorRank);
                        stayOrder.setGoodsPic(goodsPic);
                        stayOrder.setDestinationLat(waybillInfo.destinationLat());
                        stayOrder.setDestinationLng(waybillInfo.destinationLng());
                        stayOrder.setOrderType(waybillInfo.orderType());
                        stayOrder.setOriginLng(waybillInfo.originLng());
                        stayOrder.setOriginLat(waybillInfo.originLat());
                        stayOrder.setBond(waybillInfo.bond());
                        stayOrder.setGoodsUnits(waybillInfo.goodsUnits());
                        stayOrder.setFeeUnits(waybillInfo.feeUnits());
                        stayOrder.setGoodsNumber(waybillInfo.goodsNumber());
                        stayOrder.setGoodsRemainNumber(waybillInfo.goodsRemainNumber());
                        stayOrder.setReceivablesUnits(waybillInfo.receivablesUnits());
                        stayOrder.setDestinationAddr(waybillInfo.destinationAddr());
                        stayOrder.setOriginAddr(waybillInfo.originAddr());

                        stayOrders.add(stayOrder);
                    }
                    bizSoByLonLatReuslt.setStayOrders(stayOrders);
                    // Code 0 means success. The payload is the StayOrderResult, with its page,
                    // pageSize and totalPage filled.
                    callback.displayResult(0, bizSoByLonLatReuslt);
                } else if (resultTemp.errCode() == 1073741831L) {   //会话失效，需重新登录
                    // The context is cast to Activity here. A non-Activity context works on
                    // success but throws ClassCastException when the session has expired.
                    toLoging(resultTemp, (Activity)mContext, callback);
                } else {
                    // Code 34 marks a server-side rejection for this call; the payload is the
                    // server's errMsg.
                    callback.displayResult(34, resultTemp.errMsg());
                }
            }
        });
    }


        /**
         * 获取指定卡车的运单订单列表
         */
        public void getWaybillOrdersByTruckId(Context mContext, RequestBody requestBody, Controller.DisplayCallback callback) { //
            // Loads the driver's own orders as OrderSummary items in an OrdersByConsignorIdResult.
            // Both failure kinds use code 1.
            postHttp(mContext, requestBody, Contsant.appendRequesturl(mContext, new int[]{R.string.getWaybillOrdersByTruckId}), new OkhttpCallback() {
                @Override
                public void onFailure(String errMsg) {
                    callback.displayResult(1, errMsg);
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                    // The root table is WaybillOrders. Its res() carries the status, and billLists
                    // holds one WaybillOrderSummary per order.
                    WaybillOrders biz50300Result = WaybillOrders.getRootAsWaybillOrders(byteBuffer);
                    Result result = biz50300Result.res();
                    OrdersByConsignorIdResult ordersByConsignorIdResult = new OrdersByConsignorIdResult();
                    if (result.errCode() == 0L) {
                        // fistId is the generated accessor name as it stands. Together with lastId
                        // it bounds the page of ids returned.
                        ordersByConsignorIdResult.setFirstId(biz50300Result.fistId());
                        ordersByConsignorIdResult.setLastId(biz50300Result.lastId());
                        int orderslength = biz50300Result.billListsLength();
                        List<OrderSummary> listbills = new ArrayList<OrderSummary>();     //列表项里面只有orderSummarys
                        for (int i = 0; i < orderslength; i++) {
                            WaybillOrderSummary waybillOrderSummary = biz50300Result.billLists(i);
                            OrderSummary orderSummary = new OrderSummary();
                            orderSummary.setBulk(waybillOrderSummary.bulk());
                            orderSummary.setAddTime(waybillOrderSummary.addTime());
                            orderSummary.setConsignorBond(waybillOrderSummary.consignorBond());
                            orderSummary.setConsignorId(waybillOrderSummary.consignorId());
                            orderSummary.setConsignorMobile(waybillOrderSummary.consignorMobile());
                            orderSummary.setConsignorName(waybillOrderSummary.consignorName());
                            orderSummary.setDestination(waybillOrderSummary.destination());
                            orderSummary.setDistance(waybillOrderSummary.distance());
                            orderSummary.setDriverMobile(waybillOrderSummary.driverMobile());
                            orderSummary.setDriverName(waybillOrderSummary.driverName());
                            // freigh is the accessor name as generated; it feeds the freight
                            // field.
                            orderSummary.setFreight(waybillOrderSummary.freigh());
                            orderSummary.setWeight(waybillOrderSummary.weight());
                            orderSummary.setId(waybillOrderSummary.id());
                            orderSummary.setOrderNo(waybillOrderSummary.orderNo());
                            orderSummary.setOrderStatus(waybillOrderSummary.orderStatus());
                            orderSummary.setOrigin(waybillOrderSummary.origin());
                            orderSummary.setPlateNumber(waybillOrderSummary.plateNumber());
                            orderSummary.setTruckType(waybillOrderSummary.truckType());
                            orderSummary.setStatusHistory(waybillOrderSummary.statusHistory());
                            orderSummary.setGoodType(waybillOrderSummary.goodsType());
                            orderSummary.setTotalOrders(waybillOrderSummary.totalOrders());
                            orderSummary.setRank(waybillOrderSummary.rank());
                            orderSummary.setTruckBond(waybillOrderSummary.truckBond());
                            orderSummary.setConsignorAvart(waybillOrderSummary.consignorAvart());
                            orderSummary.setReceivables(waybillOrderSummary.receivables());
                            orderSummary.setConsignorContacts(waybillOrderSummary.consignorContacts());
                            waybillOrderSummary.consignorContacts();
                            orderSummary.setReceivablesStatu(waybillOrderSummary.receivablesStatus()); //回单状态
                            orderSummary.setRepaymentDate(waybillOrderSummary.repaymentDate()); //还款时间
                            orderSummary.setPayStatus(waybillOrderSummary.payStatus());//付款状态
                            orderSummary.setSettleAccountType(waybillOrderSummary.settleAccountType());//结算类型
                            orderSummary.setOrderType(waybillOrderSummary.orderType());//订单类型
                            orderSummary.setWaybillSenderMobile(waybillOrderSummary.waybillSenderMobile());//下单人的手机号
                            orderSummary.setWaybillReceiverMobile(waybillOrderSummary.waybillReceiverMobile());

                            orderSummary.setDestinationAddr(waybillOrderSummary.destinationAddr());// 目的地详细的地名
                            orderSummary.setOriginAddr(waybillOrderSummary.originAddr()); //出发地详细的地名

                            orderSummary.setOriginCode(orderSummary.getOriginCode());//出发地的地区编码
                            orderSummary.setDestinationCode(orderSummary.getDestinationCode()); //目的地的地区编码
                            Log.d("truckBond", String.valueOf(orderSummary.getTruckBond()));

                            orderSummary.setOriginLat(orderSummary.getOriginLat()); //出发地纬度
                            orderSummary.setOriginLng(orderSummary.getOriginLng());

                            // A status-action bean is always attached, even when the server sends
                            // none. Consumers then get a bean with no name and no actions instead
                            // of null.
                            WaybillOrderStatusActionBean orderStatusActionBean = new WaybillOrderStatusActionBean(); //订单状态扩展
                            WaybillOrderStatusAction orderStatusAction =  waybillOrderSummary.orderStatusAction();
                            // orderStatusAction is an optional table and comes back null when
                            // absent. Without this check name() would throw.
                            if(orderStatusAction != null) {
                                orderStatusActionBean.setName(orderStatusAction.name());
                                int length = orderStatusAction.actionLength();
                                for (int j = 0; j < length; j++) {
                                    WaybillOrderStatusActionDtlBean waybillOrderStatusActionDtlBean = new  WaybillOrderStatusActionDtlBean();
                                    WaybillOrderStatusActionDtl orderStatusActionDtl = orderStatusAction.action(j);
                                    waybillOrderStatusActionDtlBean.setName(orderStatusActionDtl.name());
                                    waybillOrderStatusActionDtlBean.setNameNo(orderStatusActionDtl.nameNo());

                                    // getActions() must return a live, non-null list, because
                                    // entries are appended to it in place.
                                    orderStatusActionBean.getActions().add(waybillOrderStatusActionDtlBean);
                                }
                            }
                            orderSummary.setOrderStatusActionBean(orderStatusActionBean);
                            orderSummary.setOrderRemainFare(waybillOrderSummary.orderRemainFare());    //订单剩余运费


                            listbills.add(orderSummary);
                        }
                        ordersByConsignorIdResult.setOrderSummarys(listbills);         //其osList里面就包含OrderSummary列表
                        // Code 0 means success. firstId and lastId are set only on this path.
                        callback.displayResult(0, ordersByConsignorIdResult);
                    } else if (result.errCode() == 1073741831L) {   //会话失效，需重新登录
                        // The session-expired branch needs mContext to be an Activity.
                        toLoging(result, (Activity) mContext, callback);
                    } else {
                        callback.displayResult(1, result.errMsg());
                    }
                }
            });
        }

        //完善信息
        public void completeInformation(Context mContext, RequestBody requestBody, Controller.DisplayCallback callback) {
            // Sends the completed profile. On success the server answers with a TruckSession,
            // which is turned into a User.
            postHttp(mContext, requestBody, Contsant.appendRequesturl(mContext, new int[]{R.string.completeInformation}), new OkhttpCallback() {
                @Override
                public void onFailure(String errMsg) {
                    callback.displayResult(1, errMsg);
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                    // Only res() is read from this first view, to decide the branch.
                    TruckSession truckSession1 = TruckSession.getRootAsTruckSession(byteBuffer);
                    Result result1 = truckSession1.res();
                    if (result1.errCode() == 0L) {
                        // A second view over the same buffer. Both read identical bytes, so the
                        // User is built from the same response that passed the check.
                        TruckSession truckSession = TruckSession.getRootAsTruckSession(byteBuffer);
                        User user = new User(truckSession);
                        // Code 0 carries the new User built from the session.
                        callback.displayResult(0, user);
                    } else if (result1.errCode() == 1073741831L) {   //会话失效，需重新登录
                        toLoging(result1, (Activity) mContext, callback);
                    } else {
                        callback.displayResult(1, result1.errMsg());
                    }
                }
            });
        }

        /**
         * 添加反馈
         * */
        public void addFeedback(Context mContext, RequestBody requestBody, Controller.DisplayCallback callback) { //
            // Submits feedback. The response root is a bare Result, not a wrapper with res().
            postHttp(mContext, requestBody, Contsant.appendRequesturl(mContext, new int[]{R.string.addFeedback}), new OkhttpCallback() {
                @Override
                public void onFailure(String errMsg) {
                    callback.displayResult(1, errMsg);
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                    // The body is parsed as Result directly. Reading it through another root type
                    // would misread the bytes.
                    Result result = Result.getRootAsResult(byteBuffer);
                    if (result.errCode() == 0L) {
                        // Success carries no data; the payload is the integer 0.
                        callback.displayResult(0, 0);
                    } else if (result.errCode() == 1073741831L) {   //会话失效，需重新登录
                        toLoging(result, (Activity) mContext, callback);
                    } else {
                        callback.displayResult(1, result.errMsg());
                    }
                }
            });
        }


        //获取报价列表
        public void getQuotePriceLists(Context mContext, RequestBody requestBody, Controller.DisplayCallback callback) { //
            // Loads the price quotes for a waybill as a List of QuotePrice.
            postHttp(mContext, requestBody, Contsant.appendRequesturl(mContext, new int[]{R.string.getQuotePriceLists}), new OkhttpCallback() {
                @Override
                public void onFailure(String errMsg) {
                    callback.displayResult(1, errMsg);
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                    ConsignorPriceList consignorPriceList = ConsignorPriceList.getRootAsConsignorPriceList(byteBuffer);
                    Result result = consignorPriceList.res();
                    if (result.errCode() == 0L) {
                        // An empty priceLists vector is delivered as an empty list with code 0.
                        List<QuotePrice> quotePriceList = new ArrayList<>();

                        int len = consignorPriceList.priceListsLength();      //报价单个数
                        for (int i = 0; i < len; i++) {
                            ConsignorPriceInfo consignorPriceInfo = consignorPriceList.priceLists(i);
                            String goodsType = consignorPriceInfo.goodsType();    //货物类型，普货，或者其他..
                            // The constructor takes 19 positional arguments in the order the
                            // QuotePrice constructor declares. Reordering same-typed strings such
                            // as names and mobiles would compile and swap the values.
                            QuotePrice quotePrice = new QuotePrice(consignorPriceInfo.id(), consignorPriceInfo.consignorId(),
                                    consignorPriceInfo.truckId(), consignorPriceInfo.destination(), consignorPriceInfo.distance(), consignorPriceInfo.origin(),
                                    consignorPriceInfo.weight(), consignorPriceInfo.bulk(), consignorPriceInfo.fee(), consignorPriceInfo.plateNumber(), consignorPriceInfo.consignorName(), consignorPriceInfo.consignorMobile(),
                                    consignorPriceInfo.driverName(), consignorPriceInfo.driverMobile(), consignorPriceInfo.totalDistance(),
                                    consignorPriceInfo.sendTruckType(), consignorPriceInfo.quoteTime(), consignorPriceInfo.avartUrl(), consignorPriceInfo.consignorContacts());

                            quotePrice.setBond(consignorPriceInfo.bond());
                            quotePrice.setGoodsType(consignorPriceInfo.goodsType());
                            quotePrice.setTruckLength(consignorPriceInfo.truckLength());
                            // sendTruckLength from the server is stored as the text form of the
                            // truck length, next to the value from truckLength.
                            quotePrice.setTruckLengthStr(consignorPriceInfo.sendTruckLength());
                            quotePrice.setIsReturnBond(consignorPriceInfo.isReturnBond());
                            quotePrice.setRankInfo(consignorPriceInfo.rankInfo());

                            quotePrice.setReceivables(consignorPriceInfo.receivables());
                            quotePrice.setQuoteFee(consignorPriceInfo.quoteFee());//报价运费
                            quotePrice.setQuoteBond(consignorPriceInfo.quoteBond());//报价押金

                            quotePrice.setGoodsNumber(consignorPriceInfo.goodsNumber());
                            quotePrice.setGoodsUnits(consignorPriceInfo.goodsUnits());
                            consignorPriceInfo.consignorContacts();
                            consignorPriceInfo.isReturnBond();
                            quotePriceList.add(quotePrice);
                        }
                        // Code 0 carries the list in server order.
                        callback.displayResult(0, quotePriceList);
                    } else if (result.errCode() == 1073741831L) {   //会话失效，需重新登录
                        // The session-expired branch needs mContext to be an Activity.
                        toLoging(result, (Activity) mContext, callback);
                    } else {
                        callback.displayResult(1, result.errMsg());
                    }
                }
            });
        }

        /**
         * 获取运单详情
         */
        public void getWaybillDetail(Context mContext, RequestBody requestBody, Controller.DisplayCallback callback) {  //
            // Loads one waybill's details. The server reuses the WaybillInfoList layout, so the
            // result is a list of StayOrder, normally read by the caller for one entry.
            postHttp(mContext, requestBody, Contsant.appendRequesturl(mContext, new int[]{R.string.getWaybillDetail}), new OkhttpCallback() {
                @Override
                public void onFailure(String errMsg) {
                    callback.displayResult(1, errMsg);
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                    // Same root type as getNearWaybill. The paging fields are ignored here.
                    WaybillInfoList consignorWaybillDetail = WaybillInfoList.getRootAsWaybillInfoList(byteBuffer);
                    Result result = consignorWaybillDetail.res();
                    if (result.errCode() == 0L) {
                        List<StayOrder> stayOrders = new ArrayList<>();
                        int len = consignorWaybillDetail.waybillsLength();
                        for (int i = 0; i < len; i++) {
                            WaybillInfo waybillInfo = consignorWaybillDetail.waybills(i);
                            long addTime = waybillInfo.addTime();
                            String billId = waybillInfo.billId();
                            String destination = waybillInfo.destination();
                            String origin = waybillInfo.origin();
                            double latitude = waybillInfo.latitude();
                            double longitude = waybillInfo.longitude();
                            String memo = waybillInfo.memo();
                            long sendNumber = waybillInfo.sendNumber();
                            long priceNumber = waybillInfo.priceNumber();
                            long weight = waybillInfo.weight();
                            long bulk = waybillInfo.bulk();
                            double fee = waybillInfo.fee();
                            double distance = waybillInfo.distance();
                            double totalDistance = waybillInfo.totalDistance();
                            String consignorMobile = waybillInfo.consignorMobile();
                            String consignorName = waybillInfo.consignorName();
                            String goodsType = waybillInfo.goodsType();
                            String sendTruckType = waybillInfo.sendTruckType();
                            String sendTruckLength = waybillInfo.sendTruckLength();
                            double receivables = waybillInfo.receivables();
                            String destinationAddr = waybillInfo.destinationAddr();
                            String originAddr = waybillInfo.originAddr();
                            String consignorContacts = waybillInfo.consignorContacts();
                            // Same 21-argument order as in getNearWaybill. Consignor rank and
                            // goods picture are not set on this path.
                            StayOrder stayOrder = new StayOrder(billId, origin, destination, sendTruckType, weight, bulk, fee, memo, addTime, priceNumber,
                                    sendNumber, longitude, latitude, consignorMobile, consignorName, distance, totalDistance, goodsType, sendTruckLength, receivables, consignorContacts);

                            stayOrder.setBond(waybillInfo.bond());
                            // The object is added before its remaining setters run. The list holds
                            // the same object, so the later values still show in the list.
                            stayOrders.add(stayOrder);

                            stayOrder.setGoodsRemainNumber(waybillInfo.goodsRemainNumber());
                            stayOrder.setGoodsNumber(waybillInfo.goodsNumber());
                            stayOrder.setGoodsUnits(waybillInfo.goodsUnits());
                            stayOrder.setFeeUnits(waybillInfo.feeUnits());
                            stayOrder.setReceivablesUnits(waybillInfo.receivablesUnits());

                            String avartUrl = waybillInfo.avartUrl();

                            stayOrder.setAvartUrl(avartUrl);

                            stayOrder.setOriginLat(waybillInfo.originLat());
                            stayOrder.setOriginLng(waybillInfo.originLng());
                            stayOrder.setDestinationLat(waybillInfo.destinationLat());
                            stayOrder.setDestinationLng(waybillInfo.destinationLng());

                            stayOrder.setOrderType(waybillInfo.orderType());
                            stayOrder.setDestinationAddr(destinationAddr);
                            stayOrder.setOriginAddr(originAddr);
                        }
                        // Code 14 marks the detail result. The payload is a List of StayOrder, not
                        // a StayOrderResult.
                        callback.displayResult(14, stayOrders);
                    } else if (result.errCode() == 1073741831L) {   //会话失效，需重新登录
                        // The session-expired branch needs mContext to be an Activity.
                        toLoging(result, (Activity) mContext, callback);
                    } else {
                        callback.displayResult(1, result.errMsg());
                    }
                }
            });
        }


        //获取订单详情
        public void getWaybillOrder(Context mContext, RequestBody requestBody, Controller.DisplayCallback callback) { //
            // Loads one order in full: an Order with its log entries and status actions.
            postHttp(mContext, requestBody, Contsant.appendRequesturl(mContext, new int[]{R.string.getWaybillOrder}), new OkhttpCallback() {
                @Override
                public void onFailure(String errMsg) {
                    callback.displayResult(1, errMsg);
                }
                @Override
                public void onResponse(Response response) throws IOException {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                    // The root table is WaybillOrderInfo. Its fields map straight onto Order.
                    WaybillOrderInfo waybillOrderInfo = WaybillOrderInfo.getRootAsWaybillOrderInfo(byteBuffer);
                    Result result = waybillOrderInfo.res();
                    if (result.errCode() == 0L) {
                        // The Order is filled only after the status check. On error no partially
                        // built Order is ever delivered.
                        Order order = new Order();
                        order.setAddTime(waybillOrderInfo.addTime());
                        order.setBulk(waybillOrderInfo.bulk());
                        order.setConsignorBond(waybillOrderInfo.consignorBond());
                        order.setConsignorId(waybillOrderInfo.consignorId());
                        order.setConsignorMobile(waybillOrderInfo.consignorMobile());
                        order.setDestination(waybillOrderInfo.destination());
                        order.setOrigin(waybillOrderInfo.origin());
                        order.setConsignorName(waybillOrderInfo.consignorName());
                        order.setTruckBond(waybillOrderInfo.truckBond());
                        order.setTruckId(waybillOrderInfo.truckId());
                        order.setDriverMobile(waybillOrderInfo.driverMobile());
                        order.setDriverName(waybillOrderInfo.driverName());
                        order.setTruckType(waybillOrderInfo.truckType());
                        // freigh is the generated accessor name; it feeds the freight field.
                        order.setFreight(waybillOrderInfo.freigh());
                        order.setWeight(waybillOrderInfo.weight());
                        order.setDistance(waybillOrderInfo.distance());
                        order.setId(waybillOrderInfo.id());
                        order.setDistanceToDest(waybillOrderInfo.distanceToDest());
                        order.setOrderNo(waybillOrderInfo.orderNo());
                        order.setPlateNumber(waybillOrderInfo.plateNumber());
                        order.setGoodsType(waybillOrderInfo.goodsType());
                        order.setStatusHistory(waybillOrderInfo.statusHistory());
                        order.setOrderStatus(waybillOrderInfo.orderStatus());
                        order.setComment(waybillOrderInfo.comment());
                        order.setCommentTime(waybillOrderInfo.commentTime());
                        order.setRank(waybillOrderInfo.rank());
                        order.setTruckLength(waybillOrderInfo.truckLength());
                        order.setMemo(waybillOrderInfo.memo());
                        order.setReceivables(waybillOrderInfo.receivables());
                        // The log entries keep the server's order. An empty orderLog vector gives
                        // an empty list, not null.
                        List<OrderLog> orderLogs = new ArrayList<OrderLog>();
                        int len = waybillOrderInfo.orderLogLength();
                        for (int i = 0; i < len; i++) {
                            WaybillOrderLogInfo consignorOrderLog = waybillOrderInfo.orderLog(i);
                            OrderLog orderLog = new OrderLog();
                            orderLog.setOperator(consignorOrderLog.operator());
                            orderLog.setId(consignorOrderLog.id());
                            orderLog.setOprSummay(consignorOrderLog.oprSummay());
                            orderLog.setOrderNo(consignorOrderLog.orderNo());
                            orderLog.setOprTime(consignorOrderLog.oprTime());
                            orderLogs.add(orderLog);
                        }
                        order.setOrderLogs(orderLogs);


                        order.setConsignorAvart(waybillOrderInfo.consignorAvart());
                        order.setConsignorTotalOrders(waybillOrderInfo.consignorTotalOrders());
                        order.setGoodsNumber(waybillOrderInfo.goodsNumber());
                        order.setGoodsUnits(waybillOrderInfo.goodsUnits());
                        order.setFeeUnits(waybillOrderInfo.feeUnits());
                        order.setReceivablesUnits(waybillOrderInfo.receivablesUnits());
                        String consignorContacts = waybillOrderInfo.consignorContacts();

                        // receiptUploadPath is assigned as a field; no setter is called.
                        order.receiptUploadPath = waybillOrderInfo.receiptUploadPath();
                        order.setFreighTips(waybillOrderInfo.freighTips());
                        order.setBondTips(waybillOrderInfo.bondTips());

                        order.setConsignorContacts(consignorContacts);

                        order.setDestinationAddr(waybillOrderInfo.destinationAddr());// 目的地详细的地名
                        order.setOriginAddr(waybillOrderInfo.originAddr()); //出发地详细的地名

                        order.setWaybillReceiverMobile(waybillOrderInfo.waybillReceiverMobile());
                        order.setWaybillSenderMobile(waybillOrderInfo.waybillSenderMobile());
                        order.setOrderType(waybillOrderInfo.orderType());
                        // The goodsPic field from the server is stored through setGoodsPics.
                        order.setGoodsPics(waybillOrderInfo.goodsPic());

                        order.setOriginLat(waybillOrderInfo.originLat()); //出发地纬度
                        order.setOriginLng(waybillOrderInfo.originLng());
                        order.setDestinationLat(waybillOrderInfo.destinationLat());
                        order.setDestinationLng(waybillOrderInfo.destinationLng());

                        order.setOriginCode(waybillOrderInfo.originCode());
                        order.setDestinationCode(waybillOrderInfo.destinationCode());
                        order.setWeightBillPath(waybillOrderInfo.weightBillPath());

                        // As in the order list, a status-action bean is always attached, empty
                        // when the server sends none.
                        WaybillOrderStatusActionBean orderStatusActionBean = new WaybillOrderStatusActionBean ();
                        WaybillOrderStatusAction orderStatusAction =  waybillOrderInfo.orderStatusAction();
                        // A null check is needed because orderStatusAction is optional in the
                        // response.
                        if (orderStatusAction != null) {
                            orderStatusActionBean.setName(orderStatusAction.name());
                            int length = orderStatusAction.actionLength();
                            for (int j = 0; j < length; j++) {
                                WaybillOrderStatusActionDtlBean waybillOrderStatusActionDtlBean = new  WaybillOrderStatusActionDtlBean();
                                WaybillOrderStatusActionDtl orderStatusActionDtl = orderStatusAction.action(j);
                                waybillOrderStatusActionDtlBean.setName(orderStatusActionDtl.name());
                                waybillOrderStatusActionDtlBean.setNameNo(orderStatusActionDtl.nameNo());

                                orderStatusActionBean.getActions().add(waybillOrderStatusActionDtlBean);
                            }
                        }
                        order.setOrderStatusActionBean(orderStatusActionBean);
                        order.setOrderRemainFare(waybillOrderInfo.orderRemainFare());    //订单剩余运费

                        // Code 9 marks the order-detail result; the payload is the Order.
                        callback.displayResult(9, order);
                    } else {
                        // Every non-zero errCode ends here with code 1, the session-expired code
                        // included. This method therefore never calls toLoging and never casts
                        // mContext.
                        callback.displayResult(1, result.errMsg());
                    }
                }
            });
        }

}
