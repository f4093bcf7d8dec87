package com.ixnolin.truck.map.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.GoodsInfo;
import com.ixnolin.truck.bean.GoodsOrderDetail;
import com.ixnolin.truck.bean.GoodsOrderDetailBean;
import com.ixnolin.truck.bean.GoodsOrderDetailPage;
import com.ixnolin.truck.bean.GoodsOrderDetailResult;
import com.ixnolin.truck.bean.InforHallFB;
import com.ixnolin.truck.bean.LubeOilDetail;
import com.ixnolin.truck.bean.MallGoodsInfo;
import com.ixnolin.truck.bean.Merchant;
import com.ixnolin.truck.bean.MobileFee;
import com.ixnolin.truck.bean.MobileFeeInfo;
import com.ixnolin.truck.bean.MobileFeeList;
import com.ixnolin.truck.bean.MobileFeeResult;
import com.ixnolin.truck.bean.MyInforHallFB;
import com.ixnolin.truck.bean.MyInforHallFBResult;
import com.ixnolin.truck.bean.NearStoreResult;
import com.ixnolin.truck.bean.PackingType;
import com.ixnolin.truck.bean.QRBean;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.ThirdMallInfo;
import com.ixnolin.truck.bean.ThirdMallLists;
import com.ixnolin.truck.bean.TruckCertification;
import com.ixnolin.truck.bean.TruckLinesFB;
import com.ixnolin.truck.bean.TruckLinesInforList;
import com.ixnolin.truck.bean.UserAddressDetail;
import com.ixnolin.truck.bean.UserAddressDetailPage;
import com.ixnolin.truck.map.contoller.Controller;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.OkHttpUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.user.WelcomeActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state: each method builds a fresh request and an anonymous OkhttpCallback,
 * so concurrent calls do not interfere except through the shared handler used on the
 * session-expiry path.
 */
public class Business {
    /**
     * Status codes below are the first argument of displayResult; a receiver tells endpoints apart
     * by these values, which are not contiguous and are not all unique per endpoint
     * (GET_TRUCKCERTIFICATION_SUCCESS is also sent by payUserAuthCodeRequest).
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = 1;
    public static final int SHORT_MESSAGE_SUCCESS = 2;
    public static final int SHORT_MESSAGE_ERROR = 3;
    /**
     * TRUCKLISTENSTATUS_FRIST_SUCCESS lets getFristTruckLines share the getTruckLines endpoint
     * while its result is routed separately from the SUCCESS that getTruckLines sends.
     */
    public static final int TRUCKLISTENSTATUS_SUCCESS = 12;
    public static final int TRUCKLISTENSTATUS_FRIST_SUCCESS = 14;
    public static final int GET_USER_ADDRESS_SUCCESS = 15;
    public static final int ADDTRUCKLINE_SUCCESS = 13;
    /**
     * LISTENLINES_ERROR carries the whole decoded TruckLinesInforList rather than a message
     * string, unlike the ERROR status elsewhere.
     */
    public static final int LISTENLINES_SUCCESS = 10;
    public static final int LISTENLINES_ERROR = 11;
    /**
     * Sent only by getQR with a QRBean payload.
     */
    public static final int GET_QR_SUCCESS = 22;


    /**
     * DEL_ADD_SUCCESS carries the list index passed into delUserAddress, not any server data.
     */
    public static final int DEL_ADD_SUCCESS = 16;
    public static final int CREAT_ORDER_SUCCESS = 17;
    public static final int CANCEL_GOODS_ORDER_SUCCESS = 18;
    public static final int GET_TRUCKCERTIFICATION_SUCCESS = 19;
    public static final int CHECKDRIVER_SUCCESS = 20;
    public static final int PAYMOBILEFEE_SUCCESS = 201;
    /**
     * The three ERROR_NEED_* codes come only from getQR's JSON code field (-1, -2 and -3).
     */
    public static final int ERROR_NEED_SET_PWD = 23;
    public static final int ERROR_NEED_AU = 28;
    public static final int ERROR_NEED_DR = 29;

    /**
     * The PAY_* codes carry payment outcomes; PAY_PWD_CODE is sent both by payOrderInfoVerify
     * (with a string) and by checkPayPsw (with a Message), so a receiver must check the payload
     * type.
     */
    public static final int PAY_PWD_CODE = 24;
    public static final int PAY_RESULT_CODE = 25;
    public static final int PAY_SUCCESS_CODE = 26;
    public static final int PAY_WX_CODE = 27;

    /**
     * SUCCESS_CODE is used as a callback status by payOrderInfoVerify; it is not compared with the
     * HTTP status, which the transport switch checks as the literal 200.
     */
    public static final int SUCCESS_CODE = 200;
    /**
     * Compared against Result.errCode() in every FlatBuffers-decoding method except sendTruckPos;
     * a match sends the flow to toLoging instead of to the callback.
     */
    public static final int SESSION_ERROR = 0x40000007;
    /**
     * Compared against the HTTP status code in getHTTP and postHttp, where it selects the
     * R.string.be_overdue message instead of SERVICER_ERROR.
     */
    public static final int BE_OVERDUE = 600;

