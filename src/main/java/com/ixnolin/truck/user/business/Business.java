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
import android.content.Intent;
import android.text.TextUtils;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.gson.Gson;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.bean.AccountBookList;
import com.ixnolin.truck.bean.AccountBookResult;
import com.ixnolin.truck.bean.AdvertInfo;
import com.ixnolin.truck.bean.AdvertInfoBean;
import com.ixnolin.truck.bean.AdvertList;
import com.ixnolin.truck.bean.AllProvinceBean;
import com.ixnolin.truck.bean.ApkUpdate;
import com.ixnolin.truck.bean.AppUpgrade;
import com.ixnolin.truck.bean.AreaBean;
import com.ixnolin.truck.bean.ArgApplyCardBean;
import com.ixnolin.truck.bean.BalanceDetail;
import com.ixnolin.truck.bean.BankCardBean;
import com.ixnolin.truck.bean.BankHistoryList;
import com.ixnolin.truck.bean.BeanTMOrderDetail;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.CarBean;
import com.ixnolin.truck.bean.CarType;
import com.ixnolin.truck.bean.Card;
import com.ixnolin.truck.bean.CardBean;
import com.ixnolin.truck.bean.CardPreferenceBean;
import com.ixnolin.truck.bean.CardRhRet;
import com.ixnolin.truck.bean.CardRhRetBean;
import com.ixnolin.truck.bean.Cards;
import com.ixnolin.truck.bean.CcbDtl;
import com.ixnolin.truck.bean.CcbIndex;
import com.ixnolin.truck.bean.CcbIndexBean;
import com.ixnolin.truck.bean.CityBean;
import com.ixnolin.truck.bean.CommentInfo;
import com.ixnolin.truck.bean.CommentInfoResult;
import com.ixnolin.truck.bean.CommonData;
import com.ixnolin.truck.bean.CommonDataPage;
import com.ixnolin.truck.bean.ConsignorPriceInfo;
import com.ixnolin.truck.bean.ConsignorPriceList;
import com.ixnolin.truck.bean.Contract;
import com.ixnolin.truck.bean.DataTypeList;
import com.ixnolin.truck.bean.DriverManage;
import com.ixnolin.truck.bean.ETCDevice;
import com.ixnolin.truck.bean.FBAccountBook;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.FBInsurance;
import com.ixnolin.truck.bean.FBRecommendBook;
import com.ixnolin.truck.bean.FBRegion;
import com.ixnolin.truck.bean.FBRegionList;
import com.ixnolin.truck.bean.FBSpecialBalanceBook;
import com.ixnolin.truck.bean.Friend;
import com.ixnolin.truck.bean.FriendInfo;
import com.ixnolin.truck.bean.GarageInfo;
import com.ixnolin.truck.bean.GetMoneyBean;
import com.ixnolin.truck.bean.GetMoneyInfoList;
import com.ixnolin.truck.bean.GetMoneyOrder;
import com.ixnolin.truck.bean.GetMoneyOrderList;
import com.ixnolin.truck.bean.GoodPrice;
import com.ixnolin.truck.bean.GoodsCategory;
import com.ixnolin.truck.bean.GoodsCategoryFB;
import com.ixnolin.truck.bean.GoodsCategoryList;
import com.ixnolin.truck.bean.GoodsCategorysAllGoods;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.Gprice;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.GroupPurchaseOrderResult;
import com.ixnolin.truck.bean.Insurance;
import com.ixnolin.truck.bean.InsuranceCommit;
import com.ixnolin.truck.bean.InsuranceCommitResult;
import com.ixnolin.truck.bean.InsuranceDetail;
import com.ixnolin.truck.bean.InsuranceList;
import com.ixnolin.truck.bean.MailingAddressBean;
import com.ixnolin.truck.bean.MallGoodsInfo;
import com.ixnolin.truck.bean.MallGoodsInfoBean;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.bean.MessageCount;
import com.ixnolin.truck.bean.MyCar;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.bean.MyResultInfo;
import com.ixnolin.truck.bean.Order;
import com.ixnolin.truck.bean.OrderLog;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.bean.OrdersByConsignorIdResult;
import com.ixnolin.truck.bean.PerferRet;
import com.ixnolin.truck.bean.Province;
import com.ixnolin.truck.bean.ProvinceBean;
import com.ixnolin.truck.bean.QuotePrice;
import com.ixnolin.truck.bean.Recommend;
import com.ixnolin.truck.bean.RecommendAwardResult;
import com.ixnolin.truck.bean.RecommendBookList;
import com.ixnolin.truck.bean.RegionArea;
import com.ixnolin.truck.bean.RegionCity;
import com.ixnolin.truck.bean.RegionData;
import com.ixnolin.truck.bean.RegionProvince;
import com.ixnolin.truck.bean.ResultInfo;
import com.ixnolin.truck.bean.RhOrder;
import com.ixnolin.truck.bean.RhOrders;
import com.ixnolin.truck.bean.RhOrdersBean;
import com.ixnolin.truck.bean.RhOrdersBeanRestult;
import com.ixnolin.truck.bean.SpecialBalanceBook;
import com.ixnolin.truck.bean.SpecialBalanceBookList;
import com.ixnolin.truck.bean.SpecialBalanceResult;
import com.ixnolin.truck.bean.SplashInfo;
import com.ixnolin.truck.bean.SplashInfoBean;
import com.ixnolin.truck.bean.StayOrderResult;
import com.ixnolin.truck.bean.TInsuranceCargoData;
import com.ixnolin.truck.bean.TInsuranceCargoDataBean;
import com.ixnolin.truck.bean.TInsuranceCargoDataList;
import com.ixnolin.truck.bean.TMCommentInfo;
import com.ixnolin.truck.bean.TMOrderDetail;
import com.ixnolin.truck.bean.TMOrderInfo;
import com.ixnolin.truck.bean.ThirdMallComments;
import com.ixnolin.truck.bean.ThirdMallOrders;
import com.ixnolin.truck.bean.TruckCardApply;
import com.ixnolin.truck.bean.TruckCardApplyList;
import com.ixnolin.truck.bean.TruckCardOrderStatFB;
import com.ixnolin.truck.bean.TruckCardOrderStatListFB;
import com.ixnolin.truck.bean.TruckCarderStat;
import com.ixnolin.truck.bean.TruckFriends;
import com.ixnolin.truck.bean.TruckInfo;
import com.ixnolin.truck.bean.TruckInfoRet;
import com.ixnolin.truck.bean.UpToken;
import com.ixnolin.truck.bean.UpdateToken;
import com.ixnolin.truck.bean.UploadPhoto;
import com.ixnolin.truck.bean.UploadPhotoBean;
import com.ixnolin.truck.bean.UserMsgCount;
import com.ixnolin.truck.bean.Wallet;
import com.ixnolin.truck.bean.WalletInfo;
import com.ixnolin.truck.bean.WaybillOrderContract;
import com.ixnolin.truck.bean.WaybillOrderInfo;
import com.ixnolin.truck.bean.WaybillOrderLogInfo;
import com.ixnolin.truck.bean.WaybillOrderStatus;
import com.ixnolin.truck.bean.WaybillOrderStatusAction;
import com.ixnolin.truck.bean.WaybillOrderStatusActionBean;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtl;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtlBean;
import com.ixnolin.truck.bean.WaybillOrderSummary;
import com.ixnolin.truck.bean.WaybillOrders;
import com.ixnolin.truck.bean.WithdrawalsRecordBean;
import com.ixnolin.truck.bean.WithdrawalsRecordBeanList;
import com.ixnolin.truck.bean.WlhyAccountBean;
import com.ixnolin.truck.pay.utils.PayOrder;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.MyCallBack;
import com.ixnolin.truck.uitls.OkHttpUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.XUtil;
import com.ixnolin.truck.update.UpdateXutil3FileInfo;
import com.ixnolin.truck.user.WelcomeActivity;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import okhttp3.Call;
import okhttp3.Request;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class Business {
    /**
     * The *ToDb region methods pass this field, not their own context argument, to the network
     * call.
     */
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
     * Declared long since 2147483665 is above Integer.MAX_VALUE (2147483647). Every
     * wrong-payment-password check compares Result.errCode() against it.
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



/**
 * 业务层
 */
    /**
     * 车辆信息
     */
    public void getCarById(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getMyCarByID);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read here in one call, and an OkHttp body can be consumed only
                // once. The byte array is then wrapped as the buffer for MyCar.
                MyCar myCar = MyCar.getRootAsMyCar(ByteBuffer.wrap(response.body().bytes()));
                Result result = myCar.res();
                // Error code 0 delivers the car. Session expiry goes to toLoging, and any other
                // code is reported as 1 with the server message.
                if (result.errCode() == 0L) {
                    CarBean carBean = new CarBean();
                    carBean.basePath = myCar.basePath();
                    carBean.carId = myCar.carId();
                    carBean.carPic = myCar.carPic();
                    // Each picture URL is basePath followed by the file name. For example, "p/" +
                    // "a.jpg" gives "p/a.jpg". A null part becomes the text "null" inside the URL.
                    carBean.carPicUrl = carBean.basePath + carBean.carPic;
                    carBean.carWeight = myCar.carWeight();
                    carBean.deadWeight = myCar.deadWeight();
                    carBean.energyType = myCar.energyType();
                    carBean.issuingAuthority = myCar.issuingAuthority();
                    carBean.issuingTime = myCar.issuingTime();
                    carBean.plateNumber = myCar.plateNumber();
                    carBean.plateNumberColorCode = myCar.plateNumberColorCode();
                    carBean.registrationBackPic = myCar.registrationBackPic();
                    carBean.registrationBackPicUrl = carBean.basePath + carBean.registrationBackPic;
                    carBean.registrationPic = myCar.registrationPic();
                    carBean.registrationPicUrl = carBean.basePath + carBean.registrationPic;
                    carBean.registrationRegisterTime = myCar.registrationRegisterTime();
                    carBean.status = myCar.status();
                    carBean.transportLicensePic = myCar.transportLicensePic();
                    carBean.transportLicensePicUrl = carBean.basePath + carBean.transportLicensePic;
                    carBean.truckHolder = myCar.truckHolder();
                    carBean.truckIdentifyCode = myCar.truckIdentifyCode();
                    carBean.truckLength = myCar.truckLength();
                    carBean.truckType = myCar.truckType();
                    carBean.truckTypeName = myCar.truckTypeName();
                    displayCallback.displayResult(0, carBean);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    /**
     * 车辆信息
     */
    public void getMyCar(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getMyCar);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                MyCar myCar = MyCar.getRootAsMyCar(ByteBuffer.wrap(response.body().bytes()));
                Result result = myCar.res();
                // Only error code 0 reaches the callback, and any other code
                // ends with no callback.
                if (result.errCode() == 0L) {
                    CarBean carBean = new CarBean();
                    carBean.basePath = myCar.basePath();
                    carBean.carId = myCar.carId();
                    carBean.carPic = myCar.carPic();
                    carBean.carPicUrl = carBean.basePath + carBean.carPic;
                    carBean.carWeight = myCar.carWeight();
                    carBean.deadWeight = myCar.deadWeight();
                    carBean.energyType = myCar.energyType();
                    carBean.issuingAuthority = myCar.issuingAuthority();
                    carBean.issuingTime = myCar.issuingTime();
                    carBean.plateNumber = myCar.plateNumber();
                    carBean.plateNumberColorCode = myCar.plateNumberColorCode();
                    carBean.registrationBackPic = myCar.registrationBackPic();
                    carBean.registrationBackPicUrl = carBean.basePath + carBean.registrationBackPic;
                    carBean.registrationPic = myCar.registrationPic();
                    carBean.registrationPicUrl = carBean.basePath + carBean.registrationPic;
                    carBean.registrationRegisterTime = myCar.registrationRegisterTime();
                    carBean.status = myCar.status();
                    carBean.transportLicensePic = myCar.transportLicensePic();
                    carBean.transportLicensePicUrl = carBean.basePath + carBean.transportLicensePic;
                    carBean.truckHolder = myCar.truckHolder();
                    carBean.truckIdentifyCode = myCar.truckIdentifyCode();
                    carBean.truckLength = myCar.truckLength();
                    carBean.truckType = myCar.truckType();
                    carBean.truckTypeName = myCar.truckTypeName();
                    displayCallback.displayResult(0, carBean);
                }
            }
        });
    }
    /**
     * 上传图片
     */
    public void commonuploadPhoto(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback,String type) {
        final String url = Contsant.appendRequesturl(mContext, R.string.commonuploadPhoto);
        // The field holds only the type from the most recent call, and the response handler never
        // reads it.
        photoType=type;
        // This map is passed as postHttp's last argument and is expected back through the request
        // tag in onResponse.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type",photoType);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Object object = response.request().tag();
                UploadPhoto uploadPhoto = UploadPhoto.getRootAsUploadPhoto(ByteBuffer.wrap(response.body().bytes()));
                Result result = uploadPhoto.res();
                if (result.errCode() == 0L) {
                    UploadPhotoBean uploadPhotoBean = new UploadPhotoBean(uploadPhoto.picPath(), uploadPhoto.picUrl());
                    // falls back to the requested type unless the request tag carries one
                    String photoType = type;
                    // The request tag is read back as an Object[] whose first element is the map
                    // passed to postHttp below. Reading the type from there, not from the
                    // photoType field, ties each response to its own request, because every later
                    // upload call overwrites the field.
                    if (object != null && object instanceof Object[]) {
                        Object[] objects = (Object[]) object;
                        if (objects.length > 0) {
                            // This is an unchecked cast. objects[0] must be a Map<String, String>,
                            // or this throws ClassCastException inside onResponse.
                            Map<String, String> map = (Map<String, String>) objects[0];
                            if (map.containsKey("type")) {
                                if (map.get("type") != null) {
                                    photoType = map.get("type");
                                    LogUtil.i("uBusiness", "-------photoType:" + photoType);
                                }
                            }
                        }
                    }
                    // The type is attached after the bean is built. It is the tag's type if
                    // present, otherwise the type given to this call.
                    uploadPhotoBean.setPicType(photoType);
                    // Code 40 carries the UploadPhotoBean with its path, URL and type.
                    displayCallback.displayResult(40, uploadPhotoBean);
                } else if (result.errCode() == SESSION_ERROR) {
                    // mContext must be an Activity here, or the cast throws ClassCastException.
                    // The same rule holds for every toLoging branch in this class. This error code
                    // goes to toLoging instead of being reported as code 1.
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        },map);
    }
    /**
     * 车辆类型
     */
    public void getcargoOrder(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getTruckType);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBDataList fbDataList = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbDataList.res();
                System.out.println("RegionListLength:" + fbDataList.DataListLength());
                List<CarType> goodTypes = new ArrayList<CarType>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    // The table is dropped only after a zero error code, so a failed request
                    // leaves the old rows in place. After the drop, a row whose save fails is
                    // missing from the table but still goes into the list sent to the callback.
                    dbManager.dropTable(CarType.class);
                    for (int i = 0; i < fbDataList.DataListLength(); i++) {
                        FBData fbData = fbDataList.DataList(i);
                        // The id is narrowed to int for CarType, so a value beyond int range would
                        // wrap.
                        int id = (int) fbData.dataId();
                        String name = fbData.dataName();
                        // Names containing "其他" are left out of both the table and the list. A
                        // null name would throw NullPointerException here.
                        if (!name.contains("其他")) {
                            CarType carType = new CarType(name, id);
                            try {
                                dbManager.save(carType);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            goodTypes.add(carType);
                        }

                    }
                    displayCallback.displayResult(72, goodTypes);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    /**
     * Sends any cached car types first, then refreshes them from the server. The refresh also
     * rebuilds the table.
     */
    public void getcargoOrderToDb(Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            List<CarType> carTypes = dbManager.findAll(CarType.class);
            // Cached rows go out first with code 8, and the network call runs either way. A caller
            // with a filled table therefore gets two callbacks: 8 from the table, then 72 or an
            // error from the server. A DbException from findAll skips the network call entirely.
            if (carTypes != null && carTypes.size() != 0) {
                displayCallback.displayResult(8, carTypes);
                getcargoOrder(context, requestBody, displayCallback);
            } else {
                getcargoOrder(context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     * 数据类型
     */
    public void getCarColor(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback,String desc) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getDataType);
        Map<String, String> mapDesc = new HashMap<>();
        mapDesc.put("desc",desc);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Object object = response.request().tag();
                CommonDataPage commonDataPage = CommonDataPage.getRootAsCommonDataPage(ByteBuffer.wrap(response.body().bytes()));
                Result result = commonDataPage.res();
                System.out.println("RegionListLength:" + commonDataPage.dataListLength());
                List<CarType> carTypes = new ArrayList<CarType>();
                // This local shadows the desc parameter. It stays null unless the request tag
                // carries a non-null "desc", so DataTypeList.type can be null.
                String desc=null;
                DataTypeList dataTypeList=new DataTypeList();
                if(object!=null&& object instanceof Object[]){
                    Object[] objects=(Object[])object;
                    if(objects.length>0){
                        // This is the same unchecked cast as in commonuploadPhoto: objects[0] must
                        // be a Map<String, String>.
                        Map<String, String> mapDesc =(Map<String, String>)objects[0];
                        if(mapDesc.containsKey("desc")){
                            if(mapDesc.get("desc")!=null){
                                desc=mapDesc.get("desc");
                            }
                        }

                    }
                }

                if (result.errCode() == 0L) {
                    for (int i = 0; i < commonDataPage.dataListLength(); i++) {
                        CommonData commonData = commonDataPage.dataList(i);
                        int id = (int) commonData.id();
                        String name = commonData.dataName();
                        carTypes.add(new CarType(name, id));
                    }
                    dataTypeList.type=desc;
                    dataTypeList.list=carTypes;
                    // Code 86 carries the list together with the desc it was requested for, so a
                    // caller with several requests in flight can tell the results apart.
                    displayCallback.displayResult(86, dataTypeList);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        },mapDesc);
    }
    /**
     * 根据名称获取车辆类型
     */
    public void getcargoOrderByName(String name, Controller.DisplayCallback displayCallback){
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // Only the first CarType with this exact name is taken. Code 42 is sent with whatever
            // findFirst returns, and a DbException sends nothing.
            CarType cartype = dbManager.selector(CarType.class).where("name", "=", name).findFirst();
            displayCallback.displayResult(42, cartype);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 货物类型
     */
    public void getCargoType(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getCargoType);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBDataList fbDataList = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbDataList.res();
                System.out.println("RegionListLength:" + fbDataList.DataListLength());
                List<GoodsType> goodTypes = new ArrayList<GoodsType>();
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbDataList.DataListLength(); i++) {
                        FBData fbData = fbDataList.DataList(i);
                        // Goods type ids are kept as strings, unlike CarType ids, which are
                        // narrowed to int.
                        String id = String.valueOf(fbData.dataId());
                        String name = fbData.dataName();
                        goodTypes.add(new GoodsType(name, id));
                    }
                    displayCallback.displayResult(38, goodTypes);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    /**
     *获取省级
     */
    public void getProvince(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getProvince);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbRegionList.res();
                System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
                List<Province> provinces = new ArrayList<Province>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
                        FBRegion fbRegion = fbRegionList.RegionList(i);
                        String id = String.valueOf(fbRegion.regionId());
                        String name = fbRegion.regionName();
                        // parseInt throws NumberFormatException on a null or non-numeric
                        // regionType. That exception is unchecked, so it leaves onResponse past
                        // the IOException clause, and this response produces no callback.
                        int type = Integer.parseInt(fbRegion.regionType());
                        Province province = new Province();
                        province.setId(id);
                        province.setDelete(0);
                        province.setType(type);
                        province.setName(name);
                        province.setLatitude(fbRegion.latitude());
                        province.setLongitude(fbRegion.longitude());
                        provinces.add(province);
                        try {
                            // Each row is saved as it is built. A failed save is only logged, and
                            // the row still reaches the callback list.
                            dbManager.save(province);
                        } catch (DbException e) {
                            e.printStackTrace();
                            Log.d("DbException",e.toString());
                        }
                    }
                    displayCallback.displayResult(4, provinces);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    /**
     * Sends any cached provinces first, then requests fresh ones. New rows are saved on top of the
     * old ones, with no table drop.
     */
    public void getProvinceToDb(Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // Provinces are saved without a parentId, so this query relies on that missing
            // parentId to keep them apart from the city and area rows that share the table.
            List<Province> provinces= dbManager.selector(Province.class).where("parentId", "=",null).findAll();
            // Code 4 can arrive twice: once from the table and once from getProvince.
            if (provinces != null && provinces.size() != 0) {
                displayCallback.displayResult(4, provinces);
                getProvince(this.context, requestBody, displayCallback);
            } else {
                getProvince(this.context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     *获取市级
     */
    public void getCity(String parentId,Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getCity);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbRegionList.res();
                System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
                List<Province> cities = new ArrayList<Province>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
                        FBRegion fbRegion = fbRegionList.RegionList(i);
                        Province cities1=new Province();
                        cities1.setId(String.valueOf(fbRegion.regionId()));
                        cities1.setName(fbRegion.regionName());
                        cities1.setType(Integer.parseInt(fbRegion.regionType()));
                        cities1.setLatitude(fbRegion.latitude());
                        cities1.setLongitude(fbRegion.longitude());
                        // The parentId links each saved city to the province it was requested for,
                        // and getCityToDb reads the cities back by it.
                        cities1.setParentId(parentId);
                        cities.add(cities1);
                        try {
                            dbManager.save(cities1);
                        } catch (DbException e) {
                            e.printStackTrace();
                            Log.d("DbException",e.toString());
                        }
                    }
                    displayCallback.displayResult(5, cities);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    public void getCityToDb(String parentId,Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            // Cities and areas share the Province table. This query returns every row saved under
            // parentId, whether getCity or getArea stored it.
            List<Province> cities= dbManager.selector(Province.class).where("parentId", "=",parentId).findAll();
            if (cities != null && cities.size() != 0) {
                // As with provinces, code 5 can arrive twice: first from the table, then from the
                // server.
                displayCallback.displayResult(5, cities);
                getCity(parentId,this.context, requestBody, displayCallback);
            } else {
                getCity(parentId,this.context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     *获取区级
     */
    public void getArea(String parentId,Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.getArea);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
                Result result = fbRegionList.res();
                System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
                List<Province> areas = new ArrayList<Province>();
                DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                if (result.errCode() == 0L) {
                    for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
                        FBRegion fbRegion = fbRegionList.RegionList(i);
                        Province areas1=new Province();
                        areas1.setId(String.valueOf(fbRegion.regionId()));
                        areas1.setName(fbRegion.regionName());
                        areas1.setType(Integer.parseInt(fbRegion.regionType()));
                        areas1.setLatitude(fbRegion.latitude());
                        areas1.setLongitude(fbRegion.longitude());
                        // Areas are stored under the parentId they were requested with, in the
                        // same table as provinces and cities.
                        areas1.setParentId(parentId);
                        areas.add(areas1);
                        try {
                            dbManager.save(areas1);
                        } catch (DbException e) {
                            e.printStackTrace();
                            Log.d("DbException",e.toString());
                        }
                    }
                    displayCallback.displayResult(7, areas);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext,displayCallback);
                } else {
                    displayCallback.displayResult(1, result.errMsg());
                }
            }
        });
    }
    public void getAreaToDb(String parentId,Context context, RequestBody requestBody, final Controller.DisplayCallback displayCallback) {
        DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
        try {
            List<Province> area= dbManager.selector(Province.class).where("parentId", "=",parentId).findAll();
            if (area != null && area.size() != 0) {
                // Code 7 can also arrive twice, from the table and then from getArea.
                displayCallback.displayResult(7, area);
                getArea(parentId,this.context, requestBody, displayCallback);
            } else {
                getArea(parentId,this.context, requestBody, displayCallback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
    /**
     * 提交车辆信息
     */
    public void commitTruckInfo(Context mContext, RequestBody body, final Controller.DisplayCallback displayCallback) {
        final String url = Contsant.appendRequesturl(mContext, R.string.commitTruckInfo);
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                displayCallback.displayResult(1, msg);
            }
            @Override
            public void onResponse(Response response) throws IOException {
                // This endpoint's body is a bare Result, not a wrapper read through res().
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if(result.errCode() == 0L){
                    // Success carries no payload, so the callback gets code 0 with null.
                    displayCallback.displayResult(0,null);
                }else if(result.errCode() == SESSION_ERROR){
                    toLoging(result, (Activity) mContext,displayCallback);
                }else{
                    displayCallback.displayResult(1,result.errMsg());
                }
            }
        });
    }


/**
 * 业务接口类，负责网络请求获取数据，并通过Controller的回调更新UI
 */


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
                } else if (resultTemp.errCode() == SESSION_ERROR) {   //会话失效，需重新登录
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

                            orderSummary.setOriginCode(waybillOrderSummary.originCode());//出发地的地区编码
                            orderSummary.setDestinationCode(waybillOrderSummary.destinationCode()); //目的地的地区编码
                            Log.d("truckBond", String.valueOf(orderSummary.getTruckBond()));

                            orderSummary.setOriginLat(waybillOrderSummary.originLat()); //出发地纬度
                            orderSummary.setOriginLng(waybillOrderSummary.originLng());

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
                    } else if (result.errCode() == SESSION_ERROR) {   //会话失效，需重新登录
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
                    } else if (result1.errCode() == SESSION_ERROR) {   //会话失效，需重新登录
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
                    } else if (result.errCode() == SESSION_ERROR) {   //会话失效，需重新登录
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
                    } else if (result.errCode() == SESSION_ERROR) {   //会话失效，需重新登录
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
                    } else if (result.errCode() == SESSION_ERROR) {   //会话失效，需重新登录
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


/**
 * Each public method posts the given RequestBody to a URL that Contsant.appendRequesturl builds
 * from a string resource. It decodes the reply and reports through displayResult(code, payload).
 * The code tells the caller which payload type to expect. For example, 19 carries a Boolean, 20 to
 * 24 an OrderSummaryStatus, 16 a PayOrder, and 1 a String message. Code 0 carries a different type
 * per method, so a callback shared by several requests must know which one it sent.
 */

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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                }else if (rootAsResult.errCode() == SESSION_ERROR) {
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
                }else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                    // Only JSONException is caught, and it is reported with code 1. A Gson
                    // JsonSyntaxException from fromJson
                    // is unchecked and is not a JSONException, so it is not caught here and leaves
                    // onResponse.
                    e.printStackTrace();
                    callback.displayResult(1, e.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {
                callback.displayResult(1, message);
            }
        });
    }


