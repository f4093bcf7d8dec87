package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.ApkUpdate;
import com.ixnolin.truck.bean.BeanTMOrderDetail;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.CommentInfo;
import com.ixnolin.truck.bean.CommentInfoResult;
import com.ixnolin.truck.bean.FBData;
import com.ixnolin.truck.bean.FBDataList;
import com.ixnolin.truck.bean.GoodsType;
import com.ixnolin.truck.bean.GroupPurchaseOrder;
import com.ixnolin.truck.bean.GroupPurchaseOrderResult;
import com.ixnolin.truck.bean.InsuranceDetail;
import com.ixnolin.truck.bean.MyInsuranceDetail;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.TMCommentInfo;
import com.ixnolin.truck.bean.TMOrderDetail;
import com.ixnolin.truck.bean.TMOrderInfo;
import com.ixnolin.truck.bean.ThirdMallComments;
import com.ixnolin.truck.bean.ThirdMallOrders;
import com.ixnolin.truck.bean.UpToken;
import com.ixnolin.truck.bean.UpdateToken;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.ExampleUtil;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.OkHttpUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.ToastUtil;
import com.ixnolin.truck.update.UpdateXutil3FileInfo;
import com.ixnolin.truck.user.WelcomeActivity;
import com.ixnolin.truck.user.contoller.Controller;

import de.greenrobot.event.EventBus;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Each request method follows one pattern: post, decode the whole body from bytes, then branch on
 * errCode. 0 maps to a success display code. 1073741831 goes to toLoging, which casts the Context
 * to Activity. Anything else is reported with the server's errMsg. The display codes passed to
 * DisplayCallback differ per call and are what the receiving side switches on, so changing one
 * here needs the matching change there.
 */
public class Business {

    /**
     * onResponse is only called for HTTP 200, and it may throw IOException while reading the body.
     * onFailure receives text meant to be shown to the user.
     */
    public interface OkhttpCallback {
        void onResponse(Response response) throws IOException;
        void onFailure(String errorMsg);
    }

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
                } else if (res.errCode() == 1073741831L) {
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
                } else if (res.errCode() == 1073741831L) {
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
                } else if (getResult.errCode() == 1073741831L) {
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
                } else if (getResult.errCode() == 1073741831L) {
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
                } else if (res.errCode() == 1073741831L) {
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
     * A Handler built with no Looper argument binds to the Looper of the thread that constructs
     * this Business. Business must therefore be created on a thread that has a Looper, such as the
     * main thread. toLoging relies on this to run the toast and the logout there, whatever thread
     * the response arrives on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Result result = (Result) msg.obj;
            ToastUtil.showToast(context, result.errMsg());
        }
    };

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
                } else if (getResult.errCode() == 1073741831L) {
                    toLoging(getResult, (Activity) mContext, callback);
                } else if (2147483665L == getResult.errCode()) {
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
                } else if (getResult.errCode() == 1073741831L) {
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
                } else if (res.errCode() == 1073741831L) {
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
                } else if (res.errCode() == 1073741831L) {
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
                } else if (res.errCode() == 1073741831L) {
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
}
