package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.bean.BftCardInfo;
import com.ixnolin.truck.bean.BftCardInfoBean;
import com.ixnolin.truck.bean.CcbDtl;
import com.ixnolin.truck.bean.CcbIndex;
import com.ixnolin.truck.bean.CcbIndexBean;
import com.ixnolin.truck.bean.DriverManage;
import com.ixnolin.truck.bean.GarageInfo;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.TruckCardOrderStatFB;
import com.ixnolin.truck.bean.TruckCardOrderStatListFB;
import com.ixnolin.truck.bean.TruckCarderStat;
import com.ixnolin.truck.bean.TruckSession;
import com.ixnolin.truck.bean.User;
import com.ixnolin.truck.bean.WlhyAccountBean;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.user.contoller.Controller;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Wraps the app's POST endpoints. Each method posts body to one URL and decodes the reply as a
 * FlatBuffers root. It reports through displayResult with 0 or an endpoint-specific code on
 * success, and 1 with a message on failure.
 */
public class Business {

    /**
     * Bridge between postHttp and each endpoint's decoder. onFailure gets only a text message,
     * while onResponse gets the raw response and decodes it itself.
     */
    public interface OkhttpCallback {
        void onFailure(String msg);

        /**
         * Reading the body can throw IOException, so implementations may let it propagate instead
         * of catching it.
         */
        void onResponse(Response response) throws IOException;
    }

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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                    // With fewer than two parts, no callback fires at all, and the caller gets
                    // neither success nor failure for this request. Parts beyond the second are
                    // ignored: "S1|K2|X" sets only S1 and K2.
                    if (null != account && account.length > 1) {
                        accountBean.appSecurity = account[1];
                        accountBean.enterpriseSenderCode = account[0];
                        callback.displayResult(96, accountBean);
                    }

                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (ccbDtl.res().errCode() == 1073741831L) {//验证session过期
                    toLoging(ccbDtl.res(), (Activity) mContext, callback);
                } else if (2147483665L == ccbDtl.res().errCode()) {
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
                } else if (ccbInfo.res().errCode() == 1073741831L) {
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
                } else if (ccbIndex.res().errCode() == 1073741831L) {
                    toLoging(ccbIndex.res(), (Activity) mContext, callback);
                } else {
                    callback.displayResult(1, ccbIndex.res().errMsg());
                }
            }
        });
    }


}