    /**
     * Passed to OkhttpCallback.onFailure whenever OkHttp reports an IOException, so callers see it
     * as the error payload of ERROR (or 52 in payMobileFee).
     */
    public static final String NOT_NET_WORK = "网络不给力";
    /**
     * Used for any HTTP status other than 200 and BE_OVERDUE, and by getQR when the body is not
     * valid JSON.
     */
    public static final String SERVICER_ERROR = "服务器错误";
    /**
     * The context from the first getInstanc call; the handler uses it to show toasts for every
     * later session-expiry, regardless of which context those later calls pass.
     */
    private Context context;

    /**
     * Lazily created by getInstanc and then kept for the life of the process.
     */
    private static Business business;

    private Business(Context context) {
        this.context = context;
    }

    /**
     * Returns the existing instance when there is one, so the context argument matters only on the
     * very first call and is ignored afterwards.
     */
    public static Business getInstanc(Context context) {
        if (business != null) {
            return business;
        }
        business = new Business(context);
        return business;
    }

    /**
     * 上传位置信息
     *
     * @param context
     * @param data
     * @param callback
     */
    public void sendTruckPos(Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Reports only SUCCESS with a null payload or ERROR with a message; unlike the other
        // FlatBuffers endpoints it has no SESSION_ERROR branch, so an expired session surfaces as
        // a plain ERROR carrying the server's errMsg.
        String url = Contsant.appendRequesturl(context, R.string.sendTruckPos);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read into memory and wrapped; the Result accessor reads fields
                // lazily from that buffer, so res stays valid only while this byte array is
                // referenced.
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    callback.displayResult(SUCCESS, null);

                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * 充值
     *
     * @param context
     * @param data
     * @param callback
     */
    public void payMobileFee(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Unlike the other endpoints, transport failures and unmatched server codes are reported
        // with the literal status 52, and one extra server code maps to 53, so the receiver must
        // handle these numbers rather than ERROR.
        String url = Contsant.appendRequesturl(context, R.string.payMobileFee);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(52, error);

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Success reports PAYMOBILEFEE_SUCCESS with the server's errMsg as payload, which
                // may be empty or null depending on the reply.
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    callback.displayResult(PAYMOBILEFEE_SUCCESS, res.errMsg());
                } else if (res.errCode() == SESSION_ERROR) {
                    // The cast needs the caller's context to be an Activity; it is evaluated only
                    // when this branch runs, so a non-Activity context fails here with a
                    // ClassCastException inside the response callback.
                    toLoging(res, (Activity) context, callback);
                } else if (2147483665L == res.errCode()) {
                    callback.displayResult(53, res.errMsg());
                } else {
                    callback.displayResult(52, res.errMsg());
                }
            }
        });
    }

    /**
     * 获取充值列表
     *
     * @param context
     * @param data
     * @param callback
     */
    public void getMobileFeeList(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Converts the FlatBuffers price list into MobileFee objects and wraps them in a
        // MobileFeeResult, so the receiver gets plain Java objects rather than views on the
        // response buffer.
        String url = Contsant.appendRequesturl(context, R.string.getMobileFeeList);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The list and its Result are both read from this one decoded root; errCode is
                // checked before any item is touched.
                MobileFeeList bean = MobileFeeList.getRootAsMobileFeeList(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                List<MobileFee> priceList = new ArrayList<>();
                if (res.errCode() == 0) {
                    // An empty price list still succeeds, yielding a MobileFeeResult with an empty
                    // list.
                    for (int i = 0; i < bean.priceListLength(); i++) {
                        MobileFeeInfo info = bean.priceList(i);
                        // remainPoints is copied from the root into every MobileFee, so each item
                        // carries the same balance of points alongside its own canUsePoints flag.
                        MobileFee mobileFee = new MobileFee(info.id(), info.name(), info.parValue(), info.price(), info.canUsePoints(), bean.remainPoints());
                        priceList.add(mobileFee);
                    }
                    MobileFeeResult result = new MobileFeeResult(priceList, bean.phoneHome(), bean.remainPoints());
                    // balance is not a constructor argument, so it is set separately before the
                    // result is handed to the callback.
                    result.setBalance(bean.balance());
                    callback.displayResult(SUCCESS, result);

                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * 获取附近门店列表
     *
     * @param context
     * @param data
     * @param callback
     */
    public void getNearStore(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Flattens the store list and each store's nested goods list into Merchant and GoodsInfo
        // objects and returns them with the page bounds firstId and lastId.
        String url = Contsant.appendRequesturl(context, R.string.getNearStore);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ThirdMallLists bean = ThirdMallLists.getRootAsThirdMallLists(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                // Allocated before the errCode check; on error paths it is simply dropped.
                List<Merchant> mallList = new ArrayList<>();
                if (res.errCode() == 0) {
                    // Outer loop over stores; each store rebuilds its own goods list so no
                    // GoodsInfo is shared between merchants.
                    for (int i = 0; i < bean.mallListLength(); i++) {
                        ThirdMallInfo mallInfo = bean.mallList(i);
                        List<GoodsInfo> goodsList = new ArrayList<>();
                        // A store with zero goods produces a Merchant with an empty list, not
                        // null.
                        for (int j = 0; j < mallInfo.goodsListLength(); j++) {
                            MallGoodsInfo mallGoodsInfo = mallInfo.goodsList(j);
                            goodsList.add(new GoodsInfo(mallGoodsInfo.goodsId(), mallGoodsInfo.goodsName(), mallGoodsInfo.price(), mallGoodsInfo.storedNumber(), mallGoodsInfo.unit()));
                        }
                        // Argument order must match the Merchant constructor exactly; several
                        // adjacent arguments (longitude, latitude, rank) share numeric types, so a
                        // swap would compile silently.
                        Merchant merchant = new Merchant(mallInfo.storeId(), mallInfo.storeName(), mallInfo.address(), mallInfo.desc(), mallInfo.distance(),
                                goodsList, mallInfo.longitude(), mallInfo.latitude(), mallInfo.rank(), mallInfo.discountInfo(), mallInfo.isReal(),
                                mallInfo.thumbPic(), mallInfo.salesVolume(), mallInfo.storeType());
                        // The credit flag is set here after construction; searchNearStore builds
                        // the same Merchant without this call.
                        merchant.setCredit(mallInfo.isCredit());
                        mallList.add(merchant);
                    }
                    // firstId and lastId come from the root, so a caller can request the
                    // neighbouring page with them.
                    NearStoreResult nearStoreResult = new NearStoreResult(mallList, bean.firstId(), bean.lastId());
                    callback.displayResult(SUCCESS, nearStoreResult);

                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Internal bridge between the transport helpers and the endpoint methods: onFailure always
     * receives a display-ready message, and onResponse is called only for HTTP 200 and is
     * responsible for reading the body.
     */
    public interface OkhttpCallback {
        void onFailure(String error);

        void onResponse(Response response) throws IOException;
    }

    /**
     * Same transport rules as postHttp but issues a GET with no body; only getQR calls it.
     */
    public void getHTTP(final Context context, String loadUrl, final OkhttpCallback callback) {
        LogUtil.i(getClass().getSimpleName(), "post---data---url:" + loadUrl);
        System.out.println("======>postHttp:" + SettingsPerf.getR());
        // Three headers are attached to each request: the stored token, the app version from
        // ExampleUtil.GetVersion and the rt value from SettingsPerf; the server reply depends on
        // these, not on cookies.
        Request request = new Request.Builder().addHeader("token", SettingsPerf.getToken(context))
                .addHeader("YundeyiVersion", ExampleUtil.GetVersion(context))
                .addHeader("rt", SettingsPerf.getR()).url(loadUrl).build();
        // Enqueued asynchronously, so this method returns before any callback fires and the
        // endpoint method gets its result only through the OkhttpCallback.
        OkHttpUtil.enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException is dropped and replaced by NOT_NET_WORK, so callers cannot tell
                // a timeout from a refused connection.
                callback.onFailure(NOT_NET_WORK);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 200 reaches the endpoint's decoder; every other status closes the response
                // here so its connection is released without reading the body.
                switch (response.code()) {
                    case 200:
                        // Ownership of the response passes to the endpoint callback, which reads
                        // the body; an IOException it throws propagates back into OkHttp's
                        // callback.
                        callback.onResponse(response);
                        break;
                    // BE_OVERDUE is a server-defined HTTP status; its message comes from the
                    // string resource via the captured context.
                    case BE_OVERDUE:
                        response.close();
                        callback.onFailure(context.getString(R.string.be_overdue));
                        break;
                    default:
                        response.close();
                        callback.onFailure(SERVICER_ERROR);
                        break;
                }
            }
        });
    }

    /**
     * Shared POST path for every endpoint except getQR; builds headers, posts the caller's
     * RequestBody unchanged and maps transport outcomes exactly as getHTTP does.
     */
    public void postHttp(final Context context, RequestBody data, String loadUrl, final OkhttpCallback callback) {
        LogUtil.i(getClass().getSimpleName(), "post---data---url:" + loadUrl);
        System.out.println("======>postHttp:" + SettingsPerf.getR());
        // The token header is read from SettingsPerf on each call, so a token stored after login
        // applies to the next request without rebuilding this object.
        Request request = new Request.Builder().addHeader("token", SettingsPerf.getToken(context))
                .addHeader("YundeyiVersion", ExampleUtil.GetVersion(context))
                .addHeader("rt", SettingsPerf.getR())
                .url(loadUrl).post(data).build();
        // Callback threading is whatever OkHttpUtil.enqueue provides; the endpoint callbacks
        // invoke displayResult directly without switching threads themselves.
        OkHttpUtil.enqueue(request, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(NOT_NET_WORK);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 200 status only means the transport succeeded; the endpoint still checks the
                // errCode inside the body.
                switch (response.code()) {
                    case 200:
                        callback.onResponse(response);
                        break;
                    case BE_OVERDUE:
                        response.close();
                        callback.onFailure(context.getString(R.string.be_overdue));
                        break;
                    default:
                        response.close();
                        callback.onFailure(SERVICER_ERROR);
                        break;
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructed the singleton; toasts posted here run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be a Result, which toLoging always supplies; the toast shows the
            // server's errMsg.
            Result res = (Result) msg.obj;
            ToastUtil.showToast(context, res.errMsg());
        }
    };

    /**
     * Handles session expiry: the caller's DisplayCallback is not invoked on this path, so the
     * screen gets no displayResult for the failed request and instead is replaced after the delay.
     */
    private void toLoging(final Result obj, final Activity mContext, final Controller.DisplayCallback mCallback) {
        // Posting through the handler shows the toast on its Looper thread rather than on the
        // thread that delivered the response.
        Message msg = new Message();
        msg.obj = obj;
        handler.sendMessage(msg);
        // The one-second delay gives the toast time to appear before the activity is finished.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing the stored user happens before the new activity starts, so
                // WelcomeActivity sees a signed-out state.
                MyApplication.setUser(null);
                Intent intent = new Intent(mContext, WelcomeActivity.class);
                // The extra's key and value are the same string; WelcomeActivity can check for its
                // presence to know it was opened after a forced sign-out.
                intent.putExtra("change_pwd", "change_pwd");
                mContext.startActivity(intent);
                // Broadcasts a Message with value 0 on the default EventBus so other subscribed
                // screens can react to the sign-out.
                EventBus.getDefault().post(new com.ixnolin.truck.bean.Message(0));
                // Finishing the activity passed in removes it from the back stack; the Activity
                // must still be alive when this delayed runnable runs.
                mContext.finish();

            }
        }, 1000);
    }

    /**
     * 添加线路
     *
     * @param context
     * @param data
     * @param callback
     */
    public void addTruckLine(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Success sends ADDTRUCKLINE_SUCCESS with the server's errMsg as payload; there is no data
        // beyond the Result.
        String url = Contsant.appendRequesturl(context, R.string.addTruckLine);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The reply is a bare Result table, so errCode and errMsg are read directly from
                // the root.
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    callback.displayResult(ADDTRUCKLINE_SUCCESS, res.errMsg());
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Unlike the other endpoints, the RequestBody argument is not sent; the request is a GET
     * carrying only the headers added by getHTTP.
     */
    public void getQR(Context context, RequestBody data, final Controller.DisplayCallback callback) {

        // The path is a literal rather than a string resource, and the request is a GET. The
        // response is JSON, not FlatBuffers. Code 0 gives a QRBean with qrNo and refreshTime, and
        // -1 gives ERROR_NEED_SET_PWD with an empty message. Codes -2 and -3 give ERROR_NEED_AU
        // and ERROR_NEED_DR with "msg", and anything else gives ERROR. A missing "code" reads as 0
        // through optInt and takes the success branch only when a "data" object is present.
        String url = Contsant.appendRequesturl(context, "/hyt/api/epay/getEpayQrCode.do");

        getHTTP(context, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // string() consumes the body as text, which is required here because the reply is
                // parsed as JSON rather than wrapped as bytes.
                String result = response.body().string();
                LogUtil.i("iii", "--result:" + result);

                // Any parse failure in the body goes to the catch below; the optInt and optString
                // lookups do not throw on missing keys.
                try {
                    JSONObject obj = new JSONObject(result);
                    int code = obj.optInt("code");
                    if (code == 0 && obj.optJSONObject("data") != null) {
                        JSONObject data = obj.optJSONObject("data");
                        QRBean bean = new QRBean();
                        bean.qrNo = data.optString("qrNo");
                        bean.refreshTime = data.optLong("refreshTime");
                        callback.displayResult(GET_QR_SUCCESS, bean);

                    } else if (obj.optInt("code") == -1) {
                        callback.displayResult(ERROR_NEED_SET_PWD, "");

                    }else if (obj.optInt("code") == -2) {
                        String msg = obj.optString("msg");
                        callback.displayResult(ERROR_NEED_AU, msg);

                    }else if (obj.optInt("code") == -3) {
                        String msg = obj.optString("msg");
                        callback.displayResult(ERROR_NEED_DR, msg);

                    } else {
                        String msg = obj.optString("msg");
                        callback.displayResult(ERROR, msg);
                    }

                } catch (JSONException e) {
                    // Malformed JSON is reported as ERROR with SERVICER_ERROR, so a caller sees
                    // the same message as for an unexpected HTTP status.
                    e.printStackTrace();
                    callback.displayResult(ERROR, SERVICER_ERROR);
                }

            }
        });
    }

    /*
     * 获取车辆线路列表
     *
     */
    public void getTruckLines(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Returns the server's truck lines as a single string under SUCCESS; parsing that string
        // is left to the receiver.
        String url = Contsant.appendRequesturl(context, R.string.getTruckLines);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                TruckLinesFB bean = TruckLinesFB.getRootAsTruckLinesFB(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                if (res.errCode() == 0) {
                    String str = bean.truckLines();
                    callback.displayResult(SUCCESS, str);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Calls the same endpoint as getTruckLines with the caller's body; only the success status
     * differs, letting the receiver treat the first load differently from later refreshes.
     */
    public void getFristTruckLines(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.getTruckLines);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                TruckLinesFB bean = TruckLinesFB.getRootAsTruckLinesFB(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                if (res.errCode() == 0) {
                    String str = bean.truckLines();
                    // TRUCKLISTENSTATUS_FRIST_SUCCESS carries the same string payload that
                    // getTruckLines sends under SUCCESS.
                    callback.displayResult(TRUCKLISTENSTATUS_FRIST_SUCCESS, str);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /*
     * 获取经纬度线路中的货源信息列表
     */
    public void getListenLines(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Converts each InforHallFB entry into a MyInforHallFB and returns them with the page
        // bounds and the listening status, all under LISTENLINES_SUCCESS.
        String url = Contsant.appendRequesturl(context, R.string.getListenLines);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The same TruckLinesInforList schema is decoded by getInforFromHall, so a schema
                // change affects both methods.
                TruckLinesInforList bean = TruckLinesInforList.getRootAsTruckLinesInforList(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                if (res.errCode() == 0) {
                    List<MyInforHallFB> infos = new ArrayList<>();
                    for (int i = 0; i < bean.infosLength(); i++) {
                        InforHallFB temp = bean.infos(i);
                        // Ten fields are copied positionally; the constructor order must track the
                        // MyInforHallFB signature.
                        MyInforHallFB myInforHallFB = new MyInforHallFB(temp.id(), temp.origin(), temp.destination(), temp.goodsType(),
                                temp.truckType(), temp.truckLength(), temp.consignorName(), temp.consignorMobile(), temp.addTime(), temp.memo());
                        infos.add(myInforHallFB);
                    }
                    // listenStatus comes from the root, not from any single entry, so it reflects
                    // the line's state even when the list is empty.
                    MyInforHallFBResult infoResult = new MyInforHallFBResult(infos, bean.firstId(), bean.lastId(), bean.listenStatus());
                    callback.displayResult(LISTENLINES_SUCCESS, infoResult);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    // The error payload is the decoded bean itself, so the receiver must read its
                    // res() for the message; the bean views the body bytes wrapped above.
                    callback.displayResult(LISTENLINES_ERROR, bean);
                }
            }
        });
    }


    /*
     * 从信息大厅获取信息
     */
    public void getInforFromHall(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Same decoding as getListenLines, but success is reported as SUCCESS and errors as ERROR
        // with the message string.
        String url = Contsant.appendRequesturl(context, R.string.getInforFromHall);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                TruckLinesInforList bean = TruckLinesInforList.getRootAsTruckLinesInforList(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                if (res.errCode() == 0) {
                    List<MyInforHallFB> infos = new ArrayList<>();
                    for (int i = 0; i < bean.infosLength(); i++) {
                        InforHallFB temp = bean.infos(i);
                        MyInforHallFB myInforHallFB = new MyInforHallFB(temp.id(), temp.origin(), temp.destination(), temp.goodsType(),
                                temp.truckType(), temp.truckLength(), temp.consignorName(), temp.consignorMobile(), temp.addTime(), temp.memo());
                        infos.add(myInforHallFB);
                    }
                    MyInforHallFBResult infoResult = new MyInforHallFBResult(infos, bean.firstId(), bean.lastId(), bean.listenStatus());
                    // Sends plain SUCCESS, so a receiver shared with other SUCCESS producers must
                    // know which request it issued.
                    callback.displayResult(SUCCESS, infoResult);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /*
     * 设置线路监听状态
     */
    public void setTruckListenStatus(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Sends TRUCKLISTENSTATUS_SUCCESS with the server's errMsg on success; the new status
        // itself is not read from the reply.
        String url = Contsant.appendRequesturl(context, R.string.setTruckListenStatus);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    callback.displayResult(TRUCKLISTENSTATUS_SUCCESS, res.errMsg());
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Same decoding as getNearStore against the search endpoint, returning a NearStoreResult under
     * SUCCESS.
     */
    public void searchNearStore(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.searchNearStore);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ThirdMallLists bean = ThirdMallLists.getRootAsThirdMallLists(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                List<Merchant> mallList = new ArrayList<>();
                if (res.errCode() == 0) {
                    for (int i = 0; i < bean.mallListLength(); i++) {
                        ThirdMallInfo mallInfo = bean.mallList(i);
                        List<GoodsInfo> goodsList = new ArrayList<>();
                        for (int j = 0; j < mallInfo.goodsListLength(); j++) {
                            MallGoodsInfo mallGoodsInfo = mallInfo.goodsList(j);
                            goodsList.add(new GoodsInfo(mallGoodsInfo.goodsId(), mallGoodsInfo.goodsName(), mallGoodsInfo.price(), mallGoodsInfo.storedNumber(), mallGoodsInfo.unit()));
                        }
                        Merchant merchant = new Merchant(mallInfo.storeId(), mallInfo.storeName(), mallInfo.address(), mallInfo.desc(), mallInfo.distance(),
                                goodsList, mallInfo.longitude(), mallInfo.latitude(), mallInfo.rank(), mallInfo.discountInfo(), mallInfo.isReal(),
                                mallInfo.thumbPic(), mallInfo.salesVolume(), mallInfo.storeType());
                        // Merchants here are added without a setCredit call, so their credit flag
                        // keeps the value the Merchant constructor leaves.
                        mallList.add(merchant);
                    }
                    NearStoreResult nearStoreResult = new NearStoreResult(mallList, bean.firstId(), bean.lastId());
                    callback.displayResult(SUCCESS, nearStoreResult);

                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * 获取用户收货地址
     *
     * @param context
     * @param data
     * @param callback
     */
    public void getUserAdderss(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Returns the FlatBuffers page object itself under GET_USER_ADDRESS_SUCCESS; the receiver
        // reads addresses from the buffer-backed bean.
        String url = Contsant.appendRequesturl(context, R.string.getUserAddress);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                UserAddressDetailPage bean = UserAddressDetailPage.getRootAsUserAddressDetailPage(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();

                if (res.errCode() == 0) {
                    // The payload is a view over the response bytes; it stays readable because the
                    // bean keeps a reference to the wrapped buffer.
                    callback.displayResult(GET_USER_ADDRESS_SUCCESS, bean);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * The index parameter is not sent to the server; it is held by the callback and echoed back so
     * the receiver knows which list row to remove.
     */
    public void delUserAddress(final Context context, RequestBody data, final Controller.DisplayCallback callback, final int index) {
        String url = Contsant.appendRequesturl(context, R.string.delUserAddress);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));

                if (res.errCode() == 0) {
                    // The payload is the boxed caller-supplied index, not anything from the reply.
                    callback.displayResult(DEL_ADD_SUCCESS, index);

                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Creates an order from the caller's body and returns the decoded GoodsOrderDetail under
     * CREAT_ORDER_SUCCESS.
     */
    public void creatLubeOrder(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.addOrderLube);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                GoodsOrderDetail bean = GoodsOrderDetail.getRootAsGoodsOrderDetail(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();

                if (res.errCode() == 0) {
                    // The raw FlatBuffers order is passed on as is, unlike cancelGoodsOrderById
                    // which wraps it in a GoodsOrderDetailBean first.
                    callback.displayResult(CREAT_ORDER_SUCCESS, bean);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Endpoint path is a literal string rather than a resource; success reports PAY_SUCCESS_CODE
     * with the server's errMsg.
     */
    public void payRequest(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, "/hyt/api/epay/payRequest.do");
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                LogUtil.e("getTruckCertification:onFailure", "---------ERROR");
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    LogUtil.i("-----", "-----check success");
                    // Only errCode 0 maps to PAY_SUCCESS_CODE; any code other than 0 and
                    // SESSION_ERROR becomes ERROR with the server message.
                    callback.displayResult(PAY_SUCCESS_CODE, res.errMsg());
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    LogUtil.e("getTruckCertification", "---------ERROR");
                    callback.displayResult(ERROR, res.errMsg());

                }
            }
        });
    }

    /**
     * Checks order details before payment: 0 gives SUCCESS_CODE, one specific code gives
     * PAY_PWD_CODE, and all other codes give ERROR, each with errMsg as payload.
     */
    public void payOrderInfoVerify(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, "/hyt/api/epay/payOrderInfoVerify.do");
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                LogUtil.e("getTruckCertification:onFailure", "---------ERROR;;");
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    LogUtil.i("-----", "-----check success");
                    // SUCCESS_CODE (200) is used here as a callback status, not as an HTTP status.
                    callback.displayResult(SUCCESS_CODE, res.errMsg());
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    LogUtil.e("getTruckCertification", "---------ERROR" + res.errCode());
                    // Compared as a long, so errCode() must produce this value without sign
                    // extension for the branch to match.
                    if (res.errCode() == 0xffffffffL) {
                        callback.displayResult(PAY_PWD_CODE, res.errMsg());
                    } else {
                        callback.displayResult(ERROR, res.errMsg());
                    }
                }
            }
        });
    }

    /**
     * Success reuses GET_TRUCKCERTIFICATION_SUCCESS with the errMsg string as payload, so a
     * receiver must know which request is pending to interpret it.
     */
    public void payUserAuthCodeRequest(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, "/hyt/api/epay/payUserAuthCodeRequest.do");
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                LogUtil.e("getTruckCertification:onFailure", "---------ERROR");
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    // Payload is the server's message string, whereas getTruckCertification sends
                    // a TruckCertification object under the same status.
                    callback.displayResult(GET_TRUCKCERTIFICATION_SUCCESS, res.errMsg());
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    LogUtil.e("getTruckCertification", "---------ERROR");
                    callback.displayResult(ERROR, res.errMsg());

                }
            }
        });
    }

    /**
     * Returns the decoded TruckCertification root under GET_TRUCKCERTIFICATION_SUCCESS; its Result
     * is read through res() for the status check.
     */
    public void getTruckCertification(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.getTruckCertification);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                LogUtil.e("getTruckCertification:onFailure", "---------ERROR");
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                TruckCertification res = TruckCertification.getRootAsTruckCertification(ByteBuffer.wrap(response.body().bytes()));
                Result result = res.res();
                if (result.errCode() == 0) {
                    // The whole root is passed on, so the receiver reads certification fields
                    // directly from the response buffer.
                    callback.displayResult(GET_TRUCKCERTIFICATION_SUCCESS, res);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) context, callback);
                } else {
                    LogUtil.e("getTruckCertification", "---------ERROR");
                    callback.displayResult(ERROR, result.errMsg());

                }
            }
        });
    }

    /**
     * Turns each FBData entry into a PackingType with its numeric id converted to a string,
     * returning the list under SUCCESS.
     */
    public void getPackingType(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.getpackingtype);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Length is read from the root before the errCode check and printed; the loop
                // below reads it again on success.
                FBDataList bean = FBDataList.getRootAsFBDataList(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                System.out.println("RegionListLength:" + bean.DataListLength());
                List<PackingType> packingTypeList = new ArrayList<>();
                if (res.errCode() == 0) {
                    for (int i = 0; i < bean.DataListLength(); i++) {
                        FBData regionInfo = bean.DataList(i);
                        // dataId is stringified, e.g. an id of 3 becomes "3", because PackingType
                        // stores its id as text.
                        String dataId = String.valueOf(regionInfo.dataId());
                        String dataName = regionInfo.dataName();
                        // Argument order is name then id, the reverse of the order in which they
                        // are read above.
                        PackingType packingType = new PackingType(dataName, dataId);
                        packingTypeList.add(packingType);
                    }
                    callback.displayResult(SUCCESS, packingTypeList);

                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Returns the decoded LubeOilDetail root unchanged under SUCCESS.
     */
    public void getLubeOilById(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.getLubeOilById);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                LubeOilDetail bean = LubeOilDetail.getRootAsLubeOilDetail(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                if (res.errCode() == 0) {
                    // The bean is a view over this response's bytes; the receiver reads product
                    // fields from it directly.
                    callback.displayResult(SUCCESS, bean);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Saves an address and returns the decoded UserAddressDetail, which carries the saved record,
     * under SUCCESS.
     */
    public void userAddressSave(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.userAddressSave);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                UserAddressDetail bean = UserAddressDetail.getRootAsUserAddressDetail(ByteBuffer.wrap(response.body().bytes()));
                // res() is called again in each branch; each call reads the same Result table from
                // the buffer.
                if (bean.res().errCode() == 0) {
                    callback.displayResult(SUCCESS, bean);
                } else if (bean.res().errCode() == SESSION_ERROR) {
                    toLoging(bean.res(), (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, bean.res().errMsg());

                }
            }
        });
    }

    /**
     * Checks SESSION_ERROR and one specific error code first; every other errCode, including 0, is
     * wrapped in a Message and sent as PAY_PWD_CODE, so the receiver decides success from
     * msg.type.
     */
    public void checkPayPsw(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, "/hyt/api/epay/checkPayPsw.do");
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                // Session expiry is tested before anything else because no success branch precedes
                // it here.
                if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) context, callback);
                } else if (result.errCode() == 268435456L) {
                    callback.displayResult(ERROR, result.errMsg());
                } else {
                    // The Message is constructed with SUCCESS (0), and type and value are then
                    // overwritten with the server's code and message.
                    com.ixnolin.truck.bean.Message msg = new com.ixnolin.truck.bean.Message(SUCCESS);
                    // type holds the raw errCode, e.g. 0 when the password check passes, so
                    // receivers compare it themselves.
                    msg.type = result.errCode();
                    msg.value = result.errMsg();
                    callback.displayResult(PAY_PWD_CODE, msg);
                }
            }
        });
    }

    /**
     * Requests a payment through the wxPay endpoint; only errCode 0 yields PAY_WX_CODE, with a
     * Message whose type is 0 and whose value is the server's errMsg.
     */
    public void qrWx(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, "/hyt/api/epay/wxPay.do");
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                // The Message is built only on success, so its type is always 0 here and its value
                // carries the reply text.
                if (result.errCode() == 0) {
                    com.ixnolin.truck.bean.Message msg = new com.ixnolin.truck.bean.Message(SUCCESS);
                    msg.type = result.errCode();
                    msg.value = result.errMsg();
                    callback.displayResult(PAY_WX_CODE, msg);
                } else if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, result.errMsg());
                }
            }
        });
    }

    /**
     * Polls the trade result with the same branching as checkPayPsw, reporting the code and
     * message in a Message under PAY_RESULT_CODE.
     */
    public void checkPayResult(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, "/hyt/api/epay/getTradeResult.do");
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result result = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                // Checked first so a session expiry is not mistaken for a pending or failed trade.
                if (result.errCode() == SESSION_ERROR) {
                    toLoging(result, (Activity) context, callback);
                } else if (result.errCode() == 268435456L) {
                    callback.displayResult(ERROR, result.errMsg());
                } else {
                    // msg.type carries the trade's errCode, so the receiver distinguishes paid,
                    // pending or failed from it.
                    com.ixnolin.truck.bean.Message msg = new com.ixnolin.truck.bean.Message(SUCCESS);
                    msg.type = result.errCode();
                    msg.value = result.errMsg();
                    callback.displayResult(PAY_RESULT_CODE, msg);
                }
            }
        });
    }

    /**
     * 获取货运订单列表
     *
     * @param context
     * @param data
     * @param callback
     */
    public void getGoodsOrderPage(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // Wraps each order in a GoodsOrderDetailBean and returns them with the current page number
        // in a GoodsOrderDetailResult under SUCCESS.
        String url = Contsant.appendRequesturl(context, R.string.getGoodsOrderPage);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The list entries and the page number are all read from this single root.
                GoodsOrderDetailPage bean = GoodsOrderDetailPage.getRootAsGoodsOrderDetailPage(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                List<GoodsOrderDetailBean> goodsOrderDetailBeanList = new ArrayList<>();
                if (res.errCode() == 0) {
                    // An empty page still succeeds with an empty list and the server's current
                    // page value.
                    for (int i = 0; i < bean.dataListLength(); i++) {
                        GoodsOrderDetail detail = bean.dataList(i);
                        GoodsOrderDetailBean goodsOrderDetailBean = new GoodsOrderDetailBean(detail);
                        goodsOrderDetailBeanList.add(goodsOrderDetailBean);
                    }
                    GoodsOrderDetailResult goodsOrderDetailResult = new GoodsOrderDetailResult();
                    // Fields are assigned directly because GoodsOrderDetailResult is built with
                    // its no-argument constructor.
                    goodsOrderDetailResult.page = bean.currentPage();
                    goodsOrderDetailResult.goodsOrderDetails = goodsOrderDetailBeanList;
                    callback.displayResult(SUCCESS, goodsOrderDetailResult);

                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * 取消货运订单
     *
     * @param context
     * @param data
     * @param callback
     */
    public void cancelGoodsOrderById(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        // On success the cancelled order is wrapped in a GoodsOrderDetailBean and sent as
        // CANCEL_GOODS_ORDER_SUCCESS, so the receiver can update the order in place.
        String url = Contsant.appendRequesturl(context, R.string.cancelGoodsOrderById);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                GoodsOrderDetail bean = GoodsOrderDetail.getRootAsGoodsOrderDetail(ByteBuffer.wrap(response.body().bytes()));
                Result res = bean.res();
                if (res.errCode() == 0) {
                    // Wrapping here means the receiver gets the same GoodsOrderDetailBean type as
                    // getGoodsOrderPage produces.
                    GoodsOrderDetailBean goodsOrderDetailBean = new GoodsOrderDetailBean(bean);
                    callback.displayResult(CANCEL_GOODS_ORDER_SUCCESS, goodsOrderDetailBean);
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    callback.displayResult(ERROR, res.errMsg());
                }
            }
        });
    }

    /**
     * Checks the driver's expiry time on the server; success sends CHECKDRIVER_SUCCESS with errMsg
     * and any other code other than SESSION_ERROR sends ERROR.
     */
    public void checkDriverExpTime(final Context context, RequestBody data, final Controller.DisplayCallback callback) {
        String url = Contsant.appendRequesturl(context, R.string.checkDriverExpTime);
        postHttp(context, data, url, new OkhttpCallback() {
            @Override
            public void onFailure(String error) {
                LogUtil.e("checkDriverExpTime：onFailure", "---------ERROR");
                callback.displayResult(ERROR, error);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Result res = Result.getRootAsResult(ByteBuffer.wrap(response.body().bytes()));
                if (res.errCode() == 0) {
                    // The only result data is the message text; the expiry decision itself rests
                    // on errCode alone.
                    callback.displayResult(CHECKDRIVER_SUCCESS, res.errMsg());
                } else if (res.errCode() == SESSION_ERROR) {
                    toLoging(res, (Activity) context, callback);
                } else {
                    LogUtil.e("checkDriverExpTime", "---------ERROR");
                    callback.displayResult(ERROR, res.errMsg());

                }
            }
        });
    }
}
