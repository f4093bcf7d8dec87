package com.ixnolin.truck.user.business;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import com.ixnolin.truck.R;
import com.ixnolin.truck.bean.AccountBook;
import com.ixnolin.truck.bean.AccountBookList;
import com.ixnolin.truck.bean.AccountBookResult;
import com.ixnolin.truck.bean.Contract;
import com.ixnolin.truck.bean.FBAccountBook;
import com.ixnolin.truck.bean.FBInsurance;
import com.ixnolin.truck.bean.Insurance;
import com.ixnolin.truck.bean.InsuranceList;
import com.ixnolin.truck.bean.MessageCount;
import com.ixnolin.truck.bean.MyResultInfo;
import com.ixnolin.truck.bean.OrderSummaryStatus;
import com.ixnolin.truck.bean.Result;
import com.ixnolin.truck.bean.ResultInfo;
import com.ixnolin.truck.bean.UserMsgCount;
import com.ixnolin.truck.bean.WaybillOrderContract;
import com.ixnolin.truck.bean.WaybillOrderStatus;
import com.ixnolin.truck.bean.WaybillOrderStatusAction;
import com.ixnolin.truck.bean.WaybillOrderStatusActionBean;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtl;
import com.ixnolin.truck.bean.WaybillOrderStatusActionDtlBean;
import com.ixnolin.truck.uitls.Contsant;
import com.ixnolin.truck.uitls.MyCallBack;
import com.ixnolin.truck.uitls.XUtil;
import com.ixnolin.truck.user.contoller.Controller;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Request handlers that post a body, parse the binary response and report the
 * outcome through a callback.
 */
public class Business {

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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (2147483665L == result.errCode()) {
                    callback.displayResult(53,result.errMsg());
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    // Here the 53 check comes after the re-login check. Because 2147483665 and
                    // 1073741831 differ, the order does not change the outcome.
                    if (2147483665L == result.errCode()) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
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
                } else if (result.errCode() == 1073741831L) {
                    toLoging(result,(Activity) mContext,callback);
                } else {
                    callback.displayResult(1,result.errMsg());
                }
            }
        };

        postHttp(mContext, body, Contsant.appendRequesturl(mContext,R.string.findPaymentPassword),okhttpCallback);
	}

	/**
	 * Transport callback used by postHttp. onFailure gets a message string. onResponse may throw
	 * IOException while reading the body.
	 */
	public interface OkhttpCallback {
        void onFailure(String e);
        void onResponse(Response response) throws IOException;
    }

}