/**
 * Each public method posts the given body to a URL built from a string resource via
 * Contsant.appendRequesturl. It then decodes the binary or JSON reply and reports through
 * callback.displayResult(code, payload). Unless a method says otherwise, errCode 0 reports 0,
 * errCode 1073741831 goes to toLoging, other server errors report 1 with errMsg, and transport
 * failures report 1 with the failure message.
 */

	/**
	 * Reports code 38 with the "data" object, or 39 with a message on a parse error or transport
	 * failure. This method uses JSON rather than the binary tables used elsewhere in this class.
	 */
	public void weixinInfoCode(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.weixinInfoCode);
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					// OkHttp lets a response body be read only once, so the string is kept and
					// reused for both logging and parsing.
					String js = response.body().string();
					Log.d("response", js);
					JSONObject msgList = new JSONObject(js);
					// If the response has no "data" key, no callback fires at all, so the caller
					// gets neither 38 nor 39 and should not wait on one.
					if (msgList.has("data")) {
						JSONObject data = msgList.getJSONObject("data");
						callback.displayResult(38, data);
					}

				} catch (JSONException e) {
					// Only JSON parse errors are turned into code 39. An IOException while reading
					// the body propagates out of onResponse instead.
					callback.displayResult(39, e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(39, message);
			}
		});
	}


	/**
	 * Each bank entry is carried as a CarType holding its name and id, and the list is reported
	 * under code 12.
	 */
	public void getLlzfBanks(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getLlzfBanks), new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				// The whole body is read into one byte array and decoded as a FlatBuffers root.
				// The accessors below read directly from that buffer.
				FBDataList resultInfo = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
				com.ixnolin.truck.bean.Result result = resultInfo.res();
				int m = resultInfo.DataListLength();
				System.out.println("RegionListLength:" + m);
				// The list is built only when errCode is 0. In the error branches it is discarded
				// unused.
				List<CarType> list = new ArrayList<CarType>();
				if (result.errCode() == 0) {
					for (int i = 0; i < resultInfo.DataListLength(); i++) {
						FBData regionId = resultInfo.DataList(i);
						// If dataId returns a type wider than int, this cast keeps only its low 32
						// bits, and large ids wrap around.
						int rid = (int) regionId.dataId();
						String name = regionId.dataName();
						list.add(new CarType(name, rid));
					}
					// When errCode is 0 and DataList is empty, code 12 is still sent with an empty
					// list, so callers must handle zero entries.
					callback.displayResult(12, list);
				} else if (result.errCode() == SESSION_ERROR) {
					// The cast requires mContext to be an Activity whenever the server answers
					// with errCode 1073741831. Any other Context throws ClassCastException here.
					// Every toLoging branch in this class depends on the same precondition.
					toLoging(result, (Activity) mContext, callback);
				} else {
					callback.displayResult(1, result.errMsg());

				}

			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(1, message);
			}
		});

	}

	/**
	 * 绑定银行账户
	 * 
	 * @param mContext
	 * @param body
	 * @param callback
	 */
	public void bindBankAccount(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.bindBankAccount), new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				// This response is a bare Result table. On success the server message is passed as
				// the payload with code 0, because there is no other data to return.
				com.ixnolin.truck.bean.Result result = com.ixnolin.truck.bean.Result
						.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
				if (result.errCode() == 0) {
					callback.displayResult(0, result.errMsg());
				} else if (result.errCode() == SESSION_ERROR) {
					toLoging(result, (Activity) mContext, callback);
				} else {
					callback.displayResult(1, result.errMsg());
				}

			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(1, message);
			}
		});
	}

	/**
	 * 修改支付密码
	 * 
	 * @param mContext
	 * @param body
	 * @param callback
	 */
	public void modifyPaymentPassword(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.modifyPaymentPassword),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						com.ixnolin.truck.bean.Result result = com.ixnolin.truck.bean.Result
								.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
						if (result.errCode() == 0) {
							callback.displayResult(0, result.errMsg());
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 找回密码
	 * 
	 * @param body
	 * @param callback
	 */
	public void findPassword(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.findPassword), new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				com.ixnolin.truck.bean.Result result = com.ixnolin.truck.bean.Result
						.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
				if (result.errCode() == 0) {
					callback.displayResult(0, result.errMsg());
				} else if (result.errCode() == SESSION_ERROR) {
					toLoging(result, (Activity) mContext, callback);
				} else {
					callback.displayResult(1, result.errMsg());
				}

			}

			@Override
			public void onFailure(String message) {
				callback.displayResult(1, message);
			}
		});
	}

	/**
	 * 货运保险-PICC-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodPrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						// The Gprice is filled from the decoded fields before errCode is checked,
						// but it is only delivered when errCode is 0. On error, only errMsg
						// reaches the caller.
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-PICC-修改询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodUpdate(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodUpdate),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						ResultInfo resultInfo = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultInfo.res();
						if (result.errCode() == 0) {
							// Success here sends code 71 with the server message as payload, not
							// code 0 and not a decoded object.
							callback.displayResult(71, result.errMsg());
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-人寿-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaLifeGoodPrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaLifeGoodPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险- CCG-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceCCGOwerPrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceCCGOwerPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						// The CCG price queries also copy tydp into the Gprice. The PICC and life
						// price queries leave it unset, so callers should not expect it from
						// those.
						gprice.setTydp(price.tydp());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险-CCG-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceCCGOwerPriceComit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceCCGOwerPriceComit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							// The InsuranceCommit is built only on success, so no commit fields
							// are read from an error response.
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							// This commit reports success with code 61. The other commit methods
							// deliver the same InsuranceCommit payload with code 0, so callers
							// have to tell them apart by method.
							callback.displayResult(61, commit);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-CCG-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaContGoodPrice(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaContGoodPrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						gprice.setTydp(price.tydp());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险-人寿-询价
	 * 
	 * @param body
	 * @param callback
	 */
	public void personalInsuranceLifePrice(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.personalInsuranceLifePrice),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						GoodPrice price = GoodPrice.getRootAsGoodPrice(ByteBuffer.wrap(response.body().bytes()));
						Gprice gprice = new Gprice(price.price(), price.discount(), price.discountPoints(),
								price.discountPrice(), price.yblance(), price.ypoints(), price.blance(),
								price.points(), price.status());
						com.ixnolin.truck.bean.Result result = price.res();
						if (result.errCode() == 0) {
							callback.displayResult(0, gprice);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-PICC-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodCommit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-人寿-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaLifeGoodCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaLifeGoodCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-CCG-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insuranceChinaContGoodCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insuranceChinaContGoodCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 个人保险- 人寿-提交保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void personalInsuranceLifeCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.personalInsuranceLifeCommit),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						InsuranceCommitResult resultz = InsuranceCommitResult
								.getRootAsInsuranceCommitResult(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = resultz.res();
						if (result.errCode() == 0) {
							InsuranceCommit commit = new InsuranceCommit(resultz.id(), resultz.price(),
									resultz.packQty(), resultz.recognizeeName(), resultz.typeCode(),
									resultz.goodsName(), resultz.toLoc(), resultz.fromLoc(), resultz.departureDate(),
									resultz.insuredAmount(), resultz.EndCurrencyID(), resultz.recognizeePhone(),
									resultz.status());
							callback.displayResult(0, commit);
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(1, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						callback.displayResult(1, message);
					}
				});
	}

	/**
	 * 货运保险-PICC-支付保险
	 * 
	 * @param body
	 * @param callback
	 */
	public void insurancePICCGoodPay(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.insurancePICCGoodPay),
				new OkhttpCallback() {

					@Override
					public void onResponse(Response response) throws IOException {
						// Payment replies use the ResultInfo table, which carries the policy
						// fields alongside res().
						ResultInfo info = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
						com.ixnolin.truck.bean.Result result = info.res();
						Log.d("errCode", result.errCode() + "");
						if (result.errCode() == 0) {
							// On success the caller receives policyPath, insuranceorderNo and
							// status wrapped in a MyResultInfo under code 27.
							MyResultInfo myinfo = new MyResultInfo(info.policyPath(), info.insuranceorderNo(),
									info.status());
							callback.displayResult(27, myinfo);
						} else if (1342177284L == result.errCode()) {
							callback.displayResult(53, result.errMsg());
						} else if (result.errCode() == SESSION_ERROR) {
							toLoging(result, (Activity) mContext, callback);
						} else {
							callback.displayResult(52, result.errMsg());
						}

					}

					@Override
					public void onFailure(String message) {
						// Transport failures for payment also use 52, so a caller of this method
						// never receives code 1.
						callback.displayResult(52, message);
					}
				});
	}

