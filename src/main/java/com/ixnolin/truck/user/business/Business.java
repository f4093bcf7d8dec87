package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.BftCardInfo;
import com.ixnolin.truck.bean.BftCardInfoBean;
import com.ixnolin.truck.bean.MyTruckAuditInfo;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.StayOrder;
import com.ixnolin.truck.bean.TruckAuditInfo;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.WaybillInfo;
import com.ixnolin.truck.bean.WaybillInfoList;
import com.ixnolin.truck.bean.event.LoginSucessEvent;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Business {
    private Context context;
    /**
     * Status codes passed as the first argument of displayResult. Several methods report success
     * with their own code rather than SUCCESS, so callers must compare against the code that
     * method sends.
     */
    public static final int ADD_CAR_SUCCESS = 87;
    public static final int ADD_DRIVER_SUCCESS = 88;
    public static final int ADD_MALLORDER2 = 83;
    public static final int ADVERTS_ERROR = 55;
    public static final int ADVERTS_SUCCESS = 54;
    public static final int AREA_SUCCESS = 7;
    public static final int BE_OVERDUE = 600;
    public static final int BILL_SUCCESS = 43;
    public static final int CANCELINSURANCE_SUCCESS = 26;
    public static final int CANCEL_EMPTY_CAR_SUCCESS = 97;
    public static final int CANCLEPiccInsurance_SUCCESS = 70;
    public static final int CARDTYPE_SUCCESS = 56;
    public static final int CARD_GET_PREFER = 59;
    public static final int CARD_PAY_SUCCESS = 58;
    public static final int CARGO_ORDER_BY_NET_SUCCESS = 72;
    public static final int CARGO_ORDER_SUCCESS = 8;
    public static final int CHECK_PLATENUMBER_SUCCESS = 81;
    public static final int CITY_SUCCESS = 5;
    public static final int CONSIGNOR_CONFRIRMORDER_SUCCESS = 10;
    public static final int CONTRACT_SUCCESS = 29;
    public static final int CheckTruckCard_ERROR = 74;
    public static final int CheckTruckCard_SUCCESS = 73;
    public static final int DELETE_HISTORY_SUCCESS = 57;
    public static final int DEL_CAR_SUCCESS = 93;
    public static final int DEL_SUCCESS = 65;
    public static final int DEL_TRUCK_SUCCESS = 92;
    public static final int DOWNLOAD_SUCCESS = 30;
    public static final int ERROR = 1;
    public static final int GETCARGO_ORDERBY_NAME = 42;
    public static final int GETDATATYPE_SUCCESS = 86;
    public static final int GETDRIVERMANAGE_SUCCESS = 90;
    public static final int GETGARAGEINFO_SUCCESS = 89;
    public static final int GETNEARWAYBILL_ERROR = 34;
    public static final int GETTAX_SUCCESS = 63;
    public static final int GETTRUCKINFO_SUCCESS = 60;
    public static final int GETWLHYACCOUNT_SUCCESS = 96;
    public static final int GET_BANK_LIST = 12;
    public static final int GET_HISTORY_PROVINCE_SUCCESS = 76;
    public static final int GET_ORDER_LOCATION_SUCCESS = 11;
    public static final int GET_WAYBILL_ORDER_SUCCESS = 9;
    public static final int GOODS_LIST_BYTYPE_SUCCESS = 82;
    public static final int GOODS_TYPE_SUCCESS = 38;
    public static final int INSURANCECCGOWER_ERROR = 62;
    public static final int INSURANCECCGOWER_SUCCESS = 61;
    public static final int LL_INFO_ERROR = 17;
    public static final int LL_INFO_SUCCED = 16;
    public static final long MSG_PAY_PASSWORD_ERRO = 1342177284L;
    public static final int NEED_CAR_LONG_SUCCESS = 33;
    public static final int ORDER_WITHDRAWALS_SUCCESS = 85;
    public static final int PAYMENTBOND_SUCCESS = 25;
    public static final int PAY_ERROR = 32;
    public static final int PAY_OTHER_ERROR = 52;
    public static final int PAY_PASSWORD_ERROR = 53;
    public static final int PAY_SUCCESS = 27;
    public static final int PAY_THIRD_MALLORDER = 32;
    public static final int PROVINCE_SUCCESS = 4;
    public static final int REGIEST_ERROR = 68;
    public static final int REGIONDATA_SUCCESS = 84;
    public static final int SAVE_HISTORY_PROVINCE_SUCCESS = 77;
    public static final int SEARCH_SUCCESS = 80;
    public static final int SESSION_ERROR = 1073741831;
    public static final int SHORT_MESSAGE_ERROR = 3;
    public static final int SHORT_MESSAGE_SUCCESS = 2;
    public static final int SPLASHINFO_SUCCESS = 66;
    public static final int SUBSCRIBE_SMS_STATUS_SUCCESS = 79;
    public static final int SUBSCRIBE_SMS_SUCCESS = 78;
    public static final int SUCCESS = 0;
    public static final int SUCCESS_CODE = 200;
    public static final int THIRDMALLORDERDETAIL_SUCCESS = 37;
    public static final int TRUCKAUDITINFO_SUCCESS = 41;
    public static final int TRUCKISAPPLYCARD_SUCCESS = 75;
    public static final int TRUCKQUOTE_PRICE_ERROR = 15;
    public static final int TRUCKQUOTE_PRICE_SUCCESS = 13;
    public static final int TRUCK_ADD_BOND = 37;
    public static final int TRUCK_CANCEL_ORDER = 20;
    public static final int TRUCK_CONFIRM_ARRIVED = 23;
    public static final int TRUCK_CONFIRM_CANCEL = 21;
    public static final int TRUCK_CONFIRM_LOAD = 22;
    public static final int TRUCK_CONFIRM_ORDER = 24;
    public static final int TYPE_SUCCESS = 98;
    public static final int UNBINDTRUCKANDCAR_SUCCESS = 91;
    public static final int UPDATETOKEN = 35;
    public static final int UPDATETOKEN_ERROR = 36;
    public static final int UPDATE_DRIVER_SUCCESS = 95;
    public static final int UPDATE_PICC_INS_SUCCESS = 71;
    public static final int UPGRADE_FLAG_ERROR = 31;
    public static final int UPGRADE_FLAG_SUCCESS = 19;
    public static final int UPLOAD_PHOTO_SUCCESS = 40;
    public static final int UPLOAD_RECEIPT_PHOTO_SUCCESS = 94;
    public static final int USERMSGCOUNT_SUCCESS = 28;
    public static final int WABILL_DETAIL = 14;
    public static final int WEIXIN_INFO_ERROR = 39;
    public static final int WEIXIN_INFO_SCANF_SUCCED = 40;
    public static final int WEIXIN_INFO_SUCCED = 38;
    public static final int Withdrawals_SUCCESS = 64;
    /**
     * Messages for the user: a weak network and a server error.
     */
    public static final String NOT_NET_WORK = "网络不给力";
    public static final String SERVICER_ERROR = "服务器错误";
    /**
     * Declared long since 2147483665 is above Integer.MAX_VALUE (2147483647). It is compared
     * against Result.errCode() in the two quote methods.
     */
    public static final long ERROR_PAYMENT_NOT_CORRECT = 2147483665L;
    private static Business business;
    private String photoType;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this
     * object, which is the thread of the first getInstanc call; that thread must have a Looper.
     * Every message sent here must carry a Result in obj, or the cast throws.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Result obj = (Result) msg.obj;
            ToastUtil.showToast(context, obj.errMsg());
        }

    };

    /**
     * Private so instances come only from getInstanc.
     */
    private Business(Context context) {
        this.context = context;
    }

    /**
     * Returns the first instance built. The context passed on later calls is ignored, so the
     * stored context stays the one from the first call for the life of the process.
     */
    public static Business getInstanc(Context contex) {
        if (business != null)
            return business;
        business = new Business(contex);
        return business;
    }

    /**
     * 获取短信验证码
     * <p>
     * param mContext
     * param body
     * param callback
     */
    public void getCheckCodeSMS(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        // Success is reported as SHORT_MESSAGE_SUCCESS with an empty string, not as SUCCESS, and
        // server errors as SHORT_MESSAGE_ERROR. Only a network failure uses ERROR.
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getCheckCodeSMS), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0) {
                    callback.displayResult(SHORT_MESSAGE_SUCCESS, "");
                } else if (obj.errCode() == Business.SESSION_ERROR) {
                    // The cast needs mContext to be an Activity whenever the server answers
                    // SESSION_ERROR; any other Context throws ClassCastException here. The same
                    // holds for every method in this class.
                    toLoging(obj, (Activity) mContext, callback);
                } else {
                    callback.displayResult(SHORT_MESSAGE_ERROR, obj.errMsg());
                }
            }
        });
    }


    public void ccbsign(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.ccbsign), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                BftCardInfo obj = BftCardInfo.getRootAsBftCardInfo(ByteBuffer.wrap(response.body().bytes()));

                // res() is the Result embedded in BftCardInfo. Its errCode picks the branch, and
                // the card data is read only when it is 0.
                if (obj.res().errCode() == 0) {
                    BftCardInfoBean bftCardInfoBean = new BftCardInfoBean(obj);
                    // The literal 0 equals SUCCESS.
                    callback.displayResult(0, bftCardInfoBean);
                } else if (obj.res().errCode() == Business.SESSION_ERROR) {
                    toLoging(obj.res(), (Activity) mContext, callback);
                } else {
                    callback.displayResult(ERROR, obj.res().errMsg());
                }
            }


        });
    }

    /**
     * 忘记密码获取验证码
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void getCheckCodeSMS4Model(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        // Codes match getCheckCodeSMS, so a caller can share one handler for both.
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getCheckCodeSMS4Model), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result obj = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (obj.errCode() == 0) {
                    callback.displayResult(SHORT_MESSAGE_SUCCESS, "");
                } else if (obj.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj, (Activity) mContext, callback);
                } else {
                    callback.displayResult(SHORT_MESSAGE_ERROR, obj.errMsg());
                }
            }
        });
    }


    /**
     * 注册
     * <p>
     * param mContext
     * param body
     * param callback
     */
    public void regiest(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        // Server rejections use REGIEST_ERROR while network failures use ERROR, so the caller can
        // tell the two apart.
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.regUser), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // bytes() loads the whole body into memory and closes it, so the body is read
                // exactly once and the wrapped buffer is what gets parsed.
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());

                Result obj2 = TruckSession.getRootAsTruckSession(bb).res();

                if (obj2.errCode() == 0) {
                    // Parsing bb a second time works because FlatBuffers getRootAs reads the root
                    // offset with an absolute get. The first parse does not move the buffer
                    // position, so both parses start from the same root.
                    TruckSession trucksession = TruckSession.getRootAsTruckSession(bb);
                    User user = new User(trucksession);
                    callback.displayResult(0, user);
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else {
                    callback.displayResult(REGIEST_ERROR, obj2.errMsg());
                }

            }
        });
    }

    /**
     * 登陆
     * param mContext
     * param body
     * param callback
     */
    public void login(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.http_login), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());

                // Only the embedded Result is checked first; the User is built only when errCode
                // is 0.
                Result obj2 = TruckSession.getRootAsTruckSession(bb).res();

                if (obj2.errCode() == 0) {
                    TruckSession trucksession = TruckSession.getRootAsTruckSession(bb);
                    User user = new User(trucksession);
                    callback.displayResult(0, user);
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else {
                    callback.displayResult(ERROR, obj2.errMsg());
                }

            }
        });
    }

    /**
     * 重新登陆
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void loginByToken(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.login_by_token), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());

                Result obj2 = TruckSession.getRootAsTruckSession(bb).res();

                if (obj2.errCode() == 0) {
                    TruckSession trucksession = TruckSession.getRootAsTruckSession(bb);
                    User user = new User(trucksession);
                    // The callback runs before the event is posted, so the caller gets the User
                    // before LoginSucessEvent subscribers are told. Of the login methods shown,
                    // only token login posts this event.
                    callback.displayResult(0, user);

                    // EventBus登录成功
                    EventBus.getDefault().post(new LoginSucessEvent());
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else {
                    callback.displayResult(ERROR, obj2.errMsg());
                }

            }
        });
    }

    /**
     * 获取货单列表
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void getWaybillList(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getWaybillList), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                WaybillInfoList web = WaybillInfoList.getRootAsWaybillInfoList(ByteBuffer.wrap(response.body().bytes()));
                Result obj2 = web.res();
                if (obj2.errCode() == 0) {
                    List<StayOrder> list = new ArrayList<StayOrder>();
                    // An empty waybill vector gives an empty list, which is still reported with
                    // code 0 rather than as an error.
                    for (int i = 0; i < web.waybillsLength(); i++) {
                        WaybillInfo order = web.waybills(i);
                        long addTime = order.addTime();
                        String billId = order.billId();// 订单id
                        String destination = order.destination();
                        String origin = order.origin(); // 始发地简要信息
                        double latitude = order.latitude(); // 始发地的纬度
                        double longitude = order.longitude();// 始发地的经度
                        String memo = order.memo(); // 备注
                        long sendNumber = order.sendNumber();// 车次
                        long priceNumber = order.priceNumber(); // 报价条数
                        long weight = order.weight(); // 重量（吨）
                        long bulk = order.bulk(); // 体积（方）
                        double fee = order.fee(); // 运费
                        double distance = order.distance(); // 距离自己的距离
                        String consignorMobile = order.consignorMobile();
                        String consignorName = order.consignorName();
                        double totalDistance = order.totalDistance();
                        String goodsType = order.goodsType();
                        String sendTruckType = order.sendTruckType(); // 发车的车型
                        String sendTruckLength = order.sendTruckLength(); // 发车的车长
                        double receivables = order.receivables();
                        String consignorContacts = order.consignorContacts();

                        // Arguments are positional and neighbours share types (String, long,
                        // double), so a swap still compiles. Longitude is passed before latitude
                        // here, the reverse of the order they are read above.
                        list.add(new StayOrder(billId, origin, destination, sendTruckType, weight, bulk, fee, memo,
                                addTime, priceNumber, sendNumber, longitude, latitude, consignorMobile, consignorName,
                                distance, totalDistance, goodsType, sendTruckLength, receivables, consignorContacts));
                    }

                    callback.displayResult(0, list);
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else {
                    callback.displayResult(ERROR, obj2.errMsg());
                }

            }
        });
    }

    /**
     * 报价
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void truckQuotePrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.truckQuotePrice), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                // A network failure is reported as PAY_OTHER_ERROR here, not ERROR, so the caller
                // handles it in the same branch as a rejected quote.
                callback.displayResult(PAY_OTHER_ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result obj2 = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));

                if (obj2.errCode() == 0) {
                    // Success carries a null payload; callers must not read the object for this
                    // code.
                    callback.displayResult(TRUCKQUOTE_PRICE_SUCCESS, null);
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else if (ERROR_PAYMENT_NOT_CORRECT == obj2.errCode()) {
                    callback.displayResult(PAY_PASSWORD_ERROR, obj2.errMsg());
                } else {
                    callback.displayResult(PAY_OTHER_ERROR, obj2.errMsg());
                }

            }
        });
    }

    /**
     * 报价
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void truckQuotePriceNoBod(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        // Same result handling as truckQuotePrice; only the endpoint resource differs.
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.truckQuotePrice1), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(PAY_OTHER_ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result obj2 = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));

                if (obj2.errCode() == 0) {
                    callback.displayResult(TRUCKQUOTE_PRICE_SUCCESS, null);
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else if (ERROR_PAYMENT_NOT_CORRECT == obj2.errCode()) {
                    callback.displayResult(PAY_PASSWORD_ERROR, obj2.errMsg());
                } else {
                    callback.displayResult(PAY_OTHER_ERROR, obj2.errMsg());
                }

            }
        });
    }

    /**
     * 完善个人信息
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void fillTruckInfo(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.fillTruckInfo), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());

                Result obj2 = TruckSession.getRootAsTruckSession(bb).res();

                // On success the response is a full TruckSession, and the caller receives a new
                // User built from it, as in login.
                if (obj2.errCode() == 0) {
                    TruckSession trucksession = TruckSession.getRootAsTruckSession(bb);
                    User user = new User(trucksession);
                    callback.displayResult(0, user);
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else {
                    callback.displayResult(ERROR, obj2.errMsg());
                }
            }
        });
    }

    /**
     * 审核车辆信息
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void auditTurck(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.auditTurck), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());

                Result obj2 = TruckSession.getRootAsTruckSession(bb).res();

                if (obj2.errCode() == 0) {
                    TruckSession trucksession = TruckSession.getRootAsTruckSession(bb);
                    User user = new User(trucksession);
                    callback.displayResult(0, user);
                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else {
                    callback.displayResult(ERROR, obj2.errMsg());
                }
            }
        });
    }

    /**
     * 清空或上传更新认证车辆信息
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void truckCommitAuditInfo(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.truckCommitAuditInfo),
                new OkhttpCallback() {

                    @Override
                    public void onFailure(String msg) {
                        callback.displayResult(ERROR, msg);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());

                        Result obj2 = TruckSession.getRootAsTruckSession(bb).res();

                        if (obj2.errCode() == 0) {
                            TruckSession trucksession = TruckSession.getRootAsTruckSession(bb);
                            User user = new User(trucksession);
                            callback.displayResult(0, user);
                        } else if (obj2.errCode() == Business.SESSION_ERROR) {
                            toLoging(obj2, (Activity) mContext, callback);
                        } else {
                            callback.displayResult(ERROR, obj2.errMsg());
                        }
                    }
                });
    }

    /**
     * 上传照片信息
     *
     * @param mContext
     * @param body
     * @param callback
     */
    public void uploadPhoto(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.uploadPhoto), new OkhttpCallback() {

            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Only the five picture URLs are copied from TruckAuditInfo; other fields in the
                // response are not passed on.
                TruckAuditInfo info = TruckAuditInfo.getRootAsTruckAuditInfo(ByteBuffer.wrap(response.body().bytes()));
                Result obj2 = info.res();

                if (obj2.errCode() == 0) {

                    MyTruckAuditInfo myInfo = new MyTruckAuditInfo();
                    myInfo.setDriverPicUrl(info.driverPicUrl());
                    myInfo.setIdCardPicUrl(info.idCardPicUrl());
                    myInfo.setDrivingLicensePicUrl(info.drivingLicensePicUrl());
                    myInfo.setTruckPicUrl(info.truckPicUrl());
                    myInfo.setRegistrationPicUrl(info.registrationPicUrl());

                    // Success uses UPLOAD_PHOTO_SUCCESS rather than SUCCESS, with the URL holder
                    // as payload.
                    callback.displayResult(UPLOAD_PHOTO_SUCCESS, myInfo);
                    System.out.println("uploadPhoto --> " + myInfo);

                    Log.d("uploadPhoto", "--->uploadPhoto");

                } else if (obj2.errCode() == Business.SESSION_ERROR) {
                    toLoging(obj2, (Activity) mContext, callback);
                } else {
                    callback.displayResult(ERROR, obj2.errMsg());
                }
            }
        });
    }

    /**
     * Callback handed to postHttp. onFailure gets only a message string; onResponse may throw
     * IOException because reading the body can still fail after the response arrives.
     */
    public interface OkhttpCallback {
        void onFailure(String msg);

        void onResponse(Response response) throws IOException;
    }


}