/**
 * Request handlers that post a body, parse the binary response and report the
 * outcome through a callback.
 */

	/**
	 * Posts the body to the insuranceChinaLifeGoodPay endpoint. A failed transport and any
	 * unlisted error code both reach the callback as 52 with a message. A success reaches it as 27
	 * with a MyResultInfo. mContext must be an Activity, because the re-login branch casts it.
	 */
	public void insuranceChinaLifeGoodPay(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(52,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read into memory and parsed from the buffer. OkHttp bodies can
                // be read only once, so the bytes are not available again after this line.
                ResultInfo resultInfo = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
                Result result = resultInfo.res();
                Log.d("errCode",result.errCode() + "");
                // The order of the checks matters. Zero is success, 1342177284 goes to 53, and
                // 1073741831 goes to re-login. Anything else falls through to 52.
                if (0 == result.errCode()) {
                    MyResultInfo myResultInfo = new MyResultInfo(resultInfo.policyPath(), resultInfo.insuranceorderNo(), resultInfo.status());
                    callback.displayResult(27,myResultInfo);
                } else if (1342177284 == result.errCode()) {
                    callback.displayResult(53,result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    // This throws ClassCastException if the caller passed a non-Activity Context,
                    // such as the application context.
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(52,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.insuranceChinaLifeGoodPay),okhttpCallback);
	}
	/**
	 * This works the same way as insuranceChinaLifeGoodPay, with the same codes and the same
	 * Activity requirement. Only the endpoint resource differs.
	 */
	public void insuranceChinaContGoodPay(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(52,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResultInfo resultInfo = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
                Result result = resultInfo.res();
                Log.d("errCode",result.errCode() + "");
                if (0 == result.errCode()) {
                    MyResultInfo myResultInfo = new MyResultInfo(resultInfo.policyPath(), resultInfo.insuranceorderNo(), resultInfo.status());
                    callback.displayResult(27,myResultInfo);
                } else if (1342177284 == result.errCode()) {
                    callback.displayResult(53,result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(52,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.insuranceChinaContGoodPay),okhttpCallback);
	}
	/**
	 * This works the same way as insuranceChinaLifeGoodPay, against the insuranceCCGOwerPay
	 * endpoint. It logs the error code to stdout instead of Log.
	 */
	public void insuranceOwerPay(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String e) {
                callback.displayResult(52,e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResultInfo resultInfo = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
                Result result = resultInfo.res();
                System.out.println("errCode " + result.errCode());
                if (0 == result.errCode()) {
                    MyResultInfo myResultInfo = new MyResultInfo(resultInfo.policyPath(), resultInfo.insuranceorderNo(), resultInfo.status());
                    callback.displayResult(27,myResultInfo);
                } else if (1342177284 == result.errCode()) {
                    callback.displayResult(53,result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(52,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.insuranceCCGOwerPay),okhttpCallback);
	}

	/**
	 * This works the same way as insuranceChinaLifeGoodPay, against the personalInsuranceLifePay
	 * endpoint.
	 */
	public void personalInsuranceLifePay(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String e) {
                callback.displayResult(52,e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResultInfo resultInfo = ResultInfo.getRootAsResultInfo(ByteBuffer.wrap(response.body().bytes()));
                Result result = resultInfo.res();
                System.out.println("errCode " + result.errCode());
                if (0 == result.errCode()) {
                    MyResultInfo myResultInfo = new MyResultInfo(resultInfo.policyPath(), resultInfo.insuranceorderNo(), resultInfo.status());
                    callback.displayResult(27,myResultInfo);
                } else if (1342177284 == result.errCode()) {
                    callback.displayResult(53,result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(52,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.personalInsuranceLifePay),okhttpCallback);
	}

	/**
	 * Fetches the insurance list. It reports 0 with a List<Insurance> on success and 1 on a failed
	 * transport or error. It does not use the 52/53 codes of the pay methods.
	 */
	public void getInsuranceList(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String e) {
                callback.displayResult(1,e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                InsuranceList insuranceList = InsuranceList.getRootAsInsuranceList(ByteBuffer.wrap(response.body().bytes()));
                Result result = insuranceList.res();
                // The list is created before the error check, but it is only delivered on success.
                // A response with zero entries delivers an empty list, not an error.
                List<Insurance> insurances = new ArrayList<>();
                if (result.errCode() == 0L) {
                    for (int i = 0; i < insuranceList.insuranceListLength(); i++) {
                        FBInsurance fInsurance =  insuranceList.insuranceList(i);
                        // The arguments are passed by position. Adding a field to Insurance means
                        // keeping this order in step with its constructor.
                        insurances.add(new Insurance(fInsurance.insuranceId(),fInsurance.orderNo(),
                                fInsurance.status(),fInsurance.startTime(),fInsurance.insuranceorderNo(),
                                fInsurance.insurancePerson(),fInsurance.createdTime(),
                                fInsurance.price(),fInsurance.policyPath(),fInsurance.truckType(),fInsurance.truckWeight(),
                                fInsurance.cargoNo(),fInsurance.company()));
                    }
                    callback.displayResult(0,insurances);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.getInsuranceList),okhttpCallback);
	}

	/**
	 * Pays the goods bond. The response is a bare Result with no wrapping table. On success the
	 * server's errMsg is passed on with code 0.
	 */
	public void payGoodsBond(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String e) {
                callback.displayResult(52,e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (result.errCode() == 0L) {
                    callback.displayResult(0,result.errMsg());
                } else if (ERROR_PAYMENT_NOT_CORRECT == result.errCode()) {
                    callback.displayResult(53,result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(52,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.payGoodsBond),okhttpCallback);
	}

	/**
	 * Pays the bond and returns the updated order status as an OrderSummaryStatus under code 25.
	 * It uses the same 52/53 split as payGoodsBond.
	 */
	public void paymentBond(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String e) {
                callback.displayResult(52,e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                WaybillOrderStatus waybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(ByteBuffer.wrap(response.body().bytes()));
                Result result = waybillOrderStatus.res();
                if (result.errCode() == 0L) {
                    String statusHistory = waybillOrderStatus.statusHistory();
                    String orderNumber = waybillOrderStatus.orderNo();
                    int orderStatus = waybillOrderStatus.orderStatus();
                    WaybillOrderStatusActionBean actionBean = new WaybillOrderStatusActionBean();
                    WaybillOrderStatusAction fb = waybillOrderStatus.orderStatusAction();
                    // orderStatusAction may be absent. In that case actionBean is still sent, with
                    // no name and with whatever getActions() starts with.
                    if (fb != null) {
                        actionBean.setName(fb.name());
                        for (int i = 0; i < fb.actionLength(); i++) {
                            WaybillOrderStatusActionDtlBean bean = new WaybillOrderStatusActionDtlBean();
                            WaybillOrderStatusActionDtl dtl = fb.action(i);
                            bean.setName(dtl.name());
                            bean.setNameNo(dtl.nameNo());
                            // Detail entries are appended in server order. The list is filled
                            // through the getter, so the bean must hand out its own list, not a
                            // copy.
                            actionBean.getActions().add(bean);
                        }
                    }

                    // errMsg is carried into the summary even on success, so the screen can show
                    // the server's text.
                    OrderSummaryStatus orderSummaryStatus = new OrderSummaryStatus(statusHistory, orderStatus, orderNumber, result.errMsg(), actionBean);
                    callback.displayResult(25,orderSummaryStatus);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    // Here the 53 check comes after the re-login check. Because 2147483665 and
                    // 1073741831 differ, the order does not change the outcome.
                    if (ERROR_PAYMENT_NOT_CORRECT == result.errCode()) {
                        callback.displayResult(53,result.errMsg());
                    } else {
                        callback.displayResult(52,result.errMsg());
                    }
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.paymentBond),okhttpCallback);
	}
	/**
	 * Cancels an insurance. Success is reported as 26 with errMsg, and every failure as 1.
	 */
	public void cancelInsurance(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String e) {
                callback.displayResult(1,e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (result.errCode() == 0L) {
                    callback.displayResult(26,result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.cancelInsurance),okhttpCallback);
	}

	/**
	 * Fetches one page of the account book. firstId and lastId are copied before the error check,
	 * but the result object is delivered only on success, under code 0.
	 */
	public void userAccountBook(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(1,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                AccountBookList accountBookList = AccountBookList.getRootAsAccountBookList(ByteBuffer.wrap(response.body().bytes()));
                Result result = accountBookList.res();
                AccountBookResult accountBookResult = new AccountBookResult();
                accountBookResult.setFirstId(accountBookList.firstId());
                accountBookResult.setLastId(accountBookList.lastId());
                List<AccountBook> accountBooks = new ArrayList<>();
                if (result.errCode() == 0L) {
                    for (int i = 0; i < accountBookList.bookListLength(); i++) {
                        FBAccountBook f = accountBookList.bookList(i);
                        f.orderNo();
                        // Constructor arguments are positional, matching AccountBook. The same
                        // mapping is repeated in userPointsBook, and the two must be changed
                        // together.
                        AccountBook accountBook = new AccountBook(f.id(),f.orderNo(),f.pay(),f.balance(),
                                f.tradeType(),f.remark(),f.createdDate(),
                                f.payPoints(),f.restPoints(),f.payType());
                        accountBooks.add(accountBook);
                    }
                    accountBookResult.setAccountBooks(accountBooks);
                    callback.displayResult(0,accountBookResult);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.userAccountBook),okhttpCallback);
	}

	/**
	 * Fetches unread message counts for orders and waybills. They are delivered as a MessageCount
	 * under code 28.
	 */
	public void getUserMsgCount(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(1,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                UserMsgCount userMsgCount = UserMsgCount.getRootAsUserMsgCount(ByteBuffer.wrap(response.body().bytes()));
                Result result = userMsgCount.res();
                if (result.errCode() == 0L) {
                    userMsgCount.orderMsgCount();
                    userMsgCount.waybillMsgCount();
                    MessageCount messageCount = new MessageCount();
                    messageCount.setOrderMsgCount(userMsgCount.orderMsgCount());
                    messageCount.setWaybillMsgCount(userMsgCount.waybillMsgCount());
                    callback.displayResult(28,messageCount);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.getUserMsgCount),okhttpCallback);
	}

	/**
	 * Fetches the waybill contract and delivers a Contract under code 29. The long constructor
	 * takes its 26 arguments by position. Fields added later are set through setters below.
	 */
	public void getContract(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(1,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                WaybillOrderContract waybillOrderContract = WaybillOrderContract.getRootAsWaybillOrderContract(ByteBuffer.wrap(response.body().bytes()));
                Result result = waybillOrderContract.res();
                if (result.errCode() == 0L) {
                    Contract contract = new Contract(waybillOrderContract.consignorMobile(), waybillOrderContract.id(),waybillOrderContract.orderNo(),waybillOrderContract.consignorId(),
                            waybillOrderContract.consignorName(),waybillOrderContract.consignorIdCard(),
                            waybillOrderContract.consignorBond(),waybillOrderContract.truckId(),waybillOrderContract.plateNumber(),waybillOrderContract.driverName(),
                            waybillOrderContract.driverMobile(),waybillOrderContract.driverIdCard(),waybillOrderContract.truckBond(),waybillOrderContract.goodsType(),
                            waybillOrderContract.originAddress(),waybillOrderContract.destinationAddress(),waybillOrderContract.freigh(),waybillOrderContract.weight(),
                            waybillOrderContract.bulk(),waybillOrderContract.addTime(),waybillOrderContract.arriveDate(),waybillOrderContract.memo(),waybillOrderContract.origin(),
                            waybillOrderContract.destination(),waybillOrderContract.orderRemainCredit(), waybillOrderContract.orderRemainFare());
                    // Setter and accessor names differ in several pairs: isPayFare to
                    // setPayOnline, isShowAddBond to setShowAddBone, and feeUnits to setFeedUnit.
                    // Match them by these lines, not by name.
                    contract.setPayOnline(waybillOrderContract.isPayFare());
                    contract.setTruckLength(waybillOrderContract.truckLength());
                    contract.setTruckType(waybillOrderContract.truckType());
                    contract.setShowAddFee(waybillOrderContract.isShowAddFee());
                    contract.setShowAddBone(waybillOrderContract.isShowAddBond());
                    contract.setSettleAccountType(waybillOrderContract.settleAccountType());
                    contract.setReceivables(waybillOrderContract.receivables());
                    contract.setRepaymentDate(waybillOrderContract.repaymentDate());
                    contract.setFeedUnit(waybillOrderContract.feeUnits());
                    contract.setGoodsUnits(waybillOrderContract.goodsUnits());
                    contract.setGoodsNumber(waybillOrderContract.goodsNumber());
                    contract.setOriginLat(waybillOrderContract.originLat());
                    contract.setDestinationLat(waybillOrderContract.destinationLat());
                    contract.setOriginLng(waybillOrderContract.originLng());
                    contract.setDestinationLng(waybillOrderContract.destinationLng());
                    callback.displayResult(29,contract);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.getContract),okhttpCallback);
	}

	/**
	 * Downloads the policy PDF at str to /sdcard/truck/<filename>.pdf. For example, filename
	 * "P001" is saved as /sdcard/truck/P001.pdf. A null or empty str reports 1 with the localized
	 * download error and starts nothing.
	 */
	public void downPolicyPath(final Context mContext, String str, final Controller.DisplayCallback callback, String filename) {
		if (TextUtils.isEmpty(str)) {
            callback.displayResult(1,mContext.getString(R.string.down_load_error));
            return;
        } else {
            // str is non-empty here, so getFileName only throws if str contains no slash.
            getFileName(str);
            String url = str;
            // The saved name comes from the filename argument, not from the URL. Two downloads
            // with the same filename write to the same path.
            XUtil.DownLoadFile(url, "/sdcard/truck/" + filename + ".pdf", new MyCallBack<File>() {
                @Override
                public void onSuccess(File result) {
                    super.onSuccess(result);
                    // The local file path, not the File, is handed back under code 30.
                    callback.displayResult(30,result.getPath());
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Download errors report 1 with the exception message, which may be null.
                    callback.displayResult(1,ex.getMessage());
                }
            });
        }
    }

    /**
     * Returns everything from the last slash to the end, including the slash. For example,
     * "a/b/c.pdf" gives "/c.pdf". With no slash, lastIndexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException. A null argument throws NullPointerException.
     */
    public static String getFileName(String pathandname) {

        int start = pathandname.lastIndexOf("/");
        int end = pathandname.length();
        String filename = pathandname.substring(start, end);
        Log.d("filename", filename);
        return filename;
    }

	/**
	 * This is the same as userAccountBook, against the userPointsBook endpoint. It also copies the
	 * points balance, before the error check.
	 */
	public void userPointsBook(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(1,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                AccountBookList accountBookList = AccountBookList.getRootAsAccountBookList(ByteBuffer.wrap(response.body().bytes()));
                Result result = accountBookList.res();
                AccountBookResult accountBookResult = new AccountBookResult();
                accountBookResult.setFirstId(accountBookList.firstId());
                accountBookResult.setLastId(accountBookList.lastId());
                accountBookResult.setPoints(accountBookList.points());
                List<AccountBook> accountBooks = new ArrayList<>();
                if (result.errCode() == 0L) {
                    for (int i = 0; i < accountBookList.bookListLength(); i++) {
                        FBAccountBook f = accountBookList.bookList(i);
                        f.orderNo();
                        AccountBook accountBook = new AccountBook(f.id(),f.orderNo(),f.pay(),f.balance(),
                                f.tradeType(),f.remark(),f.createdDate(),
                                f.payPoints(),f.restPoints(),f.payType());
                        accountBooks.add(accountBook);
                    }
                    accountBookResult.setAccountBooks(accountBooks);
                    callback.displayResult(0,accountBookResult);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.userPointsBook),okhttpCallback);
	}

	/**
	 * Sends a bug report. Only a failed transport reaches the callback, as 1. A response is
	 * printed and not parsed.
	 */
	public void reportBug(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(1,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                System.out.println("response:" + response);
                response.body().close();
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.reportBug),okhttpCallback);
	}

	/**
	 * Starts payment-password recovery. It reports 0 with errMsg on success and 1 on any other
	 * failure. Re-login handling is the same as in the other methods.
	 */
	public void findPaymentPassword(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		OkhttpCallback okhttpCallback = new OkhttpCallback() {

            @Override
            public void onFailure(String s) {
                callback.displayResult(1,s);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (result.errCode() == 0L) {
                    callback.displayResult(0,result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.findPaymentPassword),okhttpCallback);
	}



/**
 * Each request method follows one pattern: post, decode the whole body from bytes, then branch on
 * errCode. 0 maps to a success display code. 1073741831 goes to toLoging, which casts the Context
 * to Activity. Anything else is reported with the server's errMsg. The display codes passed to
 * DisplayCallback differ per call and are what the receiving side switches on, so changing one
 * here needs the matching change there.
 */


    public void insuranceDetail(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.insuranceDetail);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                InsuranceDetail getResult = InsuranceDetail.getRootAsInsuranceDetail(buf);
                Result res = getResult.res();
                if (res.errCode() == 0) {
                    MyInsuranceDetail myInsuranceDetail = new MyInsuranceDetail(getResult.insuranceTime(), getResult.id(), getResult.orderNo(),
                            getResult.insuraceName(), getResult.policyNoLong(), getResult.recognizeeName(), getResult.orderCreateTime(),
                            getResult.goodsName(), getResult.weightOrCount(), getResult.packQty(), getResult.goodType(), getResult.insuredAmount(),
                            getResult.deductible(), getResult.transportType(), getResult.transport(), getResult.registerNo(), getResult.fromLoc(),
                            getResult.toLoc(), getResult.departureDate(), getResult.recognizeePhone(), getResult.cardNo(), getResult.price(),
                            getResult.discountPoints(), getResult.discountPrice(), getResult.policyPath(), getResult.status());
                    myInsuranceDetail.setCompay(getResult.company());
                    myInsuranceDetail.setTruckWeight(getResult.truckWeight());
                    myInsuranceDetail.setTruckType(getResult.truckType());
                    myInsuranceDetail.setCargoNo(getResult.cargoNo());
                    myInsuranceDetail.setViaLoc(getResult.viaLoc());
                    // Cast because the setter takes an int. The value is narrowed, so anything
                    // outside the int range would not survive the cast intact.
                    myInsuranceDetail.setPeopleNum((int) getResult.peopleNum());
                    myInsuranceDetail.setReason(getResult.reason());
                    myInsuranceDetail.setIdentifyType(getResult.identifyType());
                    myInsuranceDetail.setCanOperate(getResult.canOperate());
                    myInsuranceDetail.setArrivedDate(getResult.arrivedDate());
                    callback.displayResult(0, myInsuranceDetail);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    public void personalInsuranceLifeDetail(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.personalInsuranceLifeDetail);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                InsuranceDetail getResult = InsuranceDetail.getRootAsInsuranceDetail(buf);
                Result res = getResult.res();
                if (res.errCode() == 0) {
                    MyInsuranceDetail myInsuranceDetail = new MyInsuranceDetail(getResult.insuranceTime(), getResult.id(), getResult.orderNo(),
                            getResult.insuraceName(), getResult.policyNoLong(), getResult.recognizeeName(), getResult.orderCreateTime(),
                            getResult.goodsName(), getResult.weightOrCount(), getResult.packQty(), getResult.goodType(), getResult.insuredAmount(),
                            getResult.deductible(), getResult.transportType(), getResult.transport(), getResult.registerNo(), getResult.fromLoc(),
                            getResult.toLoc(), getResult.departureDate(), getResult.recognizeePhone(), getResult.cardNo(), getResult.price(),
                            getResult.discountPoints(), getResult.discountPrice(), getResult.policyPath(), getResult.status());
                    myInsuranceDetail.setEndDate(getResult.endDate());
                    // The day count is stored as text. For example, 30 becomes "30".
                    myInsuranceDetail.setDayNums(getResult.days() + "");
                    myInsuranceDetail.setReason(getResult.reason());
                    // The company is set to the fixed value 4 instead of being read from the
                    // response, unlike insuranceDetail.
                    myInsuranceDetail.setCompay(4);
                    callback.displayResult(0, myInsuranceDetail);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    public void canclePiccInsurance(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.canclePICCInsurance);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                Result getResult = Result.getRootAsResult(buf);
                if (getResult.errCode() == 0) {
                    // A successful cancellation reports code 70 and passes the server's errMsg as
                    // the payload. The same holds for cancleContInsurance.
                    callback.displayResult(70, getResult.errMsg());
                } else if (getResult.errCode() == SESSION_ERROR) {
                    toLoging(getResult, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, getResult.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    public void cancleContInsurance(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.cancleContInsurance);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                Result getResult = Result.getRootAsResult(buf);
                if (getResult.errCode() == 0) {
                    callback.displayResult(70, getResult.errMsg());
                } else if (getResult.errCode() == SESSION_ERROR) {
                    toLoging(getResult, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, getResult.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    public void getThirdMallOrders(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.getThirdMallOrders);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                ThirdMallOrders getResult = ThirdMallOrders.getRootAsThirdMallOrders(buf);
                Result res = getResult.res();
                List<GroupPurchaseOrder> groupPurchaseOrders = new ArrayList<>();
                if (res.errCode() == 0) {
                    for (int i = 0; i < getResult.orderListLength(); i++) {
                        TMOrderInfo orderInfo = getResult.orderList(i);
                        List<BeanTMOrderDetail> tmOrderDetails = new ArrayList<>();
                        for (int y = 0; y < orderInfo.goodsListLength(); y++) {
                            TMOrderDetail goods = orderInfo.goodsList(y);
                            tmOrderDetails.add(new BeanTMOrderDetail(goods.goodsName(), goods.goodsPrice(), goods.goodsNumber(), goods.amount()));
                        }
                        // Any non-zero isBill counts as true. For example, 2 gives true and 0
                        // gives false.
                        boolean flag = orderInfo.isBill() != 0;
                        Bill bill = new Bill(flag, orderInfo.receiveName(), orderInfo.receiveMobile(), orderInfo.receiveAdress(),
                                orderInfo.receiveAdressDtl(), orderInfo.billType(), orderInfo.billName(), orderInfo.billRecognition(),
                                orderInfo.billAddress(), orderInfo.billAddressDtl(), orderInfo.billPhone(), orderInfo.bank(),
                                orderInfo.bankAcc(), orderInfo.receiveType());
                        groupPurchaseOrders.add(new GroupPurchaseOrder(orderInfo.id(), orderInfo.orderNo(), orderInfo.storeId(), orderInfo.storeName(),
                                orderInfo.storeAddress(), orderInfo.tellerId(), orderInfo.customName(), orderInfo.amount(), orderInfo.discount(), orderInfo.remainPoints(),
                                orderInfo.canUsePoints(), orderInfo.addTime(), orderInfo.orderStatus(), orderInfo.rank(), tmOrderDetails,
                                orderInfo.mailCharge(), orderInfo.taxCharge(), orderInfo.discountType(), orderInfo.returnPoints(), bill, orderInfo.billStatus(), orderInfo.addValTaxCharge()));
                    }
                    // fistId and lastId come from the response envelope and are passed on
                    // unchanged with the built list. A response with an empty orderList still
                    // succeeds with an empty list.
                    GroupPurchaseOrderResult groupPurchaseResults = new GroupPurchaseOrderResult(getResult.fistId() , getResult.lastId(), groupPurchaseOrders);
                    callback.displayResult(0, groupPurchaseResults);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }


    /**
     * Session-expired handling shared by the response callbacks. The toast is queued first and the
     * logout runs 1000 ms later, so the message has time to show before the activity finishes. The
     * logout order is: clear the user, open WelcomeActivity with the change_pwd extra, post
     * Message(0) on EventBus, then finish the current activity.
     */
    private void toLoging(Result getResult, final Activity activity, final Controller.DisplayCallback callback) {
        Message message = new Message();
        message.obj = getResult;
        handler.sendMessage(message);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.setUser(null);
                Intent intent = new Intent(activity, WelcomeActivity.class);
                intent.putExtra("change_pwd", "change_pwd");
                activity.startActivity(intent);
                EventBus.getDefault().post(new com.ixnolin.truck.bean.Message(0));
                activity.finish();
            }
        }, 1000);
    }

    public void payThirdMallOrder(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.payThirdMallOrder);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                Result getResult = Result.getRootAsResult(buf);
                if (getResult.errCode() == 0) {
                    callback.displayResult(32, getResult.errMsg());
                } else if (getResult.errCode() == SESSION_ERROR) {
                    toLoging(getResult, (Activity) mContext, callback);
                } else if (ERROR_PAYMENT_NOT_CORRECT == getResult.errCode()) {
                    callback.displayResult(53, getResult.errMsg());
                }else {
                    callback.displayResult(52, getResult.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(52, errorMsg);
            }
        });
    }

    public void commentThirdMall(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.commentThirdMallr);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                Result getResult = Result.getRootAsResult(buf);
                if (getResult.errCode() == 0) {
                    callback.displayResult(0, getResult.errMsg());
                } else if (getResult.errCode() == SESSION_ERROR) {
                    toLoging(getResult, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, getResult.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    public void getThirdMallComments(final Context context, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(context, R.string.getThirdMallComments);
        postHttp(context, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                ThirdMallComments getResult = ThirdMallComments.getRootAsThirdMallComments(buf);
                Result res = getResult.res();
                List<CommentInfo> commentInfos = new ArrayList<>();
                // The ids and count are copied before errCode is checked. The result object is
                // only delivered on success, though.
                CommentInfoResult commentInfoResult = new CommentInfoResult();
                commentInfoResult.setFirstId(getResult.firstId());
                commentInfoResult.setLastId(getResult.lastId());
                commentInfoResult.setCommentCount(getResult.commentCount());
                getResult.commentCount();
                if (res.errCode() == 0) {
                    for (int i = 0; i < getResult.commentsLength(); i++) {
                        TMCommentInfo tmCommentInfo = getResult.comments(i);
                        CommentInfo commentInfo = new CommentInfo(tmCommentInfo.customName(), tmCommentInfo.rank(), tmCommentInfo.addTime(), tmCommentInfo.comment());
                        commentInfos.add(commentInfo);
                    }
                    commentInfoResult.setCommentInfos(commentInfos);
                    callback.displayResult(0, commentInfoResult);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    /**
     * 获取货物类型
     */
    public void getTruckLength(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.getTruckLength);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                FBDataList getResultList = FBDataList.getRootAsFBDataList(buf);
                Result res = getResultList.res();
                System.out.println("RegionListLength:" + getResultList.DataListLength());
                List<GoodsType> regions = new ArrayList<>();
                if (res.errCode() == 0) {
                    // Each type is saved as soon as it is parsed. A failed save is only printed
                    // and the loop goes on, so the returned list can hold items that did not reach
                    // the database. An empty DataList returns an empty list and saves nothing.
                    DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
                    for (int i = 0; i < getResultList.DataListLength(); i++) {
                        GoodsType goodsType;
                        FBData regionData = getResultList.DataList(i);
                        // The numeric dataId is stored as text. For example, 12 becomes "12".
                        String goodsTypeId = String.valueOf(regionData.dataId());
                        String goodsName = regionData.dataName();
                        goodsType = new GoodsType(goodsName,goodsTypeId);
                        regions.add(goodsType);
                        try {
                            dbManager.save(goodsType);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                    callback.displayResult(33, regions);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, res.errMsg());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    /**
     * Cache first. Any non-empty GoodsType table short-circuits the network, and the cached rows
     * are delivered with the same code 33 as fresh ones. If findAll throws DbException, neither
     * branch runs and the callback is never invoked.
     */
    public void getTruckLengthToDb(Context context, RequestBody requestBody, final Controller.DisplayCallback callback) {
        DbManager userDb = x.getDb(MyApplication.getInstance().getDaoConfig());
        List<GoodsType> goodsTypes = null;
        try {
            goodsTypes = userDb.findAll(GoodsType.class);
            if (goodsTypes != null && goodsTypes.size() != 0) {
                callback.displayResult(33, goodsTypes);
            } else {
                getTruckLength(context, requestBody, callback);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void getApkUpdateInfo(Context context, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(context, R.string.getApkUpdateInfo);
        String appurl = Contsant.appendRequesturl(context,"/ydypf/");
        postHttp(context, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                ApkUpdate getResult = ApkUpdate.getRootAsApkUpdate(buf);
                Result res = getResult.res();
                if (res.errCode() == 0) {
                    System.out.println("update " + getResult.update());
                    System.out.println("newVersion " + getResult.newVersion());
                    System.out.println("apkUrl " + getResult.apkUrl());
                    System.out.println("updateLog " + getResult.updateLog());
                    System.out.println("targetSize " + getResult.targetSize());
                    System.out.println("forceUpdate " + getResult.forceUpdate());
                    System.out.println("createDate " + getResult.createDate());
                    System.out.println("md5 " + getResult.md5());
                    boolean isUpdate = Boolean.valueOf(getResult.update());
                    if (isUpdate) {
                        // apkUrl from the response is appended directly to appurl. It is therefore
                        // treated as a path relative to that prefix, not a full address.
                        UpdateXutil3FileInfo updateFileInfo = new UpdateXutil3FileInfo(Boolean.valueOf(getResult.forceUpdate()),
                                Boolean.valueOf(getResult.update()), getResult.newVersion(),appurl +
                                getResult.apkUrl(), getResult.updateLog(), getResult.md5(), getResult.targetSize());
                        System.out.println(updateFileInfo.toString());
                        callback.displayResult(0, updateFileInfo);
                    } else {
                        // When no update is offered, only the flag is filled in. Version, URL,
                        // log, md5 and size from the response are ignored.
                        UpdateXutil3FileInfo updateFileInfo = new UpdateXutil3FileInfo(isUpdate);
                        callback.displayResult(0, updateFileInfo);
                    }
                } else {
                    // This call has no session-expired branch. An errCode of 1073741831 here is
                    // reported as an ordinary error with code 1 and never logs the user out.
                    callback.displayResult(1, res.errMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    public void updateToken(final Context mContext, RequestBody requestBody, final Controller.DisplayCallback callback) {
        String requestURL = Contsant.appendRequesturl(mContext, R.string.updateToken);
        postHttp(mContext, requestBody, requestURL, new OkhttpCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer buf = ByteBuffer.wrap(response.body().bytes());
                UpdateToken getResult = UpdateToken.getRootAsUpdateToken(buf);
                Result res = getResult.res();
                if (res.errCode() == 0) {
                    UpToken upToken = new UpToken(getResult.userId(), getResult.newToken());
                    callback.displayResult(35, upToken);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext, callback);
                } else {
                    // Server-side token errors use code 36, but a network failure uses the generic
                    // code 1, so the two cases can be told apart.
                    callback.displayResult(36, res.errMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.displayResult(1, errorMsg);
            }
        });
    }

    /**
     * Every request goes through here. It sends the stored token, the app version, MobileType "0"
     * and the rt value as headers. The tag varargs array is passed to the builder as one array
     * object, not element by element. When nothing is passed, the tag is an empty Object[] rather
     * than null.
     */
    public void postHttp(final Context mContext, RequestBody requestBody, String url, final OkhttpCallback callback, Object... tag) {
        LogUtil.i("chc", "chc----------token sent");
        Request request = new Request.Builder()
                .addHeader("token", SettingsPerf.getToken(mContext))
                .addHeader("YundeyiVersion", ExampleUtil.GetVersion(mContext))
                .addHeader("MobileType", "0")
                .addHeader("rt", SettingsPerf.getR())
                .url(url)
                .post(requestBody)
                .tag(tag)
                .build();
        OkHttpUtil.enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("net", e.getMessage());
                // The caller always gets the same fixed text on a transport failure. The exception
                // message is only logged.
                callback.onFailure("网络不给力");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only status 200 reaches the caller's onResponse and its body parsing. Every
                // other status becomes onFailure, so the callbacks never see a non-200 body.
                if (response.code() != 200) {
                    response.body().close();
                }
                switch (response.code()) {
                    case 200:
                        callback.onResponse(response);
                        break;
                    //登录状态失效
                    case 1073741831:
                        // This path casts mContext to Activity, so callers must pass an Activity.
                        // Unlike toLoging, it jumps to WelcomeActivity at once, without a toast or
                        // delay, and leaves MyApplication's user as it is. It also still reports
                        // "服务器错误" to the caller after finishing the activity.
                        Activity activity = (Activity) mContext;
                        Intent intent = new Intent(activity, WelcomeActivity.class);
                        intent.putExtra("change_pwd", "change_pwd");
                        activity.startActivity(intent);
                        EventBus.getDefault().post(new com.ixnolin.truck.bean.Message(0));
                        activity.finish();
                        callback.onFailure("服务器错误");
                        break;
                    case 600:
                        // Status 600 is reported with the be_overdue string resource, not the
                        // generic server error text.
                        callback.onFailure(mContext.getString(R.string.be_overdue));
                        break;
                    default:
                        callback.onFailure("服务器错误");
                        break;
                }
            }
        });
    }

/**
 * Each method posts a request body to one endpoint and turns the reply into a bean, which it hands
 * on through DisplayCallback.displayResult(code, data). The code tells the caller how to read
 * data. On success data is a bean or list, and on failure it is a message string. Every parser
 * follows the same order: errCode 0 is success, 1073741831 goes to toLoging, and any other code
 * passes errMsg on as the failure.
 */

	
	
	/**
	 * Passes the raw Response to the caller with code 0, and a failure message with code 1.
	 * Nothing is parsed here, so the caller must read the body itself.
	 */
	public void MyPostHttp(Context context ,final RequestBody body, final Controller.DisplayCallback callback){
		postHttp(context, body, "url", new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) {
				callback.displayResult(0, response);				
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);				
			}
		});
	}



	public void userSpecialBalanceBook(final Context mContext, final RequestBody body, final Controller.DisplayCallback callback)
	{
		String url = Contsant.appendRequesturl(mContext, R.string.userSpecialBalanceBook);
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
					 // The whole body is read once into memory and wrapped as a ByteBuffer. An
					 // OkHttp body can be consumed only once, so it must not be read again after
					 // this point.
					 SpecialBalanceBookList rootAsSpecialBalanceBookList = SpecialBalanceBookList.getRootAsSpecialBalanceBookList(ByteBuffer.wrap(response.body().bytes()));
		             Result res = rootAsSpecialBalanceBookList.res();
		             
		             SpecialBalanceResult specialBalanceResult = new SpecialBalanceResult();
		             // The paging ids and the total are copied before errCode is checked. However,
		             // the result object is only delivered on success.
		             specialBalanceResult.setFirstId(rootAsSpecialBalanceBookList.firstId());
		             specialBalanceResult.setLastId(rootAsSpecialBalanceBookList.lastId());
		             specialBalanceResult.setTatalSpecialBalance(rootAsSpecialBalanceBookList.tatalSpecialBalance());
		             
		             List<SpecialBalanceBook> specialBalanceBooks = new ArrayList<>();
		             
		             // Unlike the other methods, this one checks res for null before reading
		             // errCode in the first two branches.
		             if(res != null && res.errCode() == 0){
		            	  SpecialBalanceBook specialBalanceBook = null;
		            	  
		            	  FBSpecialBalanceBook book;
		            	  for (int i = 0; i < rootAsSpecialBalanceBookList.bookListLength(); i++) {
		            		  book = rootAsSpecialBalanceBookList.bookList(i);
		            		  
		            		  specialBalanceBook = new SpecialBalanceBook(book.id(), book.orderNo(), book.specialBalance(), book.tradeType(), book.remark(), book.createdDate());
		            		  
		            		  specialBalanceBooks.add(specialBalanceBook);
		            	  }
		            	  specialBalanceResult.setAccountBooks(specialBalanceBooks);
		            	  
		            	  // Code 0 carries a SpecialBalanceResult. An empty book list still counts
		            	  // as success, with an empty list.
		            	  callback.displayResult(0, specialBalanceResult);
					}else if(res != null && res.errCode() == SESSION_ERROR){
						Activity activity = (Activity) mContext;
						toLoging(res,   activity, callback);
					}else{
						callback.displayResult(1, res.errMsg());
					}
			}

			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	public void getThirdMallOrderDetail(final Context mContext, RequestBody body, final Controller.DisplayCallback callback)
    {
        String url = Contsant.appendRequesturl(mContext, R.string.getThirdMallOrderDetail);
        postHttp(mContext, body, url, new OkhttpCallback() {
			

			@Override
			public void onResponse(Response response) throws IOException {
				ThirdMallOrders rootAsThirdMallOrders = ThirdMallOrders.getRootAsThirdMallOrders(ByteBuffer.wrap(response.body().bytes()));
		             Result res = rootAsThirdMallOrders.res();
		             List<GroupPurchaseOrder> groupPurchaseOrders = new ArrayList<>();
		             if(res.errCode() == 0){
		            	 
		            	 for (int i = 0; i < rootAsThirdMallOrders.orderListLength(); i++) {
		            		 TMOrderInfo orderInfo = rootAsThirdMallOrders.orderList(i);
		            		 
		            		 List<BeanTMOrderDetail> orderDetails = new ArrayList<>();
		            		 for (int j = 0; j < orderInfo.goodsListLength(); j++) {
		            			 TMOrderDetail tmOrderDetail = orderInfo.goodsList(j);
		            			 orderDetails.add(new BeanTMOrderDetail(tmOrderDetail.goodsName(), tmOrderDetail.goodsPrice(), tmOrderDetail.goodsNumber(), tmOrderDetail.amount()));
							}
		            		 
		            		 // The order's bill flag arrives as a number. Any nonzero value means
		            		 // an invoice was requested.
		            		 boolean isBill = orderInfo.isBill() != 0;
		            		 // The Bill and GroupPurchaseOrder constructors are positional, and
		            		 // many neighbouring arguments share a type. A swapped argument still
		            		 // compiles, so keep this order in step with the constructors.
		            		 Bill bill = new Bill(isBill, orderInfo.receiveName(), orderInfo.receiveMobile(), 
		            				 orderInfo.receiveAdress(), orderInfo.receiveAdressDtl(), orderInfo.billType(), 
		            				 orderInfo.billName(), orderInfo.billRecognition(), orderInfo.billAddress(),
		            				 orderInfo.billAddressDtl(), orderInfo.billPhone(), orderInfo.bank(), orderInfo.bankAcc());
		            		 
		            		 GroupPurchaseOrder groupPurchaseOrder = new GroupPurchaseOrder
		            				 (orderInfo.id(), orderInfo.orderNo(), orderInfo.storeId(), orderInfo.storeName(), orderInfo.storeAddress(), 
		            						 orderInfo.tellerId(), orderInfo.customName(), orderInfo.amount(), orderInfo.discount(), orderInfo.remainPoints(),
		            						 orderInfo.canUsePoints(), orderInfo.addTime(), orderInfo.orderStatus(), orderInfo.rank(), orderDetails, 
		            						 orderInfo.mailCharge(), orderInfo.taxCharge(), orderInfo.discountType(), orderInfo.returnPoints(), bill, 
		            						 orderInfo.billStatus(), orderInfo.addValTaxCharge());
		            		 // creditDiscount is not a constructor argument, so it is set after
		            		 // construction.
		            		 groupPurchaseOrder.setCreditDiscount(orderInfo.creditDiscount());
		                     groupPurchaseOrders.add(groupPurchaseOrder);
		            	 }
		            	 
		            	 GroupPurchaseOrderResult groupPurchaseOrderResult = new GroupPurchaseOrderResult(rootAsThirdMallOrders.fistId(), 
		            			 rootAsThirdMallOrders.lastId(), groupPurchaseOrders);
		            	 
		            	 // Success is reported with code 37, not 0. Callers of this method must
		            	 // switch on 37.
		            	 callback.displayResult(37,groupPurchaseOrderResult);
		             }else if(res.errCode() == SESSION_ERROR){
							Activity activity = (Activity) mContext;
							toLoging(res,   activity, callback);
						}else{
		            	 callback.displayResult(1, res.errMsg());   
		             }
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
    }


	public void getQueryWaybill(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.queryWaybill);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				WaybillInfoList RootAsWaybillInfoList = WaybillInfoList.getRootAsWaybillInfoList(ByteBuffer.wrap(response.body().bytes()));
	            Result res = RootAsWaybillInfoList.res();
	            
	            // Paging ids are taken from the reply even when errCode is nonzero. The result is
	            // only delivered with code 80 on success.
	            StayOrderResult result = new StayOrderResult();
	            result.setFistId(RootAsWaybillInfoList.fistId());
	            result.setLastId(RootAsWaybillInfoList.lastId());
	    		if(res.errCode() == 0){
	    			List<StayOrder> list = new ArrayList<StayOrder>();
	    			WaybillInfo waybillInfo;
	    			StayOrder stayOrder;
					for (int i = 0; i < RootAsWaybillInfoList.waybillsLength(); i++) {
						waybillInfo = RootAsWaybillInfoList.waybills(i);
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
		                String consignorContacts = waybillInfo.consignorContacts();
		    			// StayOrder takes more than twenty positional arguments, several of them
		    			// String, long or double in a row. Swapping origin and destination, or
		    			// weight and bulk, compiles without error, so match the constructor's
		    			// order exactly.
		    			stayOrder = new StayOrder(billId,/** 起始地 */origin,/** 目的地 */destination,/** 车类型 */sendTruckType,/** 货物重量 */weight,
		    					/** 货物体积 */bulk,/** 运费 */fee, /** 备注 */memo,/** 加入时间 */addTime,priceNumber,sendNumber,/** 经度 */longitude,
		    					/** 纬度 */latitude,/** 客户电话 */consignorMobile,/** 客户姓名 */consignorName,/** 运距 */distance,/** 总运距 */totalDistance,/** 货物类型 */goodsType,
		    					/** 车长 */sendTruckLength,/** 应收运费  */receivables,/** 客户联系人 */consignorContacts);		    					
		    					// These fields are outside the constructor and must be set
		    					// separately for each order.
		    					stayOrder.setBond(waybillInfo.bond());
		    					stayOrder.setConsignorRank(waybillInfo.consignorRank());
		        				stayOrder.setGoodsUnits(waybillInfo.goodsUnits());
		        				stayOrder.setGoodsNumber(waybillInfo.goodsNumber());
		        				stayOrder.setGoodsRemainNumber(waybillInfo.goodsRemainNumber());
		        				stayOrder.setFeeUnits(waybillInfo.feeUnits());
		        				stayOrder.setReceivablesUnits(waybillInfo.receivablesUnits());
		        				stayOrder.setDestinationAddr(waybillInfo.destinationAddr());
		        				stayOrder.setOriginAddr(waybillInfo.originAddr());
		    				list.add(stayOrder);
					}
					
					result.setStayOrders(list);
	    			// Success uses code 80 and other errors use code 34. Network failure still
	    			// reports code 1.
	    			callback.displayResult(80, result);
	    			
	    		}else if(res.errCode() == SESSION_ERROR){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(34, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	/**
	 * Result codes for this method: 37 means success with errMsg as data, 53 is one specific
	 * server code, and 52 covers any other error. Unlike the other methods, a network failure is
	 * also reported as 52.
	 */
	public void truckAddBond(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.truckAddBond);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {

				WaybillOrderStatus rootAsWaybillOrderStatus = WaybillOrderStatus.getRootAsWaybillOrderStatus(ByteBuffer.wrap(response.body().bytes()));
				Result res = rootAsWaybillOrderStatus.res();
				if(res.errCode() == 0){
					callback.displayResult(37, res.errMsg());
	    		}else if(res.errCode() == SESSION_ERROR){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}
				else if(ERROR_PAYMENT_NOT_CORRECT == res.errCode()){
					callback.displayResult(53, res.errMsg());
				}	
				else{
					callback.displayResult(52, res.errMsg());
				}
                                
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(52, msg);
			}
		});
	}

	  /**
     * 车辆认证信息
     */
    public void getTruckAuditInfo(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {

        // On success, code 41 carries a MyTruckAuditInfo built field by field from the reply.
        String url = Contsant.appendRequesturl(mContext, R.string.getTruckAuditInfo);
        postHttp(mContext, body, url, new OkhttpCallback() {

            @Override
            public void onResponse(Response response) throws IOException {

                TruckAuditInfo truckAuditInfo = TruckAuditInfo.getRootAsTruckAuditInfo(ByteBuffer.wrap(response.body().bytes()));
                Result res = truckAuditInfo.res();

                if (res.errCode() == 0) {
                    MyTruckAuditInfo info = new MyTruckAuditInfo();

                    info.setDriverPicUrl(truckAuditInfo.driverPicUrl());
                    info.setIdCardPicUrl(truckAuditInfo.idCardPicUrl());
                    info.setDrivingLicensePicUrl(truckAuditInfo.drivingLicensePicUrl());
                    info.setTruckPicUrl(truckAuditInfo.truckPicUrl());
                    info.setRegistrationPicUrl(truckAuditInfo.registrationPicUrl());
                    info.setDriverName(truckAuditInfo.driverName());
                    info.setIdCardNumber(truckAuditInfo.idCardNumber());
                    info.setRegistrationBackPicUrl(truckAuditInfo.registrationBackPicUrl());
                    info.setTruckHolder(truckAuditInfo.truckHolder());
                    info.setDrivingLicenseBackPicUrl(truckAuditInfo.drivingLicenseBackPicUrl());
                    info.setDrivingLicenseNumber(truckAuditInfo.drivingLicenseNumber());
                    info.setDrivingLicenseType(truckAuditInfo.drivingLicenseType());
                    info.setTruckType(truckAuditInfo.truckType());
                    info.setTruckTypeId(truckAuditInfo.truckTypeId());

                    info.setTruckLength(truckAuditInfo.truckLength());
                    // Dead weight is read from the double-valued field deadWeightDbl.
                    info.setDeadWeight(truckAuditInfo.deadWeightDbl());

                    info.setPlateNumber(truckAuditInfo.plateNumber());
                    info.setTransportLicenseNumber(truckAuditInfo.transportLicenseNumber());
                    info.setQualifyLicenseNumber(truckAuditInfo.qualifyLicenseNumber());
                    info.setTransportLicensePicUrl(truckAuditInfo.transportLicensePicUrl());
                    info.setQualifyLicensePicUrl(truckAuditInfo.qualifyLicensePicUrl());

                    info.setCompanyName(truckAuditInfo.companyName());
                    info.setBusinessPermitNumber(truckAuditInfo.businessPermitNumber());
                    info.setCreditCode(truckAuditInfo.creditCode());
                    info.setBusinessPermitPicUrl(truckAuditInfo.businessPermitPicUrl());
                    info.setBusinessLicensePicUrl(truckAuditInfo.businessLicensePicUrl());

                    // The length is read once. The picture list is copied into a Java list, and an
                    // empty reply gives an empty list.
                    int protocolPicsLength = truckAuditInfo.protocolPicsLength();
                    List<String> protocolPics = new ArrayList<>();
                    for (int i = 0; i < protocolPicsLength; i++) {
                        protocolPics.add(truckAuditInfo.protocolPics(i));
                    }
                    info.setProtocolPics(protocolPics);

                    info.setCheck(truckAuditInfo.isCheck());

                    info.setAuthStep(truckAuditInfo.authStep());
                    info.setDrivingAuthStep(truckAuditInfo.drivingAuthStep());
                    info.setLinkedCompanyAuth(truckAuditInfo.linkedCompanyAuth());
                    info.setPicBasePath(truckAuditInfo.picBasePath());

                    info.setIdCardAuthErrorMsg(truckAuditInfo.idCardAuthErrorMsg());
                    info.setDrivingAuthErrorMsg(truckAuditInfo.drivingAuthErrorMsg());
                    info.setLinkedCompanyAuthErrorMsg(truckAuditInfo.LinkedCompanyAuthErrorMsg());

                    info.setDriverIdentity(truckAuditInfo.driverIdentity());

                    info.setIdCardPicBack(truckAuditInfo.idCardPicBack());

                    info.setIssuingAuthority(truckAuditInfo.issuingAuthority());
                    info.setRegistrationBegin(truckAuditInfo.registrationBegin());
                    info.setRegistrationEnd(truckAuditInfo.registrationEnd());
                    info.setMobile(truckAuditInfo.mobile());

                    // oilType is stored as its string form, since the setter takes a String.
                    info.setOilType(String.valueOf(truckAuditInfo.oilType()));
                    callback.displayResult(41, info);
                    System.out.println("getTruckAuditInfo --> " + info);
                } else if (res.errCode() == SESSION_ERROR) {
                    Activity activity = (Activity) mContext;
                    toLoging(res, activity, callback);
                } else {
                    callback.displayResult(1, res.errMsg());

                }
            }

            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }
        });
    }

	public void creditRechargeCommit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		// This endpoint is given as a literal path instead of a string resource. appendRequesturl
		// still builds the full address from it.
		String url = Contsant.appendRequesturl(mContext, "/hyt/api/llzf/creditRechargeCommit.do");
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				// Both the credit recharge and the card commit replies parse the same CardRhRet
				// shape. On success they send a CardRhRetBean with code 0.
				CardRhRet cardRhRetGet = CardRhRet.getRootAsCardRhRet(ByteBuffer.wrap(response.body().bytes()));
	            Result res = cardRhRetGet.res();
	            if(res.errCode() == 0){
	            	CardRhRetBean rhRetBean = new CardRhRetBean(cardRhRetGet.orderId(), cardRhRetGet.price(), cardRhRetGet.discount(), 
	            			cardRhRetGet.points(), cardRhRetGet.truckResBalance(), cardRhRetGet.truckResPoint());
	    			callback.displayResult(0, rhRetBean);
	    		}else if(res.errCode() == SESSION_ERROR){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	public void cardRHDataCommit(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.cardRHDataCommit1);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				CardRhRet cardRhRetGet = CardRhRet.getRootAsCardRhRet(ByteBuffer.wrap(response.body().bytes()));
	            Result res = cardRhRetGet.res();
	            if(res.errCode() == 0){
	            	CardRhRetBean rhRetBean = new CardRhRetBean(cardRhRetGet.orderId(), cardRhRetGet.price(), cardRhRetGet.discount(), 
	            			cardRhRetGet.points(), cardRhRetGet.truckResBalance(), cardRhRetGet.truckResPoint());
	    			callback.displayResult(0, rhRetBean);
	    		}else if(res.errCode() == SESSION_ERROR){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}                               
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}

	public void getBalanceDetail(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.getBalanceDetail);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				BalanceDetail rootAsBalanceDetailGet = BalanceDetail.getRootAsBalanceDetail(ByteBuffer.wrap(response.body().bytes()));
	            Result res = rootAsBalanceDetailGet.res();
	            if(res.errCode() == 0){
	            	AccountBook book = new AccountBook(rootAsBalanceDetailGet.id(),rootAsBalanceDetailGet.orderNo(),rootAsBalanceDetailGet.pay(),
	    					rootAsBalanceDetailGet.balance(),rootAsBalanceDetailGet.tradeType(),rootAsBalanceDetailGet.remark(),
	    					rootAsBalanceDetailGet.createdDate(), rootAsBalanceDetailGet.payPoints(), rootAsBalanceDetailGet.restPoints(),
	    					rootAsBalanceDetailGet.payType());
	            	// A single AccountBook entry is delivered with code 43.
	            	callback.displayResult(43, book);
	    		}else if(res.errCode() == SESSION_ERROR){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	}


	/**
	 * 查询省份
	 */
	public void getCiccProvince(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		// On success, code 4 carries a list of Province built from the region list. An empty
		// region list gives an empty list.
		String url = Contsant.appendRequesturl(mContext, R.string.getCiccProvince);
		postHttp(mContext, body, url, new OkhttpCallback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
				Result res = fbRegionList.res();

				System.out.println("RegionListLength:"+fbRegionList.RegionListLength());
				List<Province> ProvinceLists = new ArrayList<>();
				if(res.errCode() == 0){
					for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
						FBRegion region = fbRegionList.RegionList(i);

						// The region id is turned into a string, because Province keeps its id as
						// text.
						String regionId = String.valueOf(region.regionId());
						String name = region.regionName();
						// regionType must be a decimal integer string. Otherwise parseInt throws
						// NumberFormatException out of onResponse, and no result is delivered.
						int type = Integer.parseInt(region.regionType());

						Province province = new Province();
						province.setId(regionId);
						// Every province from this reply is marked as not deleted.
						province.setDelete(0);
						province.setType(type);
						province.setName(name);
						ProvinceLists.add(province);
					}
					System.out.println(ProvinceLists);
					callback.displayResult(4, ProvinceLists);
				}else if(res.errCode() == SESSION_ERROR){
					Activity activity = (Activity) mContext;
					toLoging(res,   activity, callback);
				}else{
					callback.displayResult(1, res.errMsg());
				}
			}
			
			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});
	
	}


	/**
	 * 查询城市
	 */
	public void getCiccCity(final String provinceId, final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, R.string.getCiccCity);
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				FBRegionList fbRegionList = FBRegionList.getRootAsFBRegionList(ByteBuffer.wrap(response.body().bytes()));
				Result res = fbRegionList.res();

				System.out.println("RegionListLength:" + fbRegionList.RegionListLength());
				List<Province> ProvinceLists = new ArrayList<>();
				if (res.errCode() == 0) {
					for (int i = 0; i < fbRegionList.RegionListLength(); i++) {
						FBRegion region = fbRegionList.RegionList(i);

						region.longitude();

						Province province = new Province();

						province.setId(String.valueOf(region.regionId()));
						province.setName(region.regionName());
						// As with provinces, regionType must parse as an integer, or
						// NumberFormatException stops the whole list.
						province.setType(Integer.parseInt(region.regionType()));
						province.setLatitude(region.latitude());
						province.setLongitude(region.longitude());

						province.setParentId(provinceId);

						ProvinceLists.add(province);
					}
					// Cities are delivered with code 5, separate from the provinces' code 4, so
					// one callback can tell the two lists apart.
					callback.displayResult(5, ProvinceLists);
				} else if (res.errCode() == SESSION_ERROR) {
					Activity activity = (Activity) mContext;
					toLoging(res, activity, callback);
				} else {
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String msg) {
				callback.displayResult(1, msg);
			}
		});

	}


/**
 * Each method posts to one endpoint through postHttp and reports through
 * callback.displayResult(code, payload), where the code tells the caller how to read the payload.
 * Responses are decoded as FlatBuffers, except in weixinPayCode, which reads JSON.
 */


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
                } else if (res.errCode() == SESSION_ERROR) {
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
                                if (jsonData != null && jsonData.has("weixindata")) {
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
                                if (jsonObject.optInt("errNo") == SESSION_ERROR){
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
                            if (jsonObject.optInt("errNo") == SESSION_ERROR){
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                        String id = String.valueOf(card.id());
                        String cardType = String.valueOf(card.cardType());
                        String cardNo = card.cardNo();
                        String cardTypeName = card.cardTypeName();
                        mCard.add(new CardBean(id,cardType,cardNo,cardTypeName));
                    }
                    callback.displayResult(0, mCard);
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext,callback);
                } else if (ERROR_PAYMENT_NOT_CORRECT == res.errCode()){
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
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
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext,callback);
                } else if (ERROR_PAYMENT_NOT_CORRECT == res.errCode()){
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
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) mContext,callback);
                } else if (ERROR_PAYMENT_NOT_CORRECT == res.errCode()){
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
                }else if(obj.errCode() == SESSION_ERROR){
                    // token no longer valid: send the user to log in again
                    toLoging(obj,(Activity) mContext,callback);
                }else if(ERROR_PAYMENT_NOT_CORRECT == (obj.errCode())){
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
                }else if(result.errCode() == SESSION_ERROR){
                    toLoging(result,(Activity) mContext,callback);
                }else if(ERROR_PAYMENT_NOT_CORRECT == (result.errCode())){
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
                }else if(result.errCode() == SESSION_ERROR){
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
                }else if(result.errCode() == SESSION_ERROR){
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
                }else if(obj.errCode() == SESSION_ERROR){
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
                }else if(result.errCode() == SESSION_ERROR){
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
                }else if(result.errCode() == SESSION_ERROR){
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
                }else if(obj.errCode() == SESSION_ERROR){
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
                }else if (obj.errCode() == SESSION_ERROR){
                    toLoging(obj,(Activity) mContext,callback);
                }else {
                    callback.displayResult(1,obj.errMsg());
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
                                if (dataObj != null && dataObj.has("weixindata")){
                                    callback.displayResult(40,dataObj);
                                }else{
                                    String err = jsonObject.optString("errMsg");
                                    callback.displayResult(39,err);
                                }
                            }else {
                                String appCode = jsonObject.getString("errMsg");
                                if (jsonObject.optInt("errNo") == SESSION_ERROR){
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
                            if (jsonObject.optInt("errNo") == SESSION_ERROR){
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


/**
 * Wraps the app's POST endpoints. Each method posts body to one URL and decodes the reply as a
 * FlatBuffers root. It reports through displayResult with 0 or an endpoint-specific code on
 * success, and 1 with a message on failure.
 */


    /**
     * 获取统计
     */
    public void getTruckCardOrderStat(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        // This overload takes a string resource id. truckPics, unregTruck and uploadMerPic pass a
        // literal path instead.
        String urlStr = Contsant.appendRequesturl(mContext, R.string.getTruckCardOrderStat);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                // Transport failures use code 1, the same code as server-side errors, so a caller
                // cannot tell them apart by code.
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // bytes() reads the whole body into memory and consumes it. It can be called only
                // once per response, so any further decoding must reuse bb.
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                // FlatBuffers accessors read lazily from bb. Nothing is decoded until a field or
                // vector element is requested.
                TruckCardOrderStatListFB trf = TruckCardOrderStatListFB.getRootAsTruckCardOrderStatListFB(bb);
                Result result = trf.res();
                List<TruckCarderStat> tcLists = new ArrayList<>();
                // With errCode 0 and no stat entries, success still fires with an empty list.
                if (result.errCode() == 0) {
                    for (int i = 0; i < trf.cardOrderStatLength(); i++) {
                        TruckCardOrderStatFB t = trf.cardOrderStat(i);
                        // Each season vector is copied into a plain double[]. An empty vector
                        // yields a zero-length array, never null.
                        double[] season1 = new double[t.season1Length()];
                        for (int k = 0; k < t.season1Length(); k++) {
                            season1[k] = t.season1(k);
                        }

                        double[] season2 = new double[t.season2Length()];
                        for (int k = 0; k < t.season2Length(); k++) {
                            season2[k] = t.season2(k);
                        }
                        double[] season3 = new double[t.season3Length()];
                        for (int k = 0; k < t.season3Length(); k++) {
                            season3[k] = t.season3(k);
                        }
                        double[] season4 = new double[t.season4Length()];
                        for (int k = 0; k < t.season4Length(); k++) {
                            season4[k] = t.season4(k);
                        }
                        // Every entry gets all four season arrays, in this order, plus year,
                        // diffPrice and cardNumber.
                        tcLists.add(new TruckCarderStat(t.year(), season1, season2, season3, season4, t.diffPrice(), t.cardNumber()));
                    }

                    callback.displayResult(0, tcLists);
                } else if (result.errCode() == SESSION_ERROR) {
                    // The cast requires mContext to be an Activity. Any other Context throws
                    // ClassCastException here, inside the response callback. This error code goes
                    // to toLoging instead of displayResult, and every method in this class routes
                    // it the same way.
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    /**
     * 提交车辆完整信息
     */
    public void truckCommitAuditInfo1(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.truckCommitAuditInfo1);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                // Result sits inside a TruckSession root here. In truckPics and similar calls the
                // whole reply is a bare Result, so the root type must match the endpoint's schema.
                TruckSession t = TruckSession.getRootAsTruckSession(bb);
                Result result = t.res();
                if (result.errCode() == 0) {
                    TruckSession user_session = TruckSession.getRootAsTruckSession(bb);
                    User user = new User(user_session);
                    callback.displayResult(0, user);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    /**
     * 提交车辆图片
     */
    public void truckPics(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, "/hyt/api/epay/commitTruckPic.do");
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                // The reply is a bare Result table. Decoding it with a wrapper root such as
                // TruckSession would read the wrong fields.
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    // The success payload is an empty string, so the server message is not passed
                    // on. unregTruck and uploadMerPic do the same.
                    callback.displayResult(0, "");
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 添加司机
    public void addTruckDriver(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.addDiver);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    // The distinct success codes (65, 78, 79, 87 to 96) are how a shared callback
                    // tells these results apart. Reusing one makes the caller handle the reply as
                    // a different operation.
                    callback.displayResult(88, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 车队更新车辆
    public void teamUpdateTruck(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.teamUpdateTruck);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    callback.displayResult(95, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    /**
     * 获取维修厂信息
     */
    public void getGarageInfo(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.getGarageInfo);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                GarageInfo info = GarageInfo.getRootAsGarageInfo(bb);
                Result result = info.res();
                if (result.errCode() == 0) {
                    // The payload is the FlatBuffers table itself, not a bean. It keeps bb alive
                    // and reads from it on every access. getDriverManage passes its table the same
                    // way.
                    callback.displayResult(89, info);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 车队删除车辆
    public void teamDeleteCar(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.teamDeleteCar);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    // teamDeleteCar reports 93 and teamDeleteTruck reports 92. Only the code
                    // separates them, since their comments and reply shapes match.
                    callback.displayResult(93, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 车队删除车辆
    public void teamDeleteTruck(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.teamDeleteTruck);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    callback.displayResult(92, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 解绑车辆
    public void unbindTruckAndCar(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.unbindTruckAndCar);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    callback.displayResult(91, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 绑定车辆
    public void onBindingCar(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.bindTruckAndCar);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    // Binding reports success as 0 with the server message, unlike
                    // unbindTruckAndCar, which uses 91.
                    callback.displayResult(0, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 司机管理
    public void getDriverManage(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.getDriverManage);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                DriverManage driverManage = DriverManage.getRootAsDriverManage(bb);
                Result result = driverManage.res();
                if (result.errCode() == 0) {
                    callback.displayResult(90, driverManage);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 更新车队车辆
    public void truckUpdateCar(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.truckUpdateCar);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    // 87 is also the success code of truckAddCar, so a shared callback cannot tell
                    // an update from an add by code alone.
                    callback.displayResult(87, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    // 注销车辆
    public void unregTruck(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, "/hyt/api/truck/unregTruck.do");
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    callback.displayResult(65, "");
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    //上传商户图片
    public void uploadMerPic(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, "/hyt/api/epay/uploadMerPic.do");
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    callback.displayResult(0, "");
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    //查询物流货运账户
    public void getWlhyAccount(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.getWlhyAccount);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    WlhyAccountBean accountBean = new WlhyAccountBean();
                    // errMsg holds "senderCode|appSecurity"
                    String msg = result.errMsg();
                    // split takes a regex, so the bar is escaped. A bare "|" would split between
                    // every character. Java drops trailing empty parts, so "S1|K2" gives two parts
                    // but "S1|" gives only one.
                    String[] account = msg.split("\\|");
                    LogUtil.i("business", "--------------account--:" + account.length);
                    // With fewer than two parts, the message is reported as a failure with code
                    // 1. Parts beyond the second are
                    // ignored: "S1|K2|X" sets only S1 and K2.
                    if (null != account && account.length > 1) {
                        accountBean.appSecurity = account[1];
                        accountBean.enterpriseSenderCode = account[0];
                        callback.displayResult(96, accountBean);
                    } else {
                        callback.displayResult(1, msg);
                    }

                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    //添加车辆，isTeam 为 true 时走车队接口
    public void truckAddCar(Context mContext, RequestBody body, final Controller.DisplayCallback callback, boolean isTeam) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.addCar);
        // urlStr is always built. isTeam only chooses which of the two URLs is posted to, and both
        // replies are decoded and reported identically.
        String url = isTeam ? Contsant.appendRequesturl(mContext, R.string.teamAddCar) : urlStr;
        postHttp(mContext, body, url, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    callback.displayResult(87, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    /**
     * 接受短信
     */
    public void subscribeSms(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.subscribeSms);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    // Subscribing reports 78 and the status query reports 79. Both pass the server
                    // message as the payload.
                    callback.displayResult(78, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    /**
     * 获取短信接收的状态
     */
    public void getSubscribeSmsStatus(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.getSubscribeSmsStatus);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer bb = ByteBuffer.wrap(response.body().bytes());
                Result result = Result.getRootAsResult(bb);
                if (result.errCode() == 0) {
                    callback.displayResult(79, result.errMsg());
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, result.errMsg());
                }
            }
        });
    }

    /**
     * 充值
     */
    public void recharge(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.bftrecharge);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                CcbDtl ccbDtl = CcbDtl.getRootAsCcbDtl(byteBuffer);
                // AccountBook is built before errCode is checked, so its constructor runs for
                // every reply, including failures and the toLoging branch.
                AccountBook accountBook = new AccountBook(ccbDtl);
                if (ccbDtl.res().errCode() == 0) {
                    callback.displayResult(0, accountBook);
                } else if (ccbDtl.res().errCode() == SESSION_ERROR) {//验证session过期
                    toLoging(ccbDtl.res(), (Activity) mContext, callback);
                } else if (ERROR_PAYMENT_NOT_CORRECT == ccbDtl.res().errCode()) {
                    callback.displayResult(32, ccbDtl.res().errMsg());
                } else {
                    callback.displayResult(1, ccbDtl.res().errMsg());
                }

            }
        });
    }

    /**
     * 查询建行福通卡卡片信息
     */
    public void querycCcbInfo(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.querycCcbInfo);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                BftCardInfo ccbInfo = BftCardInfo.getRootAsBftCardInfo(byteBuffer);
                if (ccbInfo.res().errCode() == 0) {
                    // The table is converted to a bean only on success. The failure branches read
                    // just res() from the raw table.
                    BftCardInfoBean ccbInfoBean = new BftCardInfoBean(ccbInfo);
                    callback.displayResult(0, ccbInfoBean);
                } else if (ccbInfo.res().errCode() == SESSION_ERROR) {
                    toLoging(ccbInfo.res(), (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, ccbInfo.res().errMsg());
                }
            }
        });
    }

    /**
     * 查询建行账户中心界面字段
     */
    public void queryCcbIndex(Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        String urlStr = Contsant.appendRequesturl(mContext, R.string.queryCcbIndex);
        postHttp(mContext, body, urlStr, new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(1, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ByteBuffer byteBuffer = ByteBuffer.wrap(response.body().bytes());
                CcbIndex ccbIndex = CcbIndex.getRootAsCcbIndex(byteBuffer);
                if (ccbIndex.res().errCode() == 0) {
                    // As in querycCcbInfo, the bean is built only after errCode 0 is confirmed.
                    CcbIndexBean ccbIndexBean = new CcbIndexBean(ccbIndex);
                    callback.displayResult(0, ccbIndexBean);
                } else if (ccbIndex.res().errCode() == SESSION_ERROR) {
                    toLoging(ccbIndex.res(), (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, ccbIndex.res().errMsg());
                }
            }
        });
    }



/**
 * Each method posts body to an endpoint URL built by Contsant and reads the whole response body
 * into memory. It wraps the bytes in a ByteBuffer, reads them through the generated getRootAs
 * accessor, and reports through callback.displayResult with an integer code. On success that code
 * is specific to the method; on failure it is an error code, usually 1, sent with a message.
 */


	public void bankBills(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.bankBills});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				AccountBookList root = AccountBookList
						.getRootAsAccountBookList(bytebuffer);
				Result res = root.res();
				AccountBookResult resultList = new AccountBookResult();
				// The first and last ids are read before the error check, but resultList is
				// delivered only on success.
				resultList.setFirstId(root.firstId());
				resultList.setLastId(root.lastId());
				List<AccountBook> list = new ArrayList<AccountBook>();
				AccountBook accountBook = null;
				if (res.errCode() != 0) {
					// This code goes to toLoging instead of being shown as an ordinary error
					// message. The same branch appears in the other handlers that check it.
					if (res.errCode() == SESSION_ERROR) {
						toLoging(res, (Activity) mContext, callback);
					} else {
						callback.displayResult(1,
								res.errMsg());
					}
					return;
				}
				FBAccountBook fbAccountBook = null;
				for (int i = 0; i < root.bookListLength(); i++) {
					fbAccountBook = root.bookList(i);
					fbAccountBook.orderNo();
					// A new AccountBook is built per entry, so each list element is independent.
					accountBook = new AccountBook(fbAccountBook.id(),
							fbAccountBook.orderNo(), fbAccountBook.pay(),
							fbAccountBook.balance(), fbAccountBook.tradeType(),
							fbAccountBook.remark(), fbAccountBook
									.createdDate(), fbAccountBook.payPoints(),
							fbAccountBook.restPoints(), fbAccountBook
									.payType());
					list.add(accountBook);
				}
				resultList.setAccountBooks(list);
				callback.displayResult(0, resultList);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getMoneyFoCCB(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.togetMoneyForCCB});
		postHttp(context, body, url, new OkhttpCallback() {

			public void onResponse(Response response) throws IOException {
				ByteBuffer rsBuffer = ByteBuffer.wrap(response.body().bytes());
				GetMoneyInfoList root = GetMoneyInfoList
						.getRootAsGetMoneyInfoList(rsBuffer);
				Result result = root.res();
				// Every non-zero code, 1073741831L included, is reported as 1 with the server's
				// message; this handler has no toLoging branch.
				if (result.errCode() != 0) {
					callback.displayResult(1,
							result.errMsg());
					return;
				}
				GetMoneyBean getMoneyBean = new GetMoneyBean();
				getMoneyBean.setTax(root.tax());
				getMoneyBean.setMoney(root.money());
				getMoneyBean.setTaxRadio(root.taxRadio());
				int cardLength = root.historyListLength();
				for (int i = 0; i < cardLength; i++) {
					BankCardBean bankCardBean = new BankCardBean();
					BankHistoryList bankHistoryList = root.historyList(i);
					bankCardBean.setBank(bankHistoryList.bank());
					bankCardBean.setBankDetail(bankHistoryList.bankDetail());
					bankCardBean.setCardNo(bankHistoryList.cardNo());
					bankCardBean.setId(bankHistoryList.id());
					bankCardBean.setMobile(bankHistoryList.mobile());
					bankCardBean.setUserName(bankHistoryList.userName());
					getMoneyBean.getCards().add(bankCardBean);
				}
				callback.displayResult(0,
						getMoneyBean);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void doGetMoney(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.doGetMoney});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(bytebuffer);
				long errCode = res.errCode();
				// Success here is reported as 64 with the server's message rather than 0, so
				// callers tell this request apart by the code.
				if (errCode == 0) {
					callback.displayResult(64,
							res.errMsg());
					return;
				}
				if (errCode == SESSION_ERROR) {
					toLoging(res, (Activity) mContext, callback);
					return;
				}
				// ERROR_PAYMENT_NOT_CORRECT is a long because 2147483665 exceeds Integer.MAX_VALUE
				// (2147483647). This check runs after the success and SESSION_ERROR checks and
				// maps to 53; every other code falls through to 52.
				if(ERROR_PAYMENT_NOT_CORRECT==res.errCode()){
					callback.displayResult(53, res.errMsg());
					return;
				}
				callback.displayResult(52,
						res.errMsg());
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void checkApplyCard(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.checkApplyCard});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				// Success uses code 81 and carries errMsg as the payload. Any non-zero code, the
				// login code included, is reported as 1.
				if (res.errCode() == 0) {
					callback.displayResult(81,
							res.errMsg());
				} else {
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getEtcPrefer(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.getEtcPrefer});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				PerferRet perferRet = PerferRet
						.getRootAsPerferRet(bytebuffer);
				Result result = perferRet.res();
				if(result.errCode()!=0){
					if(result.errCode()==SESSION_ERROR)
						toLoging(result, (Activity) mContext, callback);
					else
						callback.displayResult(1, result.errMsg());
							// The if/else above has no braces, so this return runs after either
							// branch. A non-zero code never reaches the preference bean.
							return;
				}
					CardPreferenceBean perferPrice = new CardPreferenceBean(
							perferRet.status(), perferRet.price(),
							perferRet.discount(), perferRet.points());
					System.out.println(perferPrice);
					callback.displayResult(59,
							perferPrice);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getGoodsListBytype(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.getGoodsListBytype});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				byte[] bs = response.body().bytes();
				ByteBuffer byteBuffer = ByteBuffer
						.wrap(bs);
				GoodsCategoryList goodsCategoryList = GoodsCategoryList
						.getRootAsGoodsCategoryList(byteBuffer);
				Result res = goodsCategoryList.res();
				goodsCategoryList.mallInfo();
				if (res.errCode() != 0) {
					callback.displayResult(1, res.errMsg());
					return;
				}
				GoodsCategoryFB goodsCategoryFB;
				List<GoodsCategory> listGoodsCategorys = new ArrayList<GoodsCategory>();
				GoodsCategorysAllGoods goodsCategorysAllGoods = new GoodsCategorysAllGoods();
				List<MallGoodsInfoBean> goodsList_all = new ArrayList<MallGoodsInfoBean>();
				goodsCategorysAllGoods
						.setMerchant(new Merchant(goodsCategoryList.mallInfo()));
				
				Map<Integer, Integer> goodsCategoryPosition = new HashMap<Integer, Integer>();
				for (int i = 0; i < goodsCategoryList.goodsListLength(); i++) {
					goodsCategoryFB = goodsCategoryList.goodsList(i);
					List<MallGoodsInfoBean> goods=new ArrayList<MallGoodsInfoBean>();
					
					for (int p = 0; p < goodsCategoryFB.goodsListLength(); p++) {
						MallGoodsInfo mGoodsInfo = goodsCategoryFB.goodsList(p);
						MallGoodsInfoBean mallGoodsInfoBean = new MallGoodsInfoBean(mGoodsInfo.goodsId(), mGoodsInfo.goodsName(), mGoodsInfo.price(), mGoodsInfo.unit(), mGoodsInfo.storedNumber(), mGoodsInfo.priceFlag(), mGoodsInfo.thumbPic());
						goods.add(mallGoodsInfoBean);
					}
					GoodsCategory goodsCategory = new GoodsCategory(
							goodsCategoryFB.id(), goodsCategoryFB.cateName());
					// index of the category's first goods item in the flat list, -1 when it has none
					int goodPostition = -1;
					// Every branch below reduces to one rule. A category without goods gets
					// position -1; otherwise it gets the size of the flat list before its own
					// goods are appended. Example: categories holding 2, 0 and 3 goods get
					// positions 0, -1 and 2. The map becomes {0=0, -1=1, 2=2} and the flat list
					// ends with 5 items.
					if (goodsList_all.size() == 0) {
						if (goods.size() <= 0) {
							goodPostition = -1;
							// All categories without goods share key -1, so after the loop that
							// key holds only the index of the last such category.
							goodsCategoryPosition.put(-1,
									i);
						} else {
							goodPostition = 0;
							goodsCategoryPosition
									.put(0, i);
						}
					} else {
						if (goods.size() <= 0) {
							goodPostition = -1;
							goodsCategoryPosition.put(-1,
									i);
						} else {
							if (goodsList_all.size() > 0) {
								goodPostition = goodsList_all
										.size();
								goodsCategoryPosition
										.put(goodsList_all.size(),
												i);
							} else {
								goodPostition = 0;
								goodsCategoryPosition.put(0,
										i);
							}
						}
					}
					// This must stay after the position is taken; appending first would put each
					// category's start past its own goods. Non-empty categories always get
					// distinct keys because the flat list grows after each of them.
					goodsList_all.addAll(goods);
					goodsCategory.setGoods(goods);
					goodsCategory.setGoodPostition(goodPostition);
					listGoodsCategorys.add(goodsCategory);
				}
				
				goodsCategorysAllGoods.setGoods(goodsList_all);
				goodsCategorysAllGoods
						.setGoodsCategories(listGoodsCategorys);
				goodsCategorysAllGoods
						.setGoodsCategoryPosition(goodsCategoryPosition);
				callback.displayResult(82,
						goodsCategorysAllGoods);
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void addMallOrder2(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.addMallOrder2});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					callback.displayResult(83,
							res.errMsg());
				} else {
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getRegionData(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.getRegionData});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					ByteBuffer rsBuffer = ByteBuffer.wrap(response.body()
							.bytes());
					RegionData regionData = RegionData
							.getRootAsRegionData(rsBuffer);
					List<ProvinceBean> listPro = new ArrayList<ProvinceBean>();
					List<CityBean> listCity = new ArrayList<CityBean>();
					List<AreaBean> listArea = new ArrayList<AreaBean>();
					// Entry i is the very list set as province i's cities, so both views stay
					// index-aligned with listPro.
					List<List<CityBean>> listAllCity = new ArrayList<List<CityBean>>();
					AllProvinceBean mAllProvinceBean = new AllProvinceBean();
					RegionProvince regionProvince;
					ProvinceBean provinceBean;
					RegionCity regionCity;
					AreaBean areaBean;
					RegionArea regionArea;
					CityBean cityBean;
					for (int i = 0; i < regionData.dataListLength(); i++) {
						regionProvince = regionData.dataList(i);

						provinceBean = new ProvinceBean();
						provinceBean.setId(regionProvince.regionId());
						provinceBean.setName(regionProvince.regionName());
						int cityL = regionProvince.citysLength();
						// A new list per province, and per city below, keeps lists from being
						// shared between entries.
						listCity = new ArrayList<CityBean>();
						for (int k = 0; k < cityL; k++) {
							cityBean = new CityBean();
							regionCity = regionProvince.citys(k);
							cityBean.setId(regionCity.regionId());
							cityBean.setName(regionCity.regionName());
							int areaL = regionCity.areasLength();
							listArea = new ArrayList<AreaBean>();
							for (int m = 0; m < areaL; m++) {
								areaBean = new AreaBean();
								regionArea = regionCity.areas(m);
								areaBean.setId(regionArea.regionId());
								areaBean.setName(regionArea.regionName());

								listArea.add(areaBean);
							}
							cityBean.setmArea(listArea);
							listCity.add(cityBean);
						}
						listAllCity.add(listCity);
						provinceBean.setmCity(listCity);
						listPro.add(provinceBean);
					}
					mAllProvinceBean.setmProvinces(listPro);
					mAllProvinceBean.setmAllCitys(listAllCity);
					callback.displayResult(84,
							mAllProvinceBean);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void checkLogin(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.check_login});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = TruckSession.getRootAsTruckSession(bytebuffer).res();
				if (res.errCode()==0) {
					// This re-reads the same buffer, and the root is turned into a User only once
					// the code is 0.
					TruckSession truckSession = TruckSession.getRootAsTruckSession(bytebuffer);
					User user = new User(truckSession);
					callback.displayResult(0, user);
				} else {
					if(res.errCode()==SESSION_ERROR){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getTInsuranceCargoData(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.getTInsuranceCargoData});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				TInsuranceCargoDataList root = TInsuranceCargoDataList
						.getRootAsTInsuranceCargoDataList(bytebuffer);
				Result res = root.res();
				List<TInsuranceCargoDataBean> list = new ArrayList<TInsuranceCargoDataBean>();
				TInsuranceCargoData insuranceCargoData = null;
				if (res.errCode() == 0) {
					for (int i = 0; i < root.dataListLength(); i++) {
						insuranceCargoData = root.dataList(i);
						list.add(new TInsuranceCargoDataBean(
								insuranceCargoData));
					}
					// An empty data list still counts as success and delivers an empty list.
					callback.displayResult(
							0,
							list);
				} else {
					if(res.errCode()==SESSION_ERROR){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void getInsuranceCargoPrice(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.getInsuranceCargoPrice});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer byteBuffer = ByteBuffer
						.wrap(response.body().bytes());
				GoodPrice root = GoodPrice
						.getRootAsGoodPrice(byteBuffer);
				// This is built before the error check but delivered only when the code is 0.
				Gprice g = new Gprice(root.price(), root.discount(),
						root.discountPoints(), root.discountPrice(),
						root.yblance(), root.ypoints(), root.blance(),
						root.points(), root.status());
				Result res = root.res();
				if (res.errCode() == 0) {
					callback.displayResult(0,
							g);
				} else {
					if(res.errCode()==SESSION_ERROR){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void insuranceTjChinaLifeCommit(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.insuranceTjChinaLifeCommit});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				InsuranceCommitResult root = InsuranceCommitResult
						.getRootAsInsuranceCommitResult(bytebuffer);
				Result res = root.res();
				if (res.errCode() == 0) {
					InsuranceCommit insuranceCommitResult = new InsuranceCommit(
							root.id(), root.price(), root.packQty(),
							root.recognizeeName(), root.typeCode(),
							root.goodsName(), root.toLoc(), root.fromLoc(),
							root.departureDate(), root.insuredAmount(),
							root.EndCurrencyID(), root.recognizeePhone(),
							root.status());
					callback.displayResult(0,
							insuranceCommitResult);
				} else {
					if(res.errCode()==SESSION_ERROR){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(1, res.errMsg());
				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void insuranceTjChinaLifePay(final Context mContext, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(mContext, new int[]{R.string.insuranceTjChinaLifePay});
		postHttp(mContext, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer bytebuffer = ByteBuffer
						.wrap(response.body().bytes());
				ResultInfo root = ResultInfo.getRootAsResultInfo(bytebuffer);
				Result res = root.res();
				System.out.println("errCode "+res.errCode());
				if (res.errCode() == 0) {
					MyResultInfo myResultInfo = new MyResultInfo(
							root.policyPath(), root.insuranceorderNo(),
							root.status());
					callback.displayResult(27,
							myResultInfo);
				} else {
					// This code is checked before the 1073741831L code and reported as 53. Other
					// failures of this call use 52 instead of the usual 1.
					if(1342177284L==res.errCode()){
						callback.displayResult(53, res.errMsg());
					return;
					}
					if(res.errCode()==SESSION_ERROR){
						toLoging(res, (Activity) mContext, callback);
					}else
					callback.displayResult(52, res.errMsg());

				}
			}

			// Transport failures also use 52, so they look the same to the caller as server errors
			// from this call.
			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(52, errorReason);
			}
		});
	}

	public void uploadPhotoReceipt(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.receiptUpload});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					callback.displayResult(94,
							res.errMsg());
				} else { 
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void weightBillUpload(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		// This uses the path overload of appendRequesturl instead of a string resource id.
		String url = Contsant.appendRequesturl(context, "/hyt/api/waybillorder/weightBillUpload.do");
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					// This uses the same success code, 94, as uploadPhotoReceipt, so the code
					// alone does not tell the two uploads apart.
					callback.displayResult(94,
							res.errMsg());
				} else { 
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

	public void removeTruckLoc(final Context context, RequestBody body,
			final Controller.DisplayCallback callback) {
		String url = Contsant.appendRequesturl(context, new int[]{R.string.removeTruckLoc});
		postHttp(context, body, url, new OkhttpCallback() {

			@Override
			public void onResponse(Response response) throws IOException {
				ByteBuffer rsbuffer = ByteBuffer
						.wrap(response.body().bytes());
				Result res = Result.getRootAsResult(rsbuffer);
				if (res.errCode() == 0) {
					callback.displayResult(97,
							res.errMsg());
				} else { 
					callback.displayResult(1, res.errMsg());

				}
			}

			@Override
			public void onFailure(String errorReason) {
				callback.displayResult(1, errorReason);
			}
		});
	}

    /**
     * 获取认证回显数据。Code 1100 carries the "data" JSONObject (the owner, driver and vehicle
     * blocks with their status fields), 1 a message.
     */
    public void getAuthenticationData(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.getAuthenticationData), authenticationCallback(mContext, callback, 1100));
    }

    /**
     * 车主认证提交。Code 1096 carries the server's errMsg text, 1 a message.
     */
    public void ownerAuthentication(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.ownerAuthentication), authenticationCallback(mContext, callback, 1096));
    }

    /**
     * 司机认证提交。Code 1097 carries the server's errMsg text, 1 a message.
     */
    public void driverAuthentication(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.driverAuthentication), authenticationCallback(mContext, callback, 1097));
    }

    /**
     * 整车认证提交。Code 1098 carries the server's errMsg text, 1 a message.
     */
    public void vehicleAuthentication(final Context mContext, RequestBody body, final Controller.DisplayCallback callback) {
        postHttp(mContext, body, Contsant.appendRequesturl(mContext, R.string.vehicleAuthentication), authenticationCallback(mContext, callback, 1098));
    }

    /**
     * The authentication endpoints answer in JSON (errNo, errMsg, data), read as in
     * truckWeixinScanPayCode. errNo 0 reports successCode: 1100 with the "data" object, the
     * submits with errMsg. The session-expiry errNo goes to toLoging; any other errNo or a parse
     * error reports 1.
     */
    private OkhttpCallback authenticationCallback(final Context mContext, final Controller.DisplayCallback callback, final int successCode) {
        return new OkhttpCallback() {
            @Override
            public void onFailure(String msg) {
                callback.displayResult(ERROR, msg);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    long errNo = jsonObject.optLong("errNo");
                    String errMsg = jsonObject.optString("errMsg");
                    if (errNo == 0) {
                        callback.displayResult(successCode, successCode == 1100 ? jsonObject.optJSONObject("data") : errMsg);
                    } else if (errNo == Business.SESSION_ERROR) {
                        FlatBufferBuilder builder = new FlatBufferBuilder(0);
                        Result.finishResultBuffer(builder, Result.createResult(builder, errNo, builder.createString(errMsg)));
                        toLoging(Result.getRootAsResult(builder.dataBuffer()), (Activity) mContext, callback);
                    } else {
                        callback.displayResult(ERROR, errMsg);
                    }
                } catch (JSONException e) {
                    callback.displayResult(ERROR, e.getMessage());
                }
            }
        };
    }
}
