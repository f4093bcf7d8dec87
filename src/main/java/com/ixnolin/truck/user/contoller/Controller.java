/*
 * Turns screen-level requests from the truck-owner side of the app into OkHttp request bodies and
 * hands each one to the matching Business method. Most bodies are URL-encoded forms, a few are
 * multipart uploads with PNG file parts, and a few are JSON. Every call passes the same private
 * callback, which wraps each result code and payload in a Message on the Handler given at
 * construction. Screens therefore read results in their handleMessage, switching on what. Identity
 * fields come either from MyApplication.getUser_2().getUsreId() or from SettingsPerf.getId, read
 * fresh on each call, and userType is fixed to "2" in most requests. Two AsyncTasks read and
 * replace the HistoryProvince table through the xUtils DbManager and report 76 and 77 through the
 * same callback.
 */
package com.ixnolin.truck.user.contoller;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.ArgApplyCardBean;
import com.ixnolin.truck.bean.Bill;
import com.ixnolin.truck.bean.GoodsInsurance;
import com.ixnolin.truck.bean.HistoryProvince;
import com.ixnolin.truck.bean.OrderSummary;
import com.ixnolin.truck.bean.OwnerInsuranceBean;
import com.ixnolin.truck.bean.PersonalInsurance;
import com.ixnolin.truck.bean.SearchData;
import com.ixnolin.truck.bean.arg.ArgTruckAddCar;
import com.ixnolin.truck.bean.arg.ArgTruckCommitAuditInfo;
import com.ixnolin.truck.uitls.Constants;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;
import com.ixnolin.truck.uitls.Utils;
import com.ixnolin.truck.user.business.Business;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Holds no per-request state, so one instance can issue any number of calls in any order. The user
 * id is read inside each method at call time, so a login or account switch between calls is picked
 * up by the next request without rebuilding the controller.
 */
public class Controller {
	/**
	 * Passed to every Business call and used for the SettingsPerf reads, the PackageManager
	 * version lookup and the system-service lookups in the login methods.
	 */
	private Context mContext;
	/**
	 * Destination of every result; it may be null, in which case the callback drops results
	 * instead of failing.
	 */
	private Handler mHandler = null;
	/**
	 * Public, so callers can reach Business directly and skip the body building done here.
	 */
	public Business business;

	public Controller(Context context, Handler facketHandler) {
		this.mContext = context;
		this.mHandler = facketHandler;
		// Business is obtained through getInstanc with the same context the controller keeps, so
		// both work against one context.
		business = Business.getInstanc(context);
	}


	/**
	 * Pages through the points ledger. The three numbers go out as decimal text, so firstId 0,
	 * lastId 0, num 20 becomes firstId=0, lastId=0, num=20. The filter string is sent exactly as
	 * given.
	 */
	public void userPointsBook(long firstId, long lastId, long num, String filter) {
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType", "2")
				.add("firstId",String.valueOf(firstId))
				.add("lastId",String.valueOf(lastId))
				.add("num", String.valueOf(num))
				.add("filter", filter)
				.build();
		business.userPointsBook(mContext, formBody, callback);
	}



	/**
	 *  获取第三方商城订单列表
	 * @param firstId 当前页第一个信息的id，第一页传0
	 * @param lastId 末页最后一个信息的id，第一页传0
	 * @param num   页条数
	 * @param filter 过滤器 1:prev, 2:next
	 */
	public void getThirdMallOrders(long firstId, long lastId, int num, int filter) {
		// Unlike getThirdMallOrderDetail, the owner id here comes from SettingsPerf.getId. The int
		// filter is converted to text, so 2 becomes "2".
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("firstId",String.valueOf(firstId))
				.add("lastId", String.valueOf(lastId))
				.add("num", String.valueOf(num))
				.add("filter", String.valueOf(filter))
				.build();

		business.getThirdMallOrders(mContext, formBody,callback);
	}

	public void getTruckLength() {
		// Only the logged-in user's id is sent; the length list itself comes back through the
		// callback from Business.getTruckLengthToDb.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.build();
		business.getTruckLengthToDb(mContext, formBody, callback);
	}

	public void userSpecialBalanceBook(long firstId, long lastId, long num, String filter) {
		// Has the same paging shape as userPointsBook: userType fixed to "2", and the filter
		// string passed through unchanged.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType", "2")
				.add("firstId",String.valueOf(firstId))
				.add("lastId", String.valueOf(lastId))
				.add("num", String.valueOf(num))
				.add("filter", filter)
				.build();
		business.userSpecialBalanceBook(mContext, formBody,callback);
	}
	public void getThirdMallOrderDetail(String orderNo) {
		// truckId is taken from the user object here, while the order list call above takes it
		// from SettingsPerf.getId.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("orderNo",orderNo)
				.build();
		business.getThirdMallOrderDetail(mContext, formBody,callback);
	}

	public void recharge(String txAmt, String password) {

		// The amount string is sent exactly as typed, with no parsing or range check here, so any
		// check on the amount belongs to the calling screen.
		FormBody formBody = new FormBody.Builder()
				.add("userId", SettingsPerf.getId(mContext))
				.add("userType", "2")
				.add("txAmt", txAmt)
				.add("password", password)
				.build();

		business.recharge(mContext,formBody,callback);
	}

    /**
     * truckId 车源id
     * longitude 车前坐标经度
     * latitude 车前坐标纬度
     * origin 出发地地址
     * destination 目的地地址
     * truckType 车的类型
     * truckLength 车长
     * consignorName 貨主名字
     * consignorMobile 貨主手机
     * num 页条数
     * firstId 当前页第一个信息的id，第一页传0
     * lastId 末页最后一个信息的id，第一页传0
     */
    public void getQueryWaybill(SearchData queryData, int num, long firstId, long lastId) {
		 String longitude = SettingsPerf.getLongitude(mContext);
		 String latitude = SettingsPerf.getLatitude(mContext);
		 // Combines the SearchData filters with the truck's last coordinates stored in
		 // SettingsPerf, read again on each call. Every SearchData getter is sent as returned, and
		 // paging follows the firstId/lastId rule of the other list calls.
		 FormBody formBody = new FormBody.Builder()
				.add("truckId", MyApplication.getUser_2().getUsreId())
				.add("longitude", SettingsPerf.getLongitude(mContext))
				.add("latitude", SettingsPerf.getLatitude(mContext))
				.add("origin", queryData.getStartAddress())
				.add("destination", queryData.getEndAddress())
				.add("truckType", queryData.getCarType())
				.add("truckLength", queryData.getCarlength())
				.add("goodsType", queryData.getGoodsType())
				.add("consignorName", queryData.getConsignorName())
				.add("consignorMobile", queryData.getConsignorPhone())
				.add("num", String.valueOf(num))
				.add("firstId", String.valueOf(firstId))
				.add("lastId", String.valueOf(lastId))
				.build();
		business.getQueryWaybill(mContext,formBody, callback);

	}

    /**
     * // 车主添加交易保证金接口
     * 
     * truckId 车源id
     * orderNo 订单号
     * bond 保证金(元)
     */
    public void truckAddBond(String paymentPassword, String orderNo, String bond) {
		// The bond travels as the caller's string, together with the payment password. No user id
		// other than truckId is added.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", MyApplication.getUser_2().getUsreId())
				.add("paymentPassword", paymentPassword)
				.add("orderNo", orderNo)
				.add("bond", bond)
				.build();
		business.truckAddBond(mContext, formBody, callback);
	}

    /**
     * // 车主信息审核信息
     * 
     * truckId 车源id
     */
    public void getTruckAuditInfo(String truckId) {

		// An empty or null truckId falls back to the logged-in user's own id. For example, null or
		// "" sends the user's id, while "123" sends "123" and lets a screen view another owner's
		// audit data.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", TextUtils.isEmpty(truckId) ? MyApplication.getUser_2().getUsreId() : truckId)
				.build();
		business.getTruckAuditInfo(mContext,formBody,callback);
	}

	/**
	 * 加油卡- 充值
	 * cardId 充值卡id
	 * discount 充值面额
	 * cardNumber 充值卡卡号数量
	 *
	 * @param cardId
	 * @param cardNumber
	 * @param discount
	 * @param oilType
	 */
	public void cardRHDataCommit(String cardId, String cardNumber, String discount,String oilType) {

		// cardId为"0"时走信用充值
		if ("0".equals(cardId)) {
			// The credit branch reuses the face value as the credit amount and drops cardNumber.
			// For example, cardRHDataCommit("0", "2", "500", "1") becomes
			// creditRechargeCommit("500", "1").
			creditRechargeCommit(discount,oilType);
			// Returning here keeps the credit path from also posting to the normal card endpoint
			// below.
			return;
		}
		// On the normal card path oilType is not sent; only the card id, count and face value go
		// out.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", MyApplication.getUser_2().getUsreId())
				.add("cardId", cardId)
				.add("cardNumber", cardNumber)
				.add("discount", discount)
				.build();
		business.cardRHDataCommit(mContext,formBody,callback);
	}



	public void creditRechargeCommit(String amount,String oilType) {

		// Carries no user field of its own. It can be called directly or reached through the
		// cardId "0" branch of cardRHDataCommit.
		FormBody formBody = new FormBody.Builder()
				.add("amount", amount)
				.add("oilType",oilType)
				.build();

		business.creditRechargeCommit(mContext,formBody,callback);
	}

	/**
	 *
	 * 加油卡订单记录
	 * truckId 车主id
	 * parentType 加油卡类型
	 * status 订单状态
	 * firstId 当前页第一个信息的id，第一页传0
	 * lastId 末页最后一个信息的id，第一页传0
	 * num 页条数
	 * @param parentType
	 * @param status
	 * @param firstId
	 * @param lastId
	 * @param num
	 */
	public void cardRHOrderList(int parentType,int status,long firstId, long lastId, int num) {
		// The int and long arguments become decimal text. For example, parentType 1, status 0, num
		// 10 give parentType=1, status=0, num=10.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("parentType",String.valueOf(parentType))
				.add("status", String.valueOf(status))
				.add("firstId", String.valueOf(firstId))
				.add("lastId",String.valueOf(lastId))
				.add("num",String.valueOf(num))
				.build();

		business.cardRHOrderList(mContext,formBody,callback);
	}

	/**
	 * 获取类型的折扣，根据父节点查询
	 * @param parentType
	 */
	public void getCardType(int parentType) {
		// Sends only the parent type, so the discount list depends on nothing user-specific added
		// here.
		FormBody formBody = new FormBody.Builder()
				.add("parentType", String.valueOf(parentType))
				.build();
		business.getCardType(mContext,formBody, callback);
	}

    /**
     * 获取加油卡充值历史记录
     *
     * @param parentType 加油卡类型
     */
    public void cardRHHistoryList(int parentType) {

		// Sends the owner id and card type. The history entries returned can later be removed with
		// deleteHistory.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("parentType",String.valueOf(parentType))
				.build();

		business.cardRHHistoryList(mContext,formBody,callback);
	}

	/**
	 * 获取用户加油卡类型
	 */
	public void getUserOilType() {

		// Sends an empty form; this class adds no user field to this request.
		FormBody formBody = new FormBody.Builder()
				.build();

		business.getUserOilType(mContext,formBody,callback);
	}

	/**
	 * 删除历史记录
	 * truckId 车主id
	 * historyIdList 历史记录id
	 * @param historyIdList
	 */
	public void  deleteHistory(String historyIdList) {
		// historyIdList is one preformatted string. How several ids are joined is up to the
		// caller, since it is forwarded as a single form value.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", MyApplication.getUser_2().getUsreId())
				.add("historyIdList", historyIdList)
				.build();
		business.deleteHistory(mContext,formBody,callback);

	}

	/**
	 *  加油卡支付接口
	 * @param orderId 订单编号
	 * @param discount
	 * @param points
	 * @param paymentPassword 支付密码
     * @param payType
	 */
	public void cardRHBalancePay(long orderId,double discount,long points, String paymentPassword, String payType) {
		// Doubles and longs are converted with String.valueOf, so discount 0.9 becomes "0.9" and
		// 100 becomes "100.0". A null or empty payType is sent as "".
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("orderId",String.valueOf(orderId))
				.add("discount",String.valueOf(discount))
				.add("points",String.valueOf(points))
				.add("paymentPassword", paymentPassword)
                .add("payType",TextUtils.isEmpty(payType)?"":payType)
				.build();

		business.cardRHBalancePay(mContext,formBody,callback);
	}

    /**
     * // 获取加油卡优惠信息
     *
     * truckId 车主id
     * cardId 加油卡id，"0"为信用充值
     * cardNumber 充值加油卡卡号数量
     * discount 用户选择的充值面值
     * @param cardId
     * @param discount
     * @param cardNumber
     */
    public void cardGetPrefer(String cardId, double discount,
							  String cardNumber, String oilType) {

		// The credit-recharge branch turns the double into text first. For example, 200 becomes
		// "200.0" as the amount, and the card count is not used on this path.
		if ("0".equals(cardId)) {
			getCreditRechargeProfit(String.valueOf(discount),oilType);
			return;
		}

		// For a real card the owner id, card id, face value and count are sent; oilType is used
		// only on the credit branch.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("cardId",cardId)
				.add("discount",String.valueOf(discount))
				.add("cardNumber",cardNumber)
				.build();
		business.cardGetPrefer(mContext,formBody,callback);
	}

	public void getCreditRechargeProfit(String amount,String oilType) {
		// This is the credit counterpart of cardGetPrefer. Like creditRechargeCommit it sends only
		// the amount and oil type.
		FormBody formBody = new FormBody.Builder()
				.add("amount", amount)
				.add("oilType",oilType)
				.build();

		business.getCreditRechargeProfit(mContext,formBody,callback);
	}



    /**
     * // 车主信息
     * 
     * userId 用户ID
     */
    public void getTruckInfo() {
		// Only the user id is sent; the owner details arrive through the callback.
		FormBody formBody = new FormBody.Builder()
				.add("userId",MyApplication.getUser_2().getUsreId())
				.build();
		business.getTruckInfo(mContext,formBody, callback);
	}

    /**
     * // 订单支付接口
     * 
     * truckId 车源id
     * orderNo 订单号
     * paymentPassword 支付密码
     */
    public void payThirdMallOrder2(String paymentPassword, String orderNo, double discount,
                                   long points, Bill bill, String payType) {
		// bill must be non-null, because every invoice field is read from it. isBill becomes
		// "true" or "false", and receiveType is converted with String.valueOf. The discount and
		// points go out as decimal text, for example 12.5 becomes "12.5" and 300 becomes "300",
		// and a null payType is sent as "".
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("paymentPassword", paymentPassword)
				.add("orderNo", orderNo)
				.add("discount",String.valueOf(discount))
				.add("points",String.valueOf(points))
				//发票
				.add("isBill",String.valueOf(bill.isBill()))//是否开票
				.add("receiveName",bill.getReceiveName())//联系人
				.add("receiveMobile",bill.getReceiveMobile())//联系手机
				.add("receiveAdress",bill.getReceiveAdress())//联系人地址
				.add("receiveAdressDtl",bill.getReceiveAdressDtl())//联系人详细地址
				.add("billType",bill.getBillType())//发票类型
				.add("billName",bill.getBillName())//发票抬头
				.add("billRecognition",bill.getBillRecognition())//纳税人识别码
				.add("billAddress",bill.getBillAddress())//地址
				.add("billAddressDtl",bill.getBillAddressDtl())//详细地址
				.add("billPhone",bill.getBillPhone())//手机
				.add("bank",bill.getBank())//开户银行
				.add("bankAcc",bill.getBankAcc())//银行账号
				.add("receiveType",String.valueOf(bill.getReceiveType()))//收票方式
				.add("payType",TextUtils.isEmpty(payType)?"":payType)
				.build();

		business.payThirdMallOrder2(mContext,formBody,callback);
	}
	public void thirdMallOrderBill(String paymentPassword, String orderNo, Bill bill,String payType) {
		// Carries the same invoice fields as payThirdMallOrder2 but no discount or points, and
		// goes to its own Business method.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("paymentPassword", paymentPassword)
				.add("orderNo", orderNo)
				//发票
				.add("isBill",String.valueOf(bill.isBill()))//是否开票
				.add("receiveName",bill.getReceiveName())//联系人
				.add("receiveMobile",bill.getReceiveMobile())//联系手机
				.add("receiveAdress",bill.getReceiveAdress())//联系人地址
				.add("receiveAdressDtl",bill.getReceiveAdressDtl())//联系人详细地址
				.add("billType",bill.getBillType())//发票类型
				.add("billName",bill.getBillName())//发票抬头
				.add("billRecognition",bill.getBillRecognition())//纳税人识别码
				.add("billAddress",bill.getBillAddress())//地址
				.add("billAddressDtl",bill.getBillAddressDtl())//详细地址
				.add("billPhone",bill.getBillPhone())//手机
				.add("bank",bill.getBank())//开户银行
				.add("receiveType",String.valueOf(bill.getReceiveType()))//收票方式
				.add("bankAcc",bill.getBankAcc())//银行账号
				.add("payType",TextUtils.isEmpty(payType)?"":payType)
				.build();

		business.thirdMallOrderBill(mContext,formBody,callback);
	}

	public void recommendBook(long firstId, long lastId, int num) {
		// The filter is fixed to "2", so this list always pages in the next direction from lastId.
		// For example, firstId 0, lastId 0 asks for the first page.
		FormBody formBody = new FormBody.Builder()
				.add("userId", SettingsPerf.getId(mContext))
				.add("userType", "2")
				.add("firstId",String.valueOf(firstId))
				.add("lastId",String.valueOf(lastId))
				.add("num", String.valueOf(num))
				.add("filter","2")
				.build();
		business.recommendBook(mContext, formBody,callback);
	}

	public void checkMerchantScanPayStatus(String orderNo) {
		// Adds the stored city under "location" along with the order number and owner id.
		FormBody formBody = new FormBody.Builder()
				.add("orderNo", orderNo)
				.add("truckId", SettingsPerf.getId(mContext))
				.add("location",SettingsPerf.getCity(mContext))
				.build();
		business.checkMerchantScanPayStatus(mContext, formBody,callback);
	}

   /**
    * 加油卡订单记录统计
   * truckId 车主id
   */
   public void getTruckCardOrderStat() {
	   // Sends only the owner id for the card-order statistics.
	   FormBody formBody = new FormBody.Builder()
			   .add("truckId",SettingsPerf.getId(mContext))
			   .build();

	   business.getTruckCardOrderStat(mContext,formBody,callback);
   }

    /**
     * // 是否接收短信
     *
     * truckId 车主id
     * status 1接收短信，0不接收短信
     */
    public void subscribeSms( int status) {
		// The int status is converted to text; per the interface comment, 1 turns SMS on and 0
		// turns it off.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("status",String.valueOf(status))
				.build();
		business.subscribeSms(mContext,formBody,callback);
	}

	/**
	 *  获取是否接收短信状态
	 * truckId 车主id
	 */
	public void getSubscribeSmsStatus() {
		// This reads back the state set by subscribeSms for the same owner id.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.build();
		business.getSubscribeSmsStatus(mContext,formBody,callback);
	}

	/**
	 * // 获取银行交易记录
	 *
	 * userId 用户ID
	 * userType 用户类型
	 * firstId 当前页第一个信息的id，第一页传0
	 * lastId 末页最后一个信息的id，第一页传0
	 * num 页条数
	 * filter 过滤器 1:prev, 2:next
	 */
	public void bankBills(long firstId, long lastId, int num, String filter) {
		// Same paging shape as the ledger calls: userType "2" and the filter string sent
		// unchanged.
		FormBody formBody = new FormBody.Builder()
				.add("userId", SettingsPerf.getId(mContext))
				.add("userType", "2")
				.add("firstId",String.valueOf(firstId))
				.add("lastId",String.valueOf(lastId))
				.add("num", String.valueOf(num))
				.add("filter", filter)
				.build();
		business.bankBills(mContext,formBody,callback);
	}


	// 获取可提现金额
	public void getMoneyFoCCB() {

		// Sends only the user id and the fixed user type.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType", "2")
				.build();
		business.getMoneyFoCCB(mContext,formBody,callback);
	}


	// 提现接口
	public void doGetMoney(String money, String cardId, String tax ,String password) {
		// Every amount, including tax, is forwarded as a caller-supplied string; no fee is
		// computed here.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType", "2")
				.add("money", money)
				.add("cardId", cardId)
				.add("tax", tax)
				.add("password",password)
				.build();

		business.doGetMoney(mContext,formBody,callback);
	}


    /**
     * // 获取ETC的优惠
     * 
     * truckId 车主id
     * cardId ETC设备的id
     * discount 面值
     * cardNumber 购买卡数量
     */
    public void getEtcPrefer(String cardId, double discount, String cardNumber) {
		// The double face value becomes text, for example 50 becomes "50.0". The card count stays
		// a string.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("cardId",cardId)
				.add("discount",String.valueOf(discount))
				.add("cardNumber",cardNumber)
				.build();
		business.getEtcPrefer(mContext,formBody,callback);
	}

    /**
     * // 检查货车申请办理卡片
     * 
     * truckId 车源id
     * cardId 申请卡办理id
     * plateNumber 车牌号
     * cardTypeId 卡类型
     */
    public void checkApplyCard(long cardId, String plateNumber,
							   long cardTypeId) {
		// The long ids are converted to decimal text; the plate number is sent as given.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("cardId",String.valueOf(cardId))
				.add("plateNumber",plateNumber)
				.add("cardTypeId",String.valueOf(cardTypeId))
				.build();
		business.checkApplyCard(mContext,formBody,callback);
	}

    /**
     * // 获取物品列表
     * 
     * oprNo 商家编号
     * isFix 是否固定金额
     */
    public void getGoodsListBytype(String oprNo,boolean isFix) {
		// isFix becomes "true" or "false".
		FormBody formBody = new FormBody.Builder()
				.add("isFix",String.valueOf(isFix))
				.add("oprNo",oprNo)
				.build();
		business.getGoodsListBytype(mContext,formBody,callback);
	}

	/**
	 * goodsList 充值物品json
	 * oprNo 商家编号
	 * userType 用户类型
	 */
	public void addMallOrder2(long storeId, String json, String oprNo, String userType) {

		// The goods list JSON travels as one URL-encoded form field, not as a JSON request body.
		// customMobile is taken from the user object rather than from a parameter.
		FormBody formBody = new FormBody.Builder()
				.add("storeId", String.valueOf(storeId))
				.add("customMobile", MyApplication.getUser_2().getMobileNo())
				.add("goodsList", json)
				.add("oprNo", oprNo)
				.add("userType", userType)
				.build();
		business.addMallOrder2(mContext, formBody, callback);
	}

	public void checkLogin() {
		// Sends an empty form; the login check relies on whatever Business attaches to the
		// request.
		FormBody formBody = new FormBody.Builder().build();
		business.checkLogin(mContext, formBody, callback);
	}

    /**
     * // 计算货运险金额
     *
     * amount 货物金额
     */
    public void getInsuranceCargoPrice(String amount) {
		// Passing a String through String.valueOf leaves it unchanged, but a null amount is sent
		// as the four-letter text "null" rather than being rejected.
		FormBody formBody = new FormBody.Builder()
				.add("amount",String.valueOf(amount))
				.build();
		business.getInsuranceCargoPrice(mContext,formBody, callback);
	}

	/**
	 * // 提交货运险信息
	 *
	 * userId 用户id
	 * userType 用户类型
	 */
	public void insuranceTjChinaLifeCommit(GoodsInsurance insurance) {
		// Maps GoodsInsurance onto this endpoint's field names. driverName is filled from
		// getBrandModel, and the count and amount pass through String.valueOf. unit,
		// insuredIdentifyType and insuredNature are read straight from the bean's fields.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("userType","2")
				.add("itemDescription",insurance.getGoodsName()) //保险项目描述
				.add("cargoCode",insurance.getTypeCode()) //货物类型
				.add("goodsNumber",String.valueOf(insurance.getWeigthOrCount())) //件数/重量
				.add("goodsUnits",insurance.unit)
				.add("amount",String.valueOf(insurance.getInsuredAmount())) //投保金额
				.add("origin",insurance.getFromLoc())
				.add("destination",insurance.getToLoc())
				.add("startTime",insurance.getDepartureDate())
				.add("insuredIdentifyType",insurance.insuredIdentifyType) //证件类型
				.add("insuredIdentifyNumber",insurance.getCardNo())
				.add("driverName",insurance.getBrandModel())
				.add("insuredNature",String.valueOf(insurance.insuredNature)) //被保险人性质
				.add("insuredName",insurance.getRecognizeeName())
				.add("insuredMobile",insurance.getRecognizeePhone())
				.build();
		business.insuranceTjChinaLifeCommit(mContext,formBody, callback);
	}

    /**
     * // 货运险分类
     */
    public void getTInsuranceCargoData() {
		// Sends an empty form to fetch the cargo categories used to fill typeCode in later
		// insurance requests.
		FormBody formBody = new FormBody.Builder()
				.build();
		business.getTInsuranceCargoData(mContext, formBody,callback);
	}

	/**
	 * // 货运险支付接口
	 * 
	 * insuranceId 保险id
	 * password 车主密码
	 *
	 * @param password
	 * @param payType
	 */
	public void insuranceTjChinaLifePay(long insuranceId, String password, String payType) {
		// The long insurance id becomes decimal text, and a null payType is sent as "".
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("userType","2")
				.add("insuranceId",String.valueOf(insuranceId))
				.add("password", password)
                .add("payType",TextUtils.isEmpty(payType)?"":payType)
				.build();
		business.insuranceTjChinaLifePay(mContext,formBody, callback);
	}

	public void removeTruckLoc() {
		// Sends an empty form; no location or id is attached here.
		FormBody formBody = new FormBody.Builder()
				.build();
		business.removeTruckLoc(mContext,formBody, callback);
	}

	public void getCheckCodeSMS(String mobileNo) {
		// The one-argument overload goes to Business.getCheckCodeSMS, while the two-argument one
		// below goes to getCheckCodeSMS4Model with the purpose code.
		FormBody formBody = new FormBody.Builder()
				.add("mobileNo",mobileNo)
				.build();
		business.getCheckCodeSMS(mContext,formBody, callback);
	}

	/** 获取验证码
	 * @param mobileNo 手机号
	 * @param model  验证码用途
	 */
	public void getCheckCodeSMS(String mobileNo, int model) {
		// model is the int purpose code converted to text, for example 3 becomes "3".
		FormBody formBody = new FormBody.Builder()
				.add("mobileNo",mobileNo)
				.add("model",String.valueOf(model))
				.build();
		business.getCheckCodeSMS4Model(mContext,formBody,callback);
	}

	/**
	 * // 注册
	 *
	 * mobileNo 用户手机号
	 * checkCode 验证码
	 * password 用户密码
	 * agentCode 邀请码
	 * referenceMobile 介绍人手机号
	 * deviceId 设备id
	 */
	public void regiest(String mobileNo, String checkCode, String password, String jpushId,
						String deviceId,String agentCode,String referenceMobile) {
		// Only deviceId is guarded against null here. Unlike login, the push registration id is
		// supplied by the caller instead of being fetched from JPush.
		FormBody formBody = new FormBody.Builder()
				.add("mobileNo",mobileNo)
				.add("checkCode", checkCode)
				.add("password", password)
				.add("deviceId",TextUtils.isEmpty(deviceId)?"":deviceId)
				.add("jpushId",jpushId)
				.add("agentCode",agentCode)
				.add("referenceMobile",referenceMobile)
				.build();
		business.regiest(mContext,formBody,callback);
	}

	/**
	 * Static and free of instance state; each call creates a new Random and appends one character
	 * per iteration. length 0 or a negative length returns an empty string.
	 */
	public static String getRandomString(int length){
		String str="abcdefghijklmnopqrstuvwxyz0123456789";
		Random random=new Random();
		StringBuffer sb=new StringBuffer();
		for(int i=0;i<length;i++){
			// The bound 36 matches the alphabet length of 26 letters plus 10 digits, so indexes
			// run from 0 to 35 and never go past the string.
			int number=random.nextInt(36);
			sb.append(str.charAt(number));
		}
		return sb.toString();
	}

    /**
     * // 上传回单照片
     * @param receiptUploadPath
     * @param orderNo
     */
    public void uploadPhotoReceipt(String receiptUploadPath, String orderNo) {
		// Sends the stored receipt path string, not image bytes, so the image must already have
		// been uploaded through one of the multipart calls.
		FormBody formBody = new FormBody.Builder()
				.add("receiptUploadPath",receiptUploadPath)
				.add("orderNo",orderNo)
				.build();
		business.uploadPhotoReceipt(mContext, formBody, callback);
	}

	public void weightBillUpload(String weightBillPath, String orderNo) {
		// Like uploadPhotoReceipt, this links an already uploaded weight-bill path to the order.
		FormBody formBody = new FormBody.Builder()
				.add("weightBillPath",weightBillPath)
				.add("orderNo",orderNo)
				.build();
		business.weightBillUpload(mContext,formBody,callback);
	}

    /**
     * // 车主登入接口
     * @param mobile 手机号
     * @param password 用户密码
     * @param checkCode 验证码
     */
    public void login(String mobile, String password, String checkCode) {

		// Collects the push registration id, device model and OS release before building the form,
		// so the server receives device details with every password login.
		String jpushId = JPushInterface.getRegistrationID(mContext);
		String model = Build.MODEL;
		String sdk = Build.VERSION.RELEASE;
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = Utils.getDeviceId(MyApplication.getInstance());
		String token = XGPushConfig.getToken(mContext);
		// The push account is bound to the mobile number before the request is sent, whatever the
		// login outcome.
		XGPushManager.bindAccount(mContext, mobile);
		// OkHttp's form builder cannot encode a null value, so each device value that can be
		// missing is replaced with an empty string first.
		if (deviceId == null) {
			deviceId = "";
		}

		if (model == null) {
			model = "";
		}
		if (sdk == null) {
			sdk = "";
		}
		if (token == null) {
			token = "";
		}

		// xgAccount repeats the mobile number that was just bound, keeping the push account and
		// the login account the same.
		FormBody formBody = new FormBody.Builder()
				.add("mobile",mobile)
				.add("password", password)
				.add("jpushId",jpushId)
				.add("deviceId",deviceId)
				.add("checkCode",checkCode)
				.add("model",model)
				.add("sdk",sdk)
				.add("xgToken",token)
				.add("xgAccount",mobile)
				.build();
		business.login(mContext, formBody, callback);
	}

    /**
     * // 免密登录
     *
     * loginToken 记录的登录token
     * userType 用户类型 2车主
     * agentCode 邀请码
     * referenceMobile 介绍人手机号
     */
    public void loginByToken(String loginToken, String agentCode, String referenceMobile,
							 String mobileNo, String password, String checkCode) {

		// Gathers the same device details as login, so token and password logins report identical
		// device fields.
		String jpushId = JPushInterface.getRegistrationID(mContext);
		String model = Build.MODEL;
		String sdk = Build.VERSION.RELEASE;
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = Utils.getDeviceId(MyApplication.getInstance());
		String token = XGPushConfig.getToken(mContext);
		XGPushManager.bindAccount(mContext, mobileNo);
		if (deviceId == null) {
			deviceId = "";
		}
		// Logs the device id resolved for this login.
		LogUtil.i("loginByToken di:",deviceId);
		if (model == null) {
			model = "";
		}
		if (sdk == null) {
			sdk = "";
		}
		if (token == null) {
			token = "";
		}
         // mobileNo feeds both xgAccount and mobileNo in the form, so it is defaulted before the
         // builder sees it.
         if (mobileNo==null)
		 {
             mobileNo="";
		 }
		// Every credential is optional, and an absent one is sent as an empty string, so the same
		// form shape is used whether a token, a password or a check code is present. mobileType is
		// fixed to "0" and userType to "2".
		FormBody formBody = new FormBody.Builder()
				.add("jpushId",jpushId)
				.add("deviceId",deviceId)
				.add("model",model)
				.add("sdk",sdk)
				.add("xgToken",token)
				.add("xgAccount",mobileNo)
				.add("loginToken",TextUtils.isEmpty(loginToken)?"":loginToken)
				.add("agentCode",TextUtils.isEmpty(agentCode)?"":agentCode)
				.add("referenceMobile",TextUtils.isEmpty(referenceMobile)?"":referenceMobile)
				.add("mobileNo",TextUtils.isEmpty(mobileNo)?"":mobileNo)
				.add("password", TextUtils.isEmpty(password)?"":password)
				.add("checkCode", TextUtils.isEmpty(checkCode)?"":checkCode)
				.add("mobileType","0")
				.add("userType","2")
				.build();
		// Writes the built body to the log before handing it to Business.
		LogUtil.i("formbody",formBody.toString());
		business.loginByToken(mContext, formBody, callback);
	}



	public void getWaybillList() {

		// Sends only the owner id from SettingsPerf.getId.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.build();

		business.getWaybillList(mContext,formBody,callback);
	}
    /**
     * // 更新车主token
     * userType 用户类型 2车主
     */
    public void updateToken() {
		// Identity is read from SettingsPerf.getId, with userType fixed to "2".
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("userType","2")
				.build();
		business.updateToken(mContext, formBody, callback);
	}

    /**
     * // 车主报价接口
     *
     * truckId 车源id
     * billId 订单id
     * fee 报价
     * bond 保证金
     * paymentPassword 支付密码
     * goodsNumber 货物数量
     */
    public void truckQuotePrice(String billId, String fee, String bond,
								String paymentPassword,double weight) {

		// The weight double is sent as goodsNumber text, for example 12.5 becomes "12.5" and 30
		// becomes "30.0". This five-argument form is the only quote overload that sends a bond and
		// goes to Business.truckQuotePrice.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("billId", billId)
				.add("fee",fee)
				.add("bond",bond)
				.add("paymentPassword",paymentPassword)
				.add("goodsNumber",String.valueOf(weight))
				.build();

		business.truckQuotePrice(mContext,formBody,callback);
	}

	public void queryCcbIndex() {
		// Sends the SettingsPerf id with userType "2".
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("userType","2")
				.build();
		business.queryCcbIndex(mContext, formBody, callback);
	}

	/**
	 * // 车主报价接口（无保证金）
	 *
	 * truckId 车源id
	 * billId 订单id
	 * fee 报价
	 */
	public void truckQuotePrice(String billId, String fee) {

		// The bond-free quote sends an empty paymentPassword and goes to truckQuotePriceNoBod
		// instead of truckQuotePrice.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("billId", billId)
				.add("fee",fee)
				.add("paymentPassword","")
				.build();

		business.truckQuotePriceNoBod(mContext,formBody,callback);
	}

	public void truckQuotePrice(String billId, String fee,double weight) {

		// Same as the two-argument overload, plus goodsNumber; for example, weight 8 is sent as
		// "8.0".
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("billId", billId)
				.add("fee",fee)
				.add("paymentPassword","")
				.add("goodsNumber",String.valueOf(weight))
				.build();

		business.truckQuotePriceNoBod(mContext,formBody,callback);
	}

	/**
	 * // 车主信息填写信息
	 *
	 * truckId 车源id
	 * name 姓名
	 * idCardNumber 身份证号
	 * plateNumber 车牌号
	 * truckType 车的类型
	 */
	public void fillTruckInfo(String name, String idCardNumber,
							  String plateNumber, int truckType) {
		// truckType is an int converted to text; the other fields are sent as given.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("name", name)
				.add("idCardNumber",idCardNumber)
				.add("plateNumber",plateNumber)
				.add("truckType",String.valueOf(truckType))
				.build();

		business.fillTruckInfo(mContext,formBody,callback);

	}

	public void querycCcbInfo() {
		// Identity comes from the user object here, while queryCcbIndex reads SettingsPerf.getId.
		FormBody formBody = new FormBody.Builder()
				.add("userId",MyApplication.getUser_2().getUsreId())
				.add("userType","2")
				.build();
		business.querycCcbInfo(mContext, formBody, callback);
	}

	// 车源认证
	public void auditTurck(File file3,File file2,File file1,File file4) {

		// The parameters arrive in the order file3, file2, file1, file4, but each file is tied to
		// a fixed field. file1 is the ID card, file2 the registration, file3 the driving licence
		// and file4 the driver photo. Swapping arguments at a call site would therefore swap those
		// images.
		MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

		// Each file contributes two parts: a text part carrying only its name under the picture
		// field, and a PNG part under file1 to file4 carrying the bytes. Text parts are created
		// with a null media type, so they carry no Content-Type header.
		MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"truckId\""),
						RequestBody.create(null, MyApplication.getUser_2().getUsreId()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"idCardPic\""),
						RequestBody.create(null, file1.getName()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"registrationPic\""),
						RequestBody.create(null, file2.getName()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"drivingLicensePic\""),
						RequestBody.create(null, file3.getName()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"driverPic\""),
						RequestBody.create(null, file4.getName()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; filename=" + file1.getName() + "; name=\"file1\""),
						RequestBody.create(MEDIA_TYPE_PNG, file1))
				.addPart(
						Headers.of("Content-Disposition", "form-data; filename=" + file2.getName() + "; name=\"file2\""),
						RequestBody.create(MEDIA_TYPE_PNG, file2))
				.addPart(
						Headers.of("Content-Disposition", "form-data; filename=" + file3.getName() + "; name=\"file3\""),
						RequestBody.create(MEDIA_TYPE_PNG, file3))
				.addPart(
						Headers.of("Content-Disposition", "form-data; filename=" + file4.getName() + "; name=\"file4\""),
						RequestBody.create(MEDIA_TYPE_PNG, file4))
				.build();
		// The multipart body goes to Business in place of a form body.
		business.auditTurck(mContext,requestBody,callback);
	}

	/**
	 * // 车源认证接口
	 */
	public void truckCommitAuditInfo(String name, String idCardNumber, String plateNumber,
									 int truckType, String truckLength,
									 String deadWeight, String sdEXPCard) {
		// truckType is the only converted value; length, dead weight and sdEXPCard are forwarded
		// as given.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("name", name)
				.add("idCardNumber",idCardNumber)
				.add("plateNumber", plateNumber)
				.add("truckType",String.valueOf(truckType))
				.add("truckLength", truckLength)
				.add("deadWeight",deadWeight)
				.add("sdEXPCard", sdEXPCard)
				.build();
		business.truckCommitAuditInfo(mContext, formBody, callback);
	}

    public void uploadPhoto(File file1, String photoType) {
		// Sends one PNG file with its name repeated in a filename text part, plus photoType. The
		// file is always labelled image/png whatever its real format.
		MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

		MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"truckId\""),
						RequestBody.create(null, MyApplication.getUser_2().getUsreId()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"photoType\""),
						RequestBody.create(null, photoType))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"filename\""),
						RequestBody.create(null, file1.getName()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; filename=" + file1.getName() + "; name=\"file1\""),
						RequestBody.create(MEDIA_TYPE_PNG, file1))
				.build();
		business.uploadPhoto(mContext,requestBody,callback);
	}

    /**
     * // 通用认证图片上传接口
     */
	public void commonuploadPhoto(File file, String uploadType) {
		// uploadType is not put into the body; it is passed to Business separately, so it can tell
		// the uploads apart without the server seeing it.
		MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

		MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"userId\""),
						RequestBody.create(null, MyApplication.getUser_2().getUsreId()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"userType\""),
						RequestBody.create(null, "2"))
				.addPart(
						Headers.of("Content-Disposition", "form-data; filename=" + file.getName() + "; name=\"file1\""),
						RequestBody.create(MEDIA_TYPE_PNG, file))
				.build();
		// Logs the file name being uploaded.
		LogUtil.i("UploadPhotoBean","UploadPhotoBean-------commonuploadPhoto："+file.getName());
		business.commonuploadPhoto(mContext, requestBody, callback,uploadType);
	}

    /**
     * // 获取我的车辆信息
     */
    public void getMyCar() {
		// Asks for the owner's vehicles with the user-object id.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.build();
		business.getMyCar(mContext,formBody,callback);
	}

    /**
     * // 根据Id获取车辆信息
     */
    public void getCarById(String carId) {
		// carId selects one vehicle under the same owner id.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("carId",carId)
				.build();
		business.getCarById(mContext,formBody,callback);
	}

	public void getcargoOrder() {
		// Result handling goes through Business.getcargoOrderToDb, with only the SettingsPerf id
		// in the body.
		FormBody formBody = new FormBody.Builder()
				.add("userId", SettingsPerf.getId(mContext))
				.build();
		business.getcargoOrderToDb(mContext, formBody, callback);
		

	}

	public void getCarColor() {
		// The same "carColor" key is sent in the body and passed as the last argument, so Business
		// can tell this call from getEnergyType, which shares the method.
		FormBody formBody = new FormBody.Builder()
				.add("desc", "carColor")
				.build();

		business.getCarColor(mContext,formBody,callback,"carColor");

	}

	public void getEnergyType() {
		// Reuses Business.getCarColor with the "energyType" key in both places.
		FormBody formBody = new FormBody.Builder()
				.add("desc","energyType")
				.build();
		business.getCarColor(mContext,formBody,callback,"energyType");
	}

	public void getcargoOrderByName(String name) {
		// Builds no request body; only the name and the callback reach Business.
		business.getcargoOrderByName(name, callback);

	}

    /**
     * // 货物类型
     */
    public void getCargoType() {
		// Sends only the user id for the cargo type list.
		FormBody formBody = new FormBody.Builder()
				.add("userId",MyApplication.getUser_2().getUsreId())
				.build();
		business.getCargoType(mContext,formBody,callback);
	}

	public void findPassword(String mobile,String checkCode,String idCardNumber,String newPassword) {
		// No user id is sent, since the account is identified by the mobile number and ID card
		// number.
		FormBody formBody = new FormBody.Builder()
				.add("checkCode",checkCode)
				.add("mobile",mobile)
				.add("idCardNumber",idCardNumber)
				.add("newPassword",newPassword)
				.build();
		business.findPassword(mContext,formBody,callback);
	}

	public void getProvince() {
		// Sends the SettingsPerf id and hands off to getProvinceToDb.
		FormBody formBody = new FormBody.Builder()
				.add("userId", SettingsPerf.getId(mContext))
				.build();
		business.getProvinceToDb(mContext, formBody, callback);
	}

    public void getCity(String id) {
		// The province id is sent in the body and also passed to Business as the first argument.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("provinceId",id)
				.build();
		business.getCityToDb(id,mContext,formBody,callback);
	}

    public void getProvinceId(String provinceName) {
		// The province name is passed to Business only; the body carries just the user id.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.build();
		business.getProvinceId(provinceName,mContext,formBody,callback);
	}

    /**
     * // 获取区列表
     */
    public void getArea(String citiesId) {
		// Like getCity, the city id goes both into the body as citiesId and directly to Business.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("citiesId",citiesId)
				.build();
		business.getAreaToDb(citiesId,mContext,formBody,callback);
	}

	public void commitTruckInfo(String origin,String destination,String loadStatus,String memo,String remainLoad) {
		// currPos, longitude and latitude are read from SettingsPerf at call time, so the truck's
		// reported position is whatever was last stored there.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", SettingsPerf.getId(mContext))
				.add("origin",origin)
				.add("destination",destination)
				.add("loadStatus",loadStatus)
				.add("memo",memo)
				.add("currPos",SettingsPerf.getAddress(mContext))
				.add("longitude",SettingsPerf.getLongitude(mContext))
				.add("latitude", SettingsPerf.getLatitude(mContext))
				.add("remainLoad",remainLoad)
				.build();
		business.commitTruckInfo(mContext,formBody,callback);
	}

	public void getNearWaybill(String consignorLongitude, String consignorLatitude, int radius, int num, String deatination, String orderType, String goodsType, long pageNum, long lines, String sequence) {
		// Several arguments are sent under different names: orderType goes out as truckType,
		// goodsType as truckLength, sequence as orderType, pageNum as page and lines as pageSize.
		// The consignor coordinates fill longitude and latitude, while the truck's own position
		// comes from SettingsPerf.
		FormBody formBody = new FormBody.Builder()
				.add("longitude", consignorLongitude)
				.add("latitude",consignorLatitude)
				.add("truckLongitude",SettingsPerf.getLongitude(mContext))
				.add("truckLatitude",SettingsPerf.getLatitude(mContext))
				.add("radius",String.valueOf(radius))
				.add("num",String.valueOf(num))
                .add("truckId",SettingsPerf.getId(mContext))
				.add("destination",deatination)
				.add("truckType",orderType)
				.add("truckLength",goodsType)
				.add("page",String.valueOf(pageNum))
				.add("pageSize",String.valueOf(lines))
				.add("orderType",sequence)
				.build();
		business.getNearWaybill(mContext,formBody,callback);
	}
	/**
	 * 车主订单集合
	 * truckId 车源id
	 * firstId 当前页第一个信息的id，第一页传0
	 * lastId 末页最后一个信息的id，第一页传0
	 * num 页条数
	 * filter 过滤器 1:prev, 2:next
	 */
	public void getWaybillOrdersByTruckId(long firstId, long lastId, int num, int filter) {
		// The int filter becomes "1" or "2", per the paging rule above.
		FormBody formBody = new FormBody.Builder()
		.add("truckId", SettingsPerf.getId(mContext))
		.add("firstId",String.valueOf(firstId))
		.add("lastId", String.valueOf(lastId))
		.add("num", String.valueOf(num))
		.add("filter", String.valueOf(filter))
		.build();
		business.getWaybillOrdersByTruckId(mContext,formBody, callback);
	}

	public void completeInformation(String factoryYear, String deadWeight, String truckLength, String vehicleLoadingTime) {
		// vehicleLoadingTime is sent under the key "cities"; the other three values are forwarded
		// as given.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.add("factoryYear",factoryYear)
				.add("deadWeight",deadWeight)
				.add("truckLength",truckLength)
				.add("cities",vehicleLoadingTime)
				.build();
		business.completeInformation(mContext,formBody,callback);
	}

	public void addFeedback(int type, String mobile, String content) {
		// The int type is converted to text; content and mobile are sent as given.
		FormBody formBody = new FormBody.Builder()
				.add("content",content)
				.add("mobile",mobile)
				.add("type",String.valueOf(type))
				.build();
		business.addFeedback(mContext,formBody, callback);
	}

	public void getQuotePriceLists(String truckId, int quoteStatus) {
		// Unlike most calls, truckId comes from the caller, so a screen can list quotes for a
		// given owner id.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",truckId)
		.add("quoteStatus",String.valueOf(quoteStatus))
		.build();
		business.getQuotePriceLists(mContext,formBody, callback);
	}

	public void getWaybillDetail(String deatailId) {
		// deatailId is sent as billId, with the owner id from SettingsPerf.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",SettingsPerf.getId(mContext))
		.add("billId",deatailId)
		.build();
		business.getWaybillDetail(mContext,formBody, callback);
	}

	public void getWaybillOrder(String orderNo) {
		// userType is fixed to "2"; no owner id is sent.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("userType","2")
		.build();
		business.getWaybillOrder(mContext,formBody, callback);
	}

	public void getUpgradeFlag() {
		// Sends an empty form.
		FormBody formBody = new FormBody.Builder()
		.build();
		business.getUpgradeFlag(mContext,formBody, callback);
	}

	public void truckCancelOrder(String orderNo) {
		// Sends the order number with the owner id from SettingsPerf.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo", orderNo)
		.add("truckId", SettingsPerf.getId(mContext))
		.build();
		business.truckCancelOrder(mContext,formBody, callback);
	}

	public void truckConfirmCancel(String orderNo) {
		// Carries the same two fields as truckCancelOrder but goes to truckConfirmCancel.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("truckId",SettingsPerf.getId(mContext))
		.build();
		business.truckConfirmCancel(mContext,formBody,callback);
	}

	public void truckConfirmLoad(String orderNo) {
		// Adds the stored city as location to the load confirmation.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("truckId",SettingsPerf.getId(mContext))
		.add("location",SettingsPerf.getCity(mContext))
		.build();
		business.truckConfirmLoad(mContext,formBody, callback);
	}

	public void truckConfirmLoadV2(String orderNo, String fee, String goodsNumber, String weightBillPath) {
		// A null weightBillPath is sent as "", so the form builder never receives null. fee and
		// goodsNumber stay caller strings.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("truckId",SettingsPerf.getId(mContext))
		.add("location",SettingsPerf.getCity(mContext))
		.add("fee",fee)
		.add("goodsNumber",goodsNumber)
		.add("weightBillPath", weightBillPath == null ? "" : weightBillPath)
		.build();
		business.truckConfirmLoadV2(mContext,formBody,callback);
	}

	public void truckConfirmArrived(String orderNo, String imagestr, int confirmType, String driverName,
									String mPlateNumber, String startPos, String endPos, String province1, String province2,
									double latitude, double longitude, String receiptPath) {

		// 需要上报定位时，结束运单的位置采集
		if (Constants.IS_POST_POSI) {
			// Runs only when Constants.IS_POST_POSI is set; this branch ends location collection
			// for the order before the arrival is posted.
			ShippingNoteInfo info = new ShippingNoteInfo();
			info.setShippingNoteNumber(orderNo);
			// The serial number sent to the location library is fixed at "0000".
			info.setSerialNumber("0000");//流水号

			info.setStartCountrySubdivisionCode(province1);
			info.setEndCountrySubdivisionCode(province2);

			info.setDriverName(driverName);//司机姓名
			info.setVehicleNumber(mPlateNumber);//车辆编号

			// The start point comes from the arguments, so the pickup coordinates must be passed
			// in by the caller.
			info.setStartLatitude(latitude);//提货纬度
			info.setStartLongitude(longitude);//提货经度

			// The end point is the truck's last stored position at the moment arrival is
			// confirmed.
			String endLatitudeString = SettingsPerf.getLatitude(mContext); //送货纬度
			String endLongitudeString = SettingsPerf.getLongitude(mContext);//送货经度
			double endLatitude = 0;
			double endLongitude = 0;
			// When no latitude is stored, both end coordinates stay 0 instead of being parsed.
			if (!TextUtils.isEmpty(endLatitudeString)) {
				endLatitude = Double.parseDouble(endLatitudeString);
				endLongitude = Double.parseDouble(endLongitudeString);
			}
			info.setEndLongitude(endLongitude);
			info.setEndLatitude(endLatitude);

			info.setStartLocationText(startPos);//提货详细地址
			info.setEndLocationText(endPos);//送货详细地址

			// Clears the shipping note number kept on the application and resets its serial to
			// "0000" before stopping the library.
			MyApplication.getInstance().setShippingNoteNumber("");
			MyApplication.getInstance().setSerialNumber("0000");

			// The library takes an array, so the single note is wrapped in a one-element array.
			ShippingNoteInfo shippingNoteInfo[] = {info};
			// The listener only logs success or failure. The form below is built and sent straight
			// away without waiting for either result.
			LocationOpenApi.stop(mContext,
					mPlateNumber, //车牌号
					driverName,//司机姓名
					"",
					shippingNoteInfo,
					new OnResultListener() {
						@Override
						public void onFailure(String s, String s1) {
							LogUtil.i("maint", "LocationOpenApi.stop onFailure---"+ s + ":::" + s1);
						}
						@Override
						public void onSuccess(List<ShippingNoteInfo> list) {
							LogUtil.i("maint", "LocationOpenApi.stop onSuccess---");
						}
					});
		}

		// The arrival is posted in every case, with or without the location branch. A null
		// receiptPath is sent as "".
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("truckId",SettingsPerf.getId(mContext))
		.add("location",SettingsPerf.getCity(mContext))
		.add("confirmType",String.valueOf(confirmType))
		.add("receiptPath", receiptPath == null ? "" : receiptPath)
		.build();
		business.truckConfirmArrived(mContext,formBody,callback);
	}
	
	/**
	 * 确认收款 orderNo 订单号 paymentPassword 车主密码 confirmType 状态
	 * location 市级 truckId 车主id
	 */
	public void truckReceivables(String orderNo, String paymentPassword, int confirmType, int payType) {
		// Both int values are converted to text, for example confirmType 1 becomes "1". The stored
		// city is sent as location.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("paymentPassword",paymentPassword)
		.add("truckId",SettingsPerf.getId(mContext))
		.add("location",SettingsPerf.getCity(mContext))
		.add("confirmType",String.valueOf(confirmType))
		.add("payType",String.valueOf(payType))
		.build();
		business.truckReceivables(mContext,formBody,callback);
	}

    /**
     * // 车主确认完成接口
     * 
     * orderNo 订单号
     * truckId 车主id
     * location 市级
     */
    public void truckConfirmOrder(String orderNo) {
		// Sends the order number, the owner id and the stored city.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("truckId",SettingsPerf.getId(mContext))
		.add("location",SettingsPerf.getCity(mContext))
		.build();
		business.truckConfirmOrder(mContext,formBody,callback);
	}

    /**
     * // 车主评价接口
     * 
     * orderNo 订单号
     * truckId 车主id
     * rank 车主评分
     * comment 车主评论
     */
    public void truckRank(int rank, String orderNo, String comment) {
		// The int rank becomes text, for example 5 becomes "5"; comment is sent as given.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("rank",String.valueOf(rank))
		.add("comment",comment)
		.add("truckId", SettingsPerf.getId(mContext))
		.build();
		business.truckRank(mContext,formBody,callback);
	}

    /**
     * // 修改密码
     * 
     * truckId 车主id
     * mobile 手机号码
     * oldPassword 旧密码
     * newPassword 新密码
     */
    public void modifyPassword(String truckId, String oldPassword, String newPassword,String chechCode) {
		// truckId comes from the caller, but mobile is always the logged-in user's number from the
		// user object.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",truckId)
		.add("checkCode", chechCode)
		.add("mobile", MyApplication.getUser_2().getMobileNo())
		.add("oldPassword",oldPassword)
		.add("newPassword",newPassword)
		.build();
		business.modifyPassword(mContext,formBody,callback);
	}

    /**
     * // 获取交易车主朋友圈
     * 
     * truckId 车主id
     */
    public void getConsignorFriends(String truckId) {
		// The owner id is supplied by the caller.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",truckId)
		.build();
		business.getConsignorFriends(mContext, formBody, callback);
	}

    /**
     * // 获取我的钱包信息
     * 
     * truckId 车主id
     */
    public void getWalletInfo(String truckId) {
		// The owner id is supplied by the caller.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",truckId)
		.build();
		business.getWalletInfo(mContext,formBody, callback);
	}
	// money 支付金额
	// userId
	// rechargeType 充值类型
	public void llzfInfoCode(String money, int rechargeType) {
		// rechargeType is converted to text, and the money string is forwarded unchanged.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("money",money)
				.add("userType","2")
				.add("rechargeType",String.valueOf(rechargeType))
				.build();
		business.llzfInfoCode(mContext,formBody, callback);
	}

	// money 支付金额
	// userId
	// balanceId 余额id
	public void weixinInfoCode(String money, int rechargeType) {

		// Always sends an empty balanceId alongside the amount and recharge type.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("money", money)
				.add("balanceId","")
				.add("userType","2")
				.add("rechargeType",String.valueOf(rechargeType))
				.build();


		business.weixinInfoCode(mContext,formBody, callback);
	}

    /**
     * 获取银行列表
     */
    public void getLlzfBanks(String user_id) {
		// The user id comes from the argument rather than from stored state.
		FormBody formBody = new FormBody.Builder()
				.add("userId",user_id)
		.build();
		business.getLlzfBanks(mContext,formBody, callback);
	}

    /**
     * // 车主快捷支付签约(获取短信验证码)
     *
     * userType 用户类型 2车主
     * cardNo 银行卡no
     * bankName 银行卡类型
     * mobile 手机号码
     * realName 真名
     * idCard 身份证
     */
    public void ccbsign(String bankName, String userName, String identityCode,
						String mobileNo, String bankCardNo) {
		// Arguments are renamed on the way out: bankCardNo becomes cardNo, mobileNo becomes
		// mobile, userName becomes realName and identityCode becomes idCard.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("userType","2")
				.add("cardNo",bankCardNo)
				.add("bankName",bankName)
				.add("mobile",mobileNo)
				.add("realName",userName)
				.add("idCard",identityCode)
				.build();

		business.ccbsign(mContext, formBody, callback);
	}

    /**
     * // 绑定银行卡
     * 
     * truckId 车主id
     * province 银行开户省
     * city 银行开户市
     * bankName 开户银行
     * account 银行账号
     * bankOfDeposit 开户支行
     * mobile 联系电话
     * checkCode 验证码
     */
    public void bindBankAccount(String bankName, String province, String city, String account,
								String bankOfDeposit, String mobile, String checkCode) {
		// The owner id is read from SettingsPerf.getId; every bank field is sent as given.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("province",province)
				.add("city",city)
				.add("bankName",bankName)
				.add("account",account)
				.add("bankOfDeposit",bankOfDeposit)
				.add("mobile",mobile)
				.add("checkCode",checkCode)
				.build();
		business.bindBankAccount(mContext,formBody,callback);
	}

    /**
     * // 修改支付密码
     * 
     * truckId 车主id
     * mobile 手机号码
     * oldPassword 旧密码
     * newPassword 新密码
     */
    public void modifyPaymentPassword(String truckId, String oldPassword,
									  String newPassword, String checkCode) {
		// The body's truckId comes from SettingsPerf.getId and mobile from the user object; the
		// old and new passwords and the check code come from the caller.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", SettingsPerf.getId(mContext))
				.add("checkCode", checkCode)
				.add("mobile", MyApplication.getUser_2().getMobileNo())
				.add("oldPassword", oldPassword)
				.add("newPassword", newPassword)
				.build();
		business.modifyPaymentPassword(mContext, formBody, callback);
	}

    /**
     * // 计算货物保险金额-人保
     * 
     * userId 用户id
     * insuredAmount 投保金额
     * arrivedDate 到达日期
     */
    public void insurancePICCGoodPrice(GoodsInsurance insurance) {
		// insuredAmount and arrivedDate are sent as the bean returns them, with userType fixed to
		// "2".
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("typeCode",insurance.getTypeCode())
				.add("userType","2")
				.add("insuredAmount",insurance.getInsuredAmount())
				.add("arrivedDate",insurance.getArrivedDate())
				.build();

		business.insurancePICCGoodPrice(mContext,formBody,callback);
	}

    /**
     * // 货运险更新
     * 
     * userId 用户id
     * insuranceId 货运险id
     * userType 登入用户类型
     */
    public void insurancePICCGoodUpdate(String id,GoodsInsurance insurance) {
		// The id argument is sent as insuranceId; the other values are copied from the bean's
		// getters.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("insuranceId",id)
				.add("userType","2")
				.add("goodsName", insurance.getGoodsName())
				.add("weigthOrCount",insurance.getWeigthOrCount())
				.add("packQty",insurance.getPackQty())
				.add("registerNo",insurance.getRegisterNo())
				.add("departureDate",insurance.getDepartureDate())
				.add("recognizeeName",insurance.getRecognizeeName())
				.add("cardNo", insurance.getCardNo())
				.add("recognizeePhone", insurance.getRecognizeePhone())
				.build();

		business.insurancePICCGoodUpdate(mContext,formBody,callback);
	}

    /**
     * 计算货物保险金额-国寿
     * 
     * userId 用户id insuredAmount 投保金额
     * 
     * @param insurance
     */
    public void insuranceChinaLifeGoodPrice(GoodsInsurance insurance) {
		// Sends only the type code and insured amount, with no dates, unlike the PICC price call.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("typeCode",insurance.getTypeCode())
				.add("userType","2")
				.add("insuredAmount",insurance.getInsuredAmount())
				.build();

		business.insuranceChinaLifeGoodPrice(mContext,formBody,callback);
	}


	// userId 用户编号
	// userType 用户类型
	// peopleNum 乘坐人数
	// remnantInsuredAmount 意外残废投保额
	// hospitalInsuredAmount 住院津贴投保额
	public void insuranceCCGOwerPrice(int userType ,int num, int remnantInsuredAmount, int hospitalInsuredAmount) {
		// Unlike most calls, userType comes from the argument. The three ints are converted to
		// text, for example num 2 becomes peopleNum=2.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("userType",String.valueOf(userType))
				.add("peopleNum",String.valueOf(num))
				.add("remnantInsuredAmount",String.valueOf(remnantInsuredAmount))
				.add("hospitalInsuredAmount",String.valueOf(hospitalInsuredAmount))
				.build();
		business.insuranceCCGOwerPrice(mContext,formBody,callback);
	}

	public void insuranceCCGOwerPriceComit(OwnerInsuranceBean bean) {
		// Mixes raw parts for truckId, the licence file name and the licence PNG with
		// addFormDataPart text fields. bean.license must be a non-null File, because both its name
		// and its bytes are read.
		MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

		MultipartBody formBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"truckId\""),
						RequestBody.create(null, MyApplication.getUser_2().getUsreId()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; name=\"filename\""),
						RequestBody.create(null, bean.license.getName()))
				.addPart(
						Headers.of("Content-Disposition", "form-data; filename=" + bean.license.getName() + "; name=\"file1\""),
						RequestBody.create(MEDIA_TYPE_PNG, bean.license))
				.addFormDataPart("userId", SettingsPerf.getId(mContext)) //用户编号
				.addFormDataPart("userType",String.valueOf(bean.userType)) // 用户类型
				.addFormDataPart("peopleNum",String.valueOf(bean.peopleNum)) //乘坐人数
				.addFormDataPart("departureDate", bean.departureDate) // 出发日期
				.addFormDataPart("remnantInsuredAmount",String.valueOf(bean.remnantInsuredAmount))//意外残废投保额
				.addFormDataPart("hospitalInsuredAmount",String.valueOf(bean.hospitalInsuredAmount)) // 住院津贴投保额
				.addFormDataPart("recognizeeName",bean.recognizeeName) //姓名
				.addFormDataPart("recognizeePhone",bean.recognizeePhone) //手机号码
				.addFormDataPart("cardNo",bean.cardNo) //身份证号
				.addFormDataPart("points",String.valueOf(bean.points))
				.build();
		business.insuranceCCGOwerPriceComit(mContext,formBody,callback);
	}

    /**
     * // 计算货物保险金额-大地
     * 
     * userId 用户id
     * typeCode 货物类型
     * insuredAmount 投保金额
     * recognizeeName 被保险人
     * recognizeePhone 被保险人手机号
     * packQty 货物件数
     * goodsName 货物名称
     * fromLoc 起始地点
     * toLoc 目的地
     * departureDate 开始时间
     * weigthOrCount 重量或体积
     * transport 运输工具
     * fromCode 起始编码
     * viaCode 经过编码
     * toCode 目的地编码
     * identifyType 被保险人证件类型
     * truckName 被保险人姓名
     * truckPhone 被保险人手机
     * truckIDNo 被保险人证件编号
     * isGift 是否赠送意外险
     * arrivedDate 到达日期
     */
    public void insuranceChinaContGoodPrice(GoodsInsurance insurance) {
		// Maps the bean to this endpoint's names: getWaybill is sent as cargoNo, and the location
		// ids as fromCode, viaCode and toCode. isGift becomes "true" or "false".
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("typeCode",insurance.getTypeCode())
				.add("userType","2")
				.add("insuredAmount",insurance.getInsuredAmount())
				.add("recognizeeName", insurance.getRecognizeeName())
				.add("recognizeePhone",insurance.getRecognizeePhone())
				.add("packQty", insurance.getPackQty())
				.add("goodsName",insurance.getGoodsName())
				.add("fromLoc", insurance.getFromLoc())
				.add("toLoc",insurance.getToLoc())
				.add("departureDate",insurance.getDepartureDate())
				.add("weigthOrCount", insurance.getWeigthOrCount())
				.add("registerNo",insurance.getRegisterNo())
				.add("cardNo",insurance.getCardNo())
				.add("transport", insurance.getTransport())
				.add("cargoNo", insurance.getWaybill())
				.add("viaLoc", insurance.getViaLoc())
				.add("fromCode", insurance.getFromLocId())
				.add("viaCode", insurance.getViaLocId())
				.add("toCode",insurance.getToLocId())
				.add("identifyType", insurance.getIdentifyType())
				.add("truckName", insurance.getTruckName())
				.add("truckPhone", insurance.getTruckPhone())
				.add("truckIDNo", insurance.getTruckIDNo())
				.add("isGift", String.valueOf(insurance.isGift()))
				.add("arrivedDate",insurance.getArrivedDate())
				.build();
		business.insuranceChinaContGoodPrice(mContext,formBody,callback);
	}

    /**
     * // 计算人保险金额-阳光
     * 
     * userId 用户id
     * typeCode 货物类型
     * insuredAmount 投保金额
     */
    public void personalInsuranceLifePrice(PersonalInsurance insurance) {
		// personsCount is turned into text by concatenation, for example 3 becomes "3".
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("typeCode",insurance.getTypeCode())
				.add("userType","2")
				.add("insuredAmount",insurance.getInsuredAmount())
				.add("days",insurance.getDays())
				.add("personsCount",""+insurance.getPersonsCount())
				.build();

		business.personalInsuranceLifePrice(mContext,formBody,callback);
	}

    /**
     * // 提交货物信息-人保
     * 
     * userId 用户id
     * userType 用户类型
     * insuredAmount 投保金额
     * recognizeeName 被保险人
     * recognizeePhone 被保险人手机号
     * packQty 货物件数
     * goodsName 货物名称
     * fromLoc 起始地点
     * toLoc 目的地
     * departureDate 开始时间
     * weigthOrCount 重量或体积
     * registerNo 车牌号
     * cardNo 卡片编号
     * transport 运输工具
     */
    public void insurancePICCGoodCommit(GoodsInsurance insurance) {
		// userType is taken from the bean instead of being fixed to "2". The discount flag, points
		// and price are each converted with String.valueOf.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("typeCode",insurance.getTypeCode())
				.add("userType",insurance.getUserType())
				.add("insuredAmount",insurance.getInsuredAmount())
				.add("recognizeeName",insurance.getRecognizeeName())
				.add("recognizeePhone",insurance.getRecognizeePhone())
				.add("packQty",insurance.getPackQty())
				.add("goodsName",insurance.getGoodsName())
				.add("fromLoc",insurance.getFromLoc())
				.add("toLoc",insurance.getToLoc())
				.add("departureDate",insurance.getDepartureDate())
				.add("weigthOrCount",insurance.getWeigthOrCount())
				.add("registerNo",insurance.getRegisterNo())
				.add("cardNo",insurance.getCardNo())
				.add("transport",insurance.getTransport())

				.add("isDiscount",String.valueOf(insurance.isDiscount())) //是否使用优惠券
				.add("discountPoints", String.valueOf(insurance.getDiscountPoints()))
				.add("discountPrice", String.valueOf(insurance.getDiscountPrice()))
				.add("truckName",insurance.getTruckName())
				.add("truckPhone",insurance.getTruckPhone())
				.add("truckIDNo",insurance.getTruckIDNo())
				.add("isGift", String.valueOf(insurance.isGift())) //是否赠送意外险
				.add("arrivedDate",insurance.getArrivedDate())
				.build();

		business.insurancePICCGoodCommit(mContext,formBody,callback);
	}

    /**
     * // 提交货物信息-国寿
     * 
     * userId 用户id
     * userType 用户类型
     * insuredAmount 投保金额
     * recognizeeName 被保险人
     * recognizeePhone 被保险人手机号
     * packQty 货物件数
     * goodsName 货物名称
     * fromLoc 起始地点
     * toLoc 目的地
     * departureDate 开始时间
     * weigthOrCount 重量或体积
     * registerNo 车牌号
     * cardNo 卡片编号
     * transport 运输工具
     */
    public void insuranceChinaLifeGoodCommit(GoodsInsurance insurance) {
		// getBrandModel is sent as truckType and getNuclearLoadWeight as truckWeight, alongside
		// the shared cargo fields and discount fields.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("typeCode",insurance.getTypeCode())
				.add("userType",insurance.getUserType())
				.add("insuredAmount",insurance.getInsuredAmount())
				.add("recognizeeName",insurance.getRecognizeeName())
				.add("recognizeePhone",insurance.getRecognizeePhone())
				.add("packQty",insurance.getPackQty())
				.add("goodsName",insurance.getGoodsName())
				.add("fromLoc",insurance.getFromLoc())
				.add("toLoc",insurance.getToLoc())
				.add("departureDate",insurance.getDepartureDate())
				.add("weigthOrCount",insurance.getWeigthOrCount())
				.add("registerNo",insurance.getRegisterNo())
				.add("cardNo",insurance.getCardNo())
				.add("transport",insurance.getTransport())

				.add("isDiscount",String.valueOf(insurance.isDiscount())) //是否使用优惠券
				.add("discountPoints", String.valueOf(insurance.getDiscountPoints()))
				.add("discountPrice", String.valueOf(insurance.getDiscountPrice()))
				.add("truckType",insurance.getBrandModel())
				.add("truckWeight",insurance.getNuclearLoadWeight())
				.add("cargoNo",insurance.getWaybill())
				.build();
		business.insuranceChinaLifeGoodCommit(mContext,formBody,callback);
	}

    /**
     * // 货物信息提交-大地
     * 
     * userId 用户id
     * userType 用户类型
     * isDiscount 是否使用优惠券
     * insuranceId 保险id
     */
    public void insuranceChinaContGoodCommit(GoodsInsurance insurance) {
		// Submits only the discount choice and the insurance id returned by getTydp, so this step
		// refers to a record created earlier.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("userType",insurance.getUserType())
				.add("isDiscount",String.valueOf(insurance.isDiscount())) //是否使用优惠券
				.add("insuranceId",insurance.getTydp())
				.build();

		business.insuranceChinaContGoodCommit(mContext,formBody,callback);
	}

    /**
     * // 提交人保险信息-阳光
     * 
     * userId 用户id
     * typeCode 保险类型
     * insuredAmount 保护金额
     * days 保险天数
     * departureDate 开始时间
     */
    public void personalInsuranceLifeCommit(PersonalInsurance insurance) {
		// The ID card is sent under cardNo, and personsCount is built by concatenation.
		FormBody formBody = new FormBody.Builder()
				.add("userId",SettingsPerf.getId(mContext))
				.add("typeCode",insurance.getTypeCode())
				.add("userType",insurance.getUserType())
				.add("days",insurance.getDays())
				.add("insuredAmount",insurance.getInsuredAmount())
				.add("recognizeeName",insurance.getRecognizeeName())
				.add("recognizeePhone",insurance.getRecognizeePhone())
				.add("departureDate",insurance.getDepartureDate())
				.add("endDate",insurance.getEndDate())
				.add("isDiscount",String.valueOf(insurance.isDiscount())) //是否使用优惠券
				.add("discountPoints", String.valueOf(insurance.getDiscountPoints()))
				.add("discountPrice", String.valueOf(insurance.getDiscountPrice()))

				.add("cardNo", insurance.getIdCard())
				.add("personsCount",""+insurance.getPersonsCount())
				.add("fromLoc",insurance.getFromLoc())
				.add("toLoc",insurance.getToLoc())

				.add("registerNo", insurance.getRegisterNo())

				.build();
		business.personalInsuranceLifeCommit(mContext,formBody,callback);
	}

	/**
	 * // 货运险支付接口-人保
	 *
	 * insuranceId 保险id
	 * password 车主密码
	 *
	 * @param password
	 * @param payType
	 */
	public void insurancePICCGoodPay(long insuranceId, String password, String payType) {
		// A null or empty payType is sent as "".
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("insuranceId",String.valueOf(insuranceId))
		.add("password",password)
		.add("payType",TextUtils.isEmpty(payType)?"":payType)
		.build();
		business.insurancePICCGoodPay(mContext,formBody,callback);
	}

    /**
     * // 货运险支付接口-国寿
     * 
     * insuranceId 保险id
     * password 车主密码
     */
    public void insuranceChinaLifeGoodPay(long insuranceId, String password) {
		// Unlike the other insurance payments, this one sends no payType.
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("insuranceId",String.valueOf(insuranceId))
		.add("password",password)
		.build();
		business.insuranceChinaLifeGoodPay(mContext,formBody,callback);
	}

	/**
	 *  货运险支付接口-大地
	 */
	public void insuranceChinaContGoodPay(long insuranceId, String password, String payType) {
		// Same shape as insurancePICCGoodPay, with a null payType sent as "".
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("insuranceId",String.valueOf(insuranceId))
		.add("password",password)
		.add("payType",TextUtils.isEmpty(payType)?"":payType)
		.build();
		business.insuranceChinaContGoodPay(mContext,formBody,callback);
	}

    /**
     * // 人保险支付-阳光
     * 
     * insuranceId 保险id
     * password 车主密码
     */
    public void personalInsuranceLifePay(long insuranceId, String password, String payType) {
		// Same payment shape, routed to personalInsuranceLifePay.
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("insuranceId",String.valueOf(insuranceId))
		.add("password",password)
		.add("payType",TextUtils.isEmpty(payType)?"":payType)
		.build();
		business.personalInsuranceLifePay(mContext,formBody,callback);
	}

    /**
     * // 保险支付接口
     * userId 用户ID
     * userType 用户类型：2-车主
     * insuranceId 保险id
     * password 支付密码
     */
    public void insuranceOwerPay(long insuranceId, String password, String payType) {
		// Same payment shape, routed to insuranceOwerPay.
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("insuranceId",String.valueOf(insuranceId))
		.add("password",password)
		.add("payType",TextUtils.isEmpty(payType)?"":payType)
		.build();
		business.insuranceOwerPay(mContext,formBody,callback);
	}

    /**
     * // 保险列表
     * 
     * userId 用户Id
     * userType 用户类型
     * status 保险状态
     */
    public void getInsuranceList(String status) {
		// The status string is forwarded unchanged to filter the list.
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("status",status)
		.build();
		business.getInsuranceList(mContext,formBody,callback);
	}

    /**
     * // 车主添加交易保证金接口
     * 
     * truckId 车源id
     * orderNo 订单号
     * bond 保证金(元)
     */
    public void paymentBond(OrderSummary ordersummary,
							String truckPaymentPassword) {
		// The order number and bond are read from the OrderSummary, with the bond converted by
		// String.valueOf.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",SettingsPerf.getId(mContext))
		.add("paymentPassword",truckPaymentPassword)
		.add("orderNo",ordersummary.getOrderNo())
		.add("bond",String.valueOf(ordersummary.getTruckBond()))
		.build();
		business.paymentBond(mContext,formBody,callback);
	}

	public void payGoodsBond(String orderNo, String payPassword, String payType) {
		// Logs the pay type before sending the request.
		LogUtil.i(getClass().getSimpleName(), "-----payGoodsBond---payType:"+payType);
		// This endpoint takes the password under payPassword, not paymentPassword, and sends no
		// owner id.
		FormBody formBody = new FormBody.Builder()
		.add("orderNo",orderNo)
		.add("payPassword",payPassword)
		.add("payType",payType)
		.build();
		business.payGoodsBond(mContext,formBody,callback);

	}

    /**
     * // 保险撤单
     * 
     * userId 用户id
     * userType 用户类型
     * insuranceId 保险id
     */
    public void cancelInsurance(long insuranceId) {
		// The long id becomes decimal text.
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("insuranceId",String.valueOf(insuranceId))
		.build();
		business.cancelInsurance(mContext,formBody,callback);
	}

    /**
     * // 获取账单信息
     * 
     * userId 用户Id
     * filter 过滤器 1:prev, 2:next
     */
    public void userAccountBook(long firstId, long lastId, long num, String filter) {
		// Same ledger paging fields as userPointsBook, with the id from SettingsPerf.getId.
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("firstId",String.valueOf(firstId))
		.add("lastId",String.valueOf(lastId))
		.add("num",String.valueOf(num))
		.add("filter",filter)
		.build();
		business.userAccountBook(mContext,formBody,callback);
	}

    /**
     * // 获取未读消息数目
     * 
     * truckId 车主id
     */
    public void getUserMsgCount() {
		// Sends only the owner id.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",SettingsPerf.getId(mContext))
		.build();
		business.getUserMsgCount(mContext,formBody,callback);
	}

    /**
     * // 获取合同
     * 
     * truckId 车主id
     * orderNo 订单no
     */
    public void getContract(String orderNo) {
		// Sends the owner id and the order number.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",SettingsPerf.getId(mContext))
		.add("orderNo",orderNo)
		.build();
		business.getContract(mContext,formBody,callback);
	}

    /**
     * // 获取保险pdf
     * 
     * policyNo 保单号
     */
    public void downPolicyPath(String policyNo, String policyPath) {
		// No body is built; the policy number and the path go straight to Business.
		business.downPolicyPath(mContext, policyNo, callback, policyPath);
	}

    /**
     * // 上报异常信息
     * 
     * exceptionInfo 异常信息 mobileInfo 手机信息
     */
    public void reportBug(String objectMapping, String mobileInfo) {
		// objectMapping is sent as exceptionInfo.
		FormBody formBody = new FormBody.Builder()
		.add("exceptionInfo",objectMapping)
		.add("mobileInfo",mobileInfo)
		.build();
		business.reportBug(mContext,formBody,callback);
	}

    /**
     * // 找回支付密码
     * 
     * truckId 车主id
     * checkCode 验证码
     * mobile 手机号码
     * idCardNumber 身份证号码
     * newPassword 新密码
     */
    public void findPaymentPassword(String truckId, String idCardNumber, String password,
									String checkCode) {
		// The password argument is sent as newPassword, and mobile is always the logged-in user's
		// number.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",	truckId)
		.add("checkCode",checkCode)
		.add("mobile",MyApplication.getUser_2().getMobileNo())
		.add("idCardNumber",idCardNumber)
		.add("newPassword",password)
		.build();
		business.findPaymentPassword(mContext,formBody,callback);
	}

    /**
     * // 获取保险详情
     * 
     * insuranceId 保险id
     * userId 用户id
     * userType 用户类型
     */
    public void insuranceDetail(long insuranceId) {
		// Identity comes from the user object, with userType "2".
		FormBody formBody = new FormBody.Builder()
		.add("insuranceId",String.valueOf(insuranceId))
		.add("userId",MyApplication.getUser_2().getUsreId())
		.add("userType","2")
		.build();
		business.insuranceDetail(mContext,formBody,callback);
	}

    /**
     * // 获取阳光保险详情
     * 
     * insuranceId 保险id
     * userId 用户id
     * userType 用户类型
     */
    public void personalInsuranceLifeDetail(long insuranceId) {
		// Has the same fields as insuranceDetail but goes to personalInsuranceLifeDetail.
		FormBody formBody = new FormBody.Builder()
		.add("insuranceId",String.valueOf(insuranceId))
		.add("userId",MyApplication.getUser_2().getUsreId())
		.add("userType","2")
		.build();
		business.personalInsuranceLifeDetail(mContext,formBody,callback);
	}

    /**
     * // 撤销人保保险
     * 
     * insuranceId 保险id userId 用户id userType 用户类型
     */
    public void canclePiccInsurance(String insuranceId) {
		// The insurance id is sent under the key "id". String.valueOf leaves a String unchanged
		// but turns null into the text "null".
		FormBody formBody = new FormBody.Builder()
		.add("id",String.valueOf(insuranceId))
		.add("userId",MyApplication.getUser_2().getUsreId())
		.add("userType","2")
		.build();
		business.canclePiccInsurance(mContext,formBody,callback);
	}

    /**
     * // 撤销大地保险
     * 
     * insuranceId 保险id userId 用户id userType 用户类型
     */
    public void cancleContInsurance(String insuranceId) {
		// Same shape as canclePiccInsurance, routed to cancleContInsurance.
		FormBody formBody = new FormBody.Builder()
		.add("id",String.valueOf(insuranceId))
		.add("userId",MyApplication.getUser_2().getUsreId())
		.add("userType","2")
		.build();
		business.cancleContInsurance(mContext,formBody,callback);
	}

    /**
     * // 订单支付接口
     * 
     * truckId 车源id
     * orderNo 订单号
     * paymentPassword 支付密码
     */
    public void payThirdMallOrder(String paymentPassword, String orderNo, double discount, long points) {
		// This is the version without invoice fields; payThirdMallOrder2 adds the Bill fields and
		// payType.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",SettingsPerf.getId(mContext))
		.add("paymentPassword", paymentPassword)
		.add("orderNo", orderNo)
		.add("discount",String.valueOf(discount))
		.add("points",String.valueOf(points))
		.build();

		business.payThirdMallOrder(mContext, formBody, callback);
	}

    /**
     * // 第三方商家评论
     * 
     * truckId 车源id
     * orderNo 订单号
     * rank1 服务态度
     * rank2 送货速度
     * rank3 商品质量
     * comment 评论
     */
    public void commentThirdMall(String orderNo, float rank1, float rank2,
								 float rank3, String comment) {
		// Ratings become float text, for example 4.5f becomes "4.5" and 5f becomes "5.0".
		FormBody formBody = new FormBody.Builder()
		.add("truckId",SettingsPerf.getId(mContext))
		.add("orderNo",orderNo)
		.add("rank1",String.valueOf(rank1))
		.add("rank2",String.valueOf(rank2))
		.add("rank3",String.valueOf(rank3))
		.add("comment",comment)
		.build();
		business.commentThirdMall(mContext,formBody,callback);
	}

    /**
     * // 查看第三方商家评论
     * 
     * truckId 车源id
     * storeId 商家id
     * firstId 当前页第一个信息的id，第一页传0
     * lastId 末页最后一个信息的id，第一页传0
     * num 页条数
     */
    public void getThirdMallComments(long firstId, long lastId, int num, long storeId) {
		// Pages through one store's comments; there is no filter field, unlike the other paged
		// calls.
		FormBody formBody = new FormBody.Builder()
		.add("truckId",SettingsPerf.getId(mContext))
		.add("num",String.valueOf(num))
		.add("storeId",String.valueOf(storeId))
		.add("firstId",String.valueOf(firstId))
		.add("lastId",String.valueOf(lastId))
		.build();
		business.getThirdMallComments(mContext,formBody,callback);
	}

    /**
	 * // 获取APK最新版本信息
	 */
	public void getApkUpdateInfo() {
		// 获取当前内部版本号
		int versionCode = 0;
		// If the package lookup fails, versionCode stays 0 and the request is still sent.
		try {
			versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		System.out.println("versionCode " + versionCode);

		// The version code is turned into text by concatenation, for example 57 becomes "57".
		FormBody formBody = new FormBody.Builder()
		.add("appKey", "YOUR_APP_KEY")
		.add("versionCode", ""+versionCode)
		.build();

		business.getApkUpdateInfo(mContext,formBody,callback);
	}

    /**
     * // 根据id获取余额详情
     * 
     * userId 用户Id
     * userType 用户类型
     * balanceId 余额记录id
     */
    public void getBalanceDetail(long balanceId) {
		// The long balance id becomes decimal text.
		FormBody formBody = new FormBody.Builder()
		.add("userId",MyApplication.getUser_2().getUsreId())
		.add("userType", "2")
		.add("balanceId", String.valueOf(balanceId))
		.build();
		business.getBalanceDetail(mContext,formBody,callback);
	}

    /**
     * // 获取闪付省列表
     * 
     * userId 用户id
     */
    public void getCiccProvince() {
		// Sends only the user id.
		FormBody formBody = new FormBody.Builder()
		.add("userId",MyApplication.getUser_2().getUsreId())
		.build();
		business.getCiccProvince(mContext,formBody,callback);
	}

    /**
     * // 获取闪付市列表
     * 
     * userId 用户id
     * provinceId 省份Id
     */
    public void getCiccCity(String id) {
		// The province id is placed in the body and also passed to Business.
		FormBody formBody = new FormBody.Builder()
		.add("userId", MyApplication.getUser_2().getUsreId())
		.add("provinceId",id)
		.build();
		business.getCiccCity(id,mContext,formBody,callback);
	}

    /**
     * // 获取闪付区列表
     * 
     * userId 用户id
     * citiesId 市Id
     */
    public void getCiccArea(String id) {
		// The city id is sent as citiesId and also passed to Business.
		FormBody formBody = new FormBody.Builder()
		.add("userId",MyApplication.getUser_2().getUsreId())
		.add("citiesId",id)
		.build();
		business.getCiccArea(id,mContext,formBody,callback);
	}



    /**
     * // 获取微信支付码
     *
     * action 动作 jsonargs 参数
     */
    public void weixinPayCode(String orderNo, String money) {
		// The order number is sent under "action" and the amount under "jsonargs".
		FormBody formBody = new FormBody.Builder()
				.add("action",orderNo)
				.add("jsonargs",money)
				.build();
		business.weixinPayCode(mContext,formBody,callback);
	}

	/**
	 * 扫码支付
	 * @param payType 支付方式
	 * @param weixinPayCode 条形码
	 */
	public void weixinPayCodeScanf(String payType, String weixinPayCode) {
		// The pay type goes under "action" and the scanned code under "jsonargs", together with
		// the stored city.
		FormBody formBody = new FormBody.Builder()
				.add("action",payType)
				.add("jsonargs",weixinPayCode)
				.add("location",SettingsPerf.getCity(mContext))
				.build();
		business.weixinPayCodeScanf(mContext,formBody,callback);
	}

	/**
	 * // 车主获取微信支付条形码
	 */
	public void truckWeixinScanPayCode(String action, String jsonargs) {
		// action and jsonargs are forwarded as given, with the stored city added.
		FormBody formBody = new FormBody.Builder()
				.add("action",action)
				.add("jsonargs",jsonargs)
				.add("location",SettingsPerf.getCity(mContext))
				.build();
		business.truckWeixinScanPayCode(mContext,formBody,callback);
	}

	public void getAdverts() {
		// Sends only the owner id.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.build();
		business.getAdverts(mContext,formBody,callback);
	}

	/**
	 * 获取可提现金额接口
	 * @param payType 为空时传"1"
	 */
	public void getMoney(String payType) {
		// An empty or null payType is sent as "1". For example, getMoney(null) sends payType=1,
		// while getMoney("2") sends payType=2.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType", "2")
				.add("payType",TextUtils.isEmpty(payType) ? "1" : payType)
				.build();

		business.getMoney(mContext,formBody,callback);
	}

    /**
     * // 获取提现手续费
     * 
     * userId 用户id
     * money 金额
     */
    public void ongetMoneyTax( String money) {
		// The amount is sent as given, so the fee is computed by the endpoint and not here.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType","2")
				.add("money",money)
				.build();

		business.ongetMoneyTax(mContext,formBody,callback);
	}

	/**
	 *
	 * @param money
	 */
	public void getTaxByCredit( String money) {
		// Sends the owner id under truckId rather than userId.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", MyApplication.getUser_2().getUsreId())
				.add("money",money)
				.build();
		business.getTaxByCredit(mContext,formBody,callback);
	}
    /**
     * // 提现
     * 
     * userId 用户Id
     * userType 用户类型：2-车主
     * money 提现金额
     * cardId 银行卡id
     * tax 手续费(元)
     * password 支付密码
     */
    public void onWithdrawals(String money, String cardId, String tax,
							  String password, boolean isWithholdingTax, boolean withdrawFlag) {
		// isWithholdingTax becomes "true" or "false". withdrawFlag is not in the body and is
		// handed to Business separately.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType","2")
				.add("money",money)
				.add("cardId",cardId)
				.add("tax",tax)
				.add("password",password)
				.add("isWithholdingTax", String.valueOf(isWithholdingTax))
				.build();

		business.onWithdrawals(mContext,formBody,callback, withdrawFlag);
	}

	/**
	 *
	 * @param orderNo
	 * @param cardId
	 * @param paymentPassword
	 * @param isWithholdingTax
	 */
	public void onWithdrawalsByOrder(String orderNo, String cardId,
							  String paymentPassword, boolean isWithholdingTax) {
		// Withdraws against an order rather than an amount, so no money or tax field is sent.
		FormBody formBody = new FormBody.Builder()
				.add("truckId", MyApplication.getUser_2().getUsreId())
				.add("orderNo",orderNo)
				.add("cardId",cardId)
				.add("paymentPassword",paymentPassword)
				.add("isWithholdingTax", String.valueOf(isWithholdingTax))
				.build();

		business.onWithdrawalsByOrder(mContext,formBody,callback);
	}

    /**
     * // 添加银行卡
     * 
     * userId 用户Id
     * userType 用户类型：2-车主
     * bank 银行
     * bankDetail 开户支行
     * userName 持卡人姓名
     * mobile 手机号
     * cardNo 银行卡号
     * bankAddress 开户地址
     */
    public void onAddCard(String bank, String bankDetail, String userName, String mobile,
						  String cardNo, String bankAddress) {
		// All card details are forwarded unchanged, with userType "2".
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType","2")
				.add("bank",bank)
				.add("bankDetail",bankDetail)
				.add("userName",userName)
				.add("mobile",mobile)
				.add("cardNo",cardNo)
				.add("bankAddress",bankAddress)
				.build();
		business.onAddCard(mContext,formBody,callback);
	}

    /**
     * // 删除银行卡
     * 
     * userId 用户Id
     * userType 用户类型：2-车主
     * cardId 银行卡id
     */
    public void onDelCard(String cardId, int delType) {
		// delType is not put into the body; Business receives it separately.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType","2")
				.add("cardId",cardId)
				.build();
		business.onDelCard(mContext,formBody,callback, delType);
	}

    /**
     * // 提现记录
     * 
     * userId 用户Id
     * userType 用户类型：2-车主
     * num 页条数
     */
    public void getWithdrawalsRecord(long firstId, long lastId, int num) {
		// Sends no filter field, so paging here depends only on the ids and num.
		FormBody formBody = new FormBody.Builder()
				.add("userId", MyApplication.getUser_2().getUsreId())
				.add("userType","2")
				.add("firstId",String.valueOf(firstId))
				.add("lastId",String.valueOf(lastId))
				.add("num",String.valueOf(num))
				.build();
		business.getWithdrawalsRecord(mContext,formBody,callback);
	}

    /**
     * // 获取开机图片
     * 
     * truckId 车主id
     */
    public void getSplash() {
		// Sends only the owner id.
		FormBody formBody = new FormBody.Builder()
				.add("truckId",MyApplication.getUser_2().getUsreId())
				.build();
		business.getSplash(mContext,formBody,callback);
	}

    public void userCreditAccountBook(long firstId, long lastId, long num, String filter) {
		// Same paging fields as userAccountBook, routed to userCreditAccountBook.
		FormBody formBody = new FormBody.Builder()
		.add("userId",SettingsPerf.getId(mContext))
		.add("userType","2")
		.add("firstId",String.valueOf(firstId))
		.add("lastId",String.valueOf(lastId))
		.add("num",String.valueOf(num))
		.add("filter",filter)
		.build();
		business.userCreditAccountBook(mContext,formBody,callback);
	}

	/**
	 *
	 * 申请卡片提交
	 * @param argApplyCardBean
	 */
	public void truckApplyCard(ArgApplyCardBean argApplyCardBean) {

		// The builder is kept open so cardId can be appended afterwards.
		// argApplyCardBean.addressBean must be non-null, because four receiving fields are read
		// from it.
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("idCardNumber", argApplyCardBean.idCardNumber)
				.add("idCardPic1", argApplyCardBean.idCardPic1)
				.add("idCardPic2", argApplyCardBean.idCardPic2) // 身份证反面照片

				.add("drivingLicensePic1",argApplyCardBean.drivingLicensePic1) // 驾驶证正面照片
				.add("drivingLicensePic2",argApplyCardBean.drivingLicensePic2)// 驾驶证反面照片
				.add("mobile",argApplyCardBean.mobile) // 手机号
				.add("plateNumber",argApplyCardBean.plateNumber) // 车牌号
				// 收货地址
				.add("receiveName",argApplyCardBean.addressBean.receiveName) // 联系人
				.add("receiveMobile",argApplyCardBean.addressBean.receiveMobile)// 联系电话
				.add("receiveAdress",argApplyCardBean.addressBean.receiveAdress)// 收件地址
				.add("receiveAdressDtl", argApplyCardBean.addressBean.receiveAdressDtl)  //收货详细地址
				.add("driverName",argApplyCardBean.driverName)//姓名
		;
		// 仅在已有卡片id时传cardId
		if (argApplyCardBean.cardId > 0) {
			// Only a positive cardId is sent. For example, 0 omits the field, while 12 sends
			// cardId=12.
			builder.add("cardId",String.valueOf(argApplyCardBean.cardId));
		}
		FormBody formBody = builder.build();
		business.truckApplyCard(mContext,formBody,callback);

	}

	/**
	 *  truckId 车主id
	 * cardId 申请卡id
	 * plateNumber 车牌号
	 * idCardNumber 身份证号
	 * idCardPic1 身份证正面照片
	 * idCardPic2 身份证反面照片
	 * drivingLicensePic1 驾驶证正面照片
	 * drivingLicensePic2 驾驶证反面照片
	 * mobile 手机号
	 * receiveName 联系人
	 * receiveMobile 联系电话 --收货人
	 * receiveAdress 收件地址 --收货地址
	 * @param argApplyCardBean
	 * @param paymentPassword
	 * @param payType 支付子类型
	 */
	public void truckApplyETCCard(ArgApplyCardBean argApplyCardBean,String paymentPassword,String payType) {

		// Extends the card application with ETC device fields, so etcDevice must be non-null.
		// isBuyCircleDevice is sent as "true" or "false".
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("idCardNumber", argApplyCardBean.idCardNumber)
				.add("idCardPic1", argApplyCardBean.idCardPic1)
				.add("idCardPic2", argApplyCardBean.idCardPic2) // 身份证反面照片

				.add("drivingLicensePic1",argApplyCardBean.drivingLicensePic1) // 驾驶证正面照片
				.add("drivingLicensePic2",argApplyCardBean.drivingLicensePic2)// 驾驶证反面照片
				.add("mobile",argApplyCardBean.mobile) // 手机号
				.add("plateNumber",argApplyCardBean.plateNumber) // 车牌号
				// 收货地址
				.add("receiveName",argApplyCardBean.addressBean.receiveName) // 联系人
				.add("receiveMobile",argApplyCardBean.addressBean.receiveMobile)// 联系电话
				.add("receiveAdress",argApplyCardBean.addressBean.receiveAdress)// 收件地址
				.add("receiveAdressDtl", argApplyCardBean.addressBean.receiveAdressDtl)  //收货详细地址
				.add("driverName",argApplyCardBean.driverName) //姓名
				.add("cardTypeId",argApplyCardBean.etcDevice.getCardTypeId())//卡类型Id
				.add("payType",payType)
				.add("isBuyCircleDevice",String.valueOf(argApplyCardBean.etcDevice.isBuyCircleDevice()))
				.add("paymentPassword",paymentPassword)
		;
		// 仅在已有卡片id时传cardId
		if (argApplyCardBean.cardId > 0) {
			builder.add("cardId",String.valueOf(argApplyCardBean.cardId));
		}
		FormBody formBody = builder.build();
		// The ETC form goes to the same Business.truckApplyCard as the plain application; the two
		// differ only in the fields they carry.
		business.truckApplyCard(mContext,formBody,callback);

	}

	/**
	 *
	 * ETC卡申请提交，不带支付信息
	 * @param argApplyCardBean
	 */
	public void truckApplyETCCard(ArgApplyCardBean argApplyCardBean) {
		// The short form delegates with empty strings, so paymentPassword and payType both go out
		// as "".
		truckApplyETCCard(argApplyCardBean,"","");
	}
	
	/**
	 *  truckId 车主id
	 * cardId 申请卡id，大于0时才传
	 * parentType
	 */
	public void getTruckApplyCards(long cardId,int parentType) {
		// The owner id is always sent, and cardId only when it is positive.
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext));
		if (cardId > 0) {
			builder.add("cardId",String.valueOf(cardId));
		}
		// parentType is added last and unconditionally.
		builder.add("parentType",String.valueOf(parentType));
		FormBody formBody = builder.build();
		business.getTruckApplyCards(mContext,formBody,callback);
	}

	/**
	 * 校验卡号
	 * cardNumber ETC卡号
	 * @param cardNumber
	 */
	public void checkTruckCard(String cardNumber) {
		// Sends only the card number to be checked.
		FormBody.Builder builder = new FormBody.Builder()
				.add("cardNumber",cardNumber);
		FormBody formBody = builder.build();
		business.checkTruckCard(mContext,formBody,callback);
	}

	/**
	 * truckIsApplyCard 车主是否已申请过卡片
	 */
	public void truckIsApplyCard() {

		// Sends only the owner id.
		FormBody franBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.build();

		business.truckIsApplyCard(mContext, franBody, callback);
	}

    public void truckCommitAuditInfo1(ArgTruckCommitAuditInfo arg) {
		// registrationPicPath is sent twice, under drivingLicensePic and under
		// drivingLicensePicPath. authType and driverIdentity are converted from numbers to text.
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("authType",String.valueOf(arg.authType)) // 认证类型
				.add("idCardPic",arg.idCardPic) //证件扫描上传
				.add("idCardPicBack",arg.idCardPicBack) //证件扫描上传--背面
				.add("drivingLicensePic",arg.registrationPicPath) //驾驶证

				.add("drivingLicensePicPath",arg.registrationPicPath)
				.add("idCardNumber",arg.idCardNumber) //证件号码
				.add("name",arg.name) // 姓名
				.add("quasiDrivingModels",arg.quasiDrivingModels) //准驾车型

				.add("issuingAuthority",arg.issuingAuthority) //发证机关
				.add("registrationBegin",arg.registrationBegin) //有效期开始
				.add("registrationEnd",arg.registrationEnd) //有效期结束
				.add("businessPermitPicPath",arg.businessPermitPicPath) //营运证扫描上传
				.add("oilType",arg.oilType) //油卡类型
				.add("driverIdentity",String.valueOf(arg.driverIdentity)) // 司机身份

		;
		// The qualification licence path is added only when it is non-empty.
		if (!TextUtils.isEmpty(arg.qualifyLicensePicPath)) {
			builder.add("qualifyLicensePicPath",arg.qualifyLicensePicPath);
		}
		FormBody formBody = builder.build();
		business.truckCommitAuditInfo1(mContext,formBody,callback);
	}

    /**
     * truckPics 车辆证件图片
     *
     */
    public void truckPics(String registrationPicPath, String registrationBackPicPath, String drivingLicensePicPath) {
		// Sends the three document paths as given.
		FormBody body = new FormBody.Builder()
				.add("registrationPicPath", registrationPicPath)
				.add("registrationBackPicPath",registrationBackPicPath)
				.add("drivingLicensePicPath",drivingLicensePicPath)
				.build();
		business.truckPics(mContext,body,callback);
	}

	/**
	 * 车队添加司机接口
	 *
	 *     drivingLicensePic 驾驶证路径
	 *     quasiDrivingModels 准驾车型
	 */
	public void addTruckDriver(ArgTruckCommitAuditInfo arg) {

		// A null registrationPicPath is sent as "", and the fleet owner's id from SettingsPerf
		// goes in truckId.
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("idCardPic",arg.idCardPic) //证件扫描上传
				.add("idCardPicBack",arg.idCardPicBack)
				.add("drivingLicensePic",arg.registrationPicPath == null ? "" : arg.registrationPicPath)
				.add("idCardNumber",arg.idCardNumber) //证件号码
				.add("name",arg.name) // 姓名
				.add("quasiDrivingModels",arg.quasiDrivingModels) //准驾车型
				.add("issuingAuthority",arg.issuingAuthority) // 发证机关

				.add("registrationBegin",arg.registrationBegin) //有效期开始
				.add("mobile",arg.mobile) // 司机手机号
				.add("oilType",arg.oilType) // 油卡类型
				.add("registrationEnd",arg.registrationEnd)//有效期结束
		;
		// The qualification licence is optional and omitted when empty.
		if (!TextUtils.isEmpty(arg.qualifyLicensePicPath)) {
			builder.add("qualifyLicensePicPath",arg.qualifyLicensePicPath);//营运证扫描上传
		}

		FormBody formBody = builder.build();
		business.addTruckDriver(mContext,formBody,callback);
	}

	/**
	 * 更改司机信息
	 * quasiDrivingModels 准驾车型
	 * drivingLicensePic 驾驶证路径
	 * @param arg
	 * @param driverId 司机ID
	 */
	public void teamUpdateTruck(ArgTruckCommitAuditInfo arg, String driverId) {

		// The driver being edited is identified by driverId, which is placed in the truckId field.
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",driverId)
				.add("idCardPic",arg.idCardPic) //证件扫描上传
				.add("idCardPicBack",arg.idCardPicBack)
				.add("drivingLicensePic",arg.registrationPicPath)
				.add("idCardNumber",arg.idCardNumber) //证件号码
				.add("name",arg.name) // 姓名
				.add("quasiDrivingModels",arg.quasiDrivingModels) //准驾车型
				.add("issuingAuthority",arg.issuingAuthority) // 发证机关

				.add("registrationBegin",arg.registrationBegin) //有效期开始
				.add("mobile",arg.mobile) // 司机手机号
				.add("oilType",arg.oilType)
				.add("registrationEnd",arg.registrationEnd)//有效期结束
		;
		// Like addTruckDriver, the qualification licence is optional.
		if (!TextUtils.isEmpty(arg.qualifyLicensePicPath)) {
			builder.add("qualifyLicensePicPath",arg.qualifyLicensePicPath);//营运证扫描上传
		}
		FormBody formBody = builder.build();
		business.teamUpdateTruck(mContext,formBody,callback);
	}

	public void getGarageInfo() {
		// Sends only the owner id.
		FormBody body = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.build();
		business.getGarageInfo(mContext,body,callback);
	}

	/**
	 *  车队 - 获取车队车辆列表和获取车队司机列表
	 */
	public void getDriverManage() {
		// One owner-id request is used for both the vehicle list and the driver list.
		FormBody body = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.build();
		business.getDriverManage(mContext,body,callback);
	}

	/**
	 * 绑定司机和车辆
	 * truckId
	 * carId
	 */
	public void onBindingCar(String truckId,String carId) {
		// Both ids come from the caller.
		FormBody body = new FormBody.Builder()
				.add("truckId",truckId)
				.add("carId",carId)
				.build();
		business.onBindingCar(mContext,body,callback);
	}

	/**
	 * 解绑接口
	 * truckId 车主Id
	 * carId 车辆Id
	 */
	public void unbindTruckAndCar(String truckId,String carId) {
		// Sends the same fields as onBindingCar, routed to the unbind endpoint.
		FormBody body = new FormBody.Builder()
				.add("truckId",truckId)
				.add("carId",carId)
				.build();
		business.unbindTruckAndCar(mContext,body,callback);

	}

	/**
	 * 车队 - 移除司机
	 * truckId 车主id
	 */
	public void teamDeleteTruck(String truckId) {
		// The id of the driver to remove comes from the caller.
		FormBody body = new FormBody.Builder()
				.add("truckId",truckId)
				.build();

		business.teamDeleteTruck(mContext,body,callback);
	}

	/**
	 * 车队 - 移除车辆
	 * carId
	 */
	public void teamDeleteCar(String carId) {
		// The owner id comes from SettingsPerf.getId, and the vehicle id from the argument.
		FormBody body = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("carId",carId)
				.build();
		business.teamDeleteCar(mContext,body,callback);
	}

	/**
	 * 更新车辆信息
	 * carId 车辆Id
	 */
	public void truckUpdateCar(ArgTruckAddCar arg, String carId) {

		// Numeric fields are converted with String.valueOf, for example truckLength 9.6 becomes
		// "9.6". Optional fields below are appended only when non-empty.
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("registrationPic",arg.registrationPic)
				.add("registrationBackPic",arg.registrationBackPic)
				.add("carPic",arg.carPic)
				.add("plateNumber",arg.plateNumber) // 车牌号
				.add("plateNumberColorCode",arg.plateNumberColorCode)
				.add("truckType",String.valueOf(arg.truckType))
				.add("truckTypeName",arg.truckTypeName)
				.add("truckLength",String.valueOf(arg.truckLength)) // 车长-米
				.add("deadWeight", String.valueOf(arg.deadWeight)) // 载重-吨
				.add("carWeight", String.valueOf(arg.carWeight))
				.add("energyType", arg.energyType) // 能源类型
				;
		if (!TextUtils.isEmpty(arg.transportLicensePic)) { // 道路许可证-图片地址
			builder.add("transportLicensePic", arg.transportLicensePic);
		}

		if (!TextUtils.isEmpty(arg.truckHolder)) { // 车辆所有人
			builder.add("truckHolder", arg.truckHolder);
		}

		if (!TextUtils.isEmpty(arg.truckIdentifyCode)) { //车架识别号
			builder.add("truckIdentifyCode", arg.truckIdentifyCode);
		}

		if (!TextUtils.isEmpty(arg.issuingAuthority)) { //车辆行驶证 - “发证机构”
			builder.add("issuingAuthority", arg.issuingAuthority);
		}

		if (!TextUtils.isEmpty(arg.registrationRegisterTime)) { //车辆登记时间
			builder.add("registrationRegisterTime", arg.registrationRegisterTime);
		}
		if (!TextUtils.isEmpty(arg.issuingTime)) {//发证时间
			builder.add("issuingTime", arg.issuingTime);
		}

		// carId is added only when non-empty.
		if (!TextUtils.isEmpty(carId)) {
			builder.add("carId",carId);
		}
		FormBody formBody = builder.build();
		business.truckUpdateCar(mContext,formBody,callback);
	}

	public void getWlhyAccount() {
		// Sends an empty form.
		FormBody body = new FormBody.Builder().build();
		business.getWlhyAccount(mContext, body, callback);
	}

	/**
	 * 车主注销接口
	 * truckId  车主id
	 */
	public void unregTruck() {
		// Sends only the owner id to deregister the account.
		FormBody franBody = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.build();

		business.unregTruck(mContext, franBody, callback);
	}

	/**
	 *  上传商户图片
	 *  参数包括qrNo、merPic、merBusinessLicense、merNamePic、经度longitude、纬度latitude
	 */
	public void uploadMerPic(String qrNo, String photo1, String photo2, String photo3, String longitude, String latitude) {
		// Builds a JSON body instead of a form. On Android, JSONObject.put with a null value
		// removes that key, so a missing photo or coordinate is left out of the JSON entirely.
		MediaType JSON = MediaType.parse("application/json;charset=utf-8");
		JSONObject object = new JSONObject();

		// If a put fails, the exception is printed and whatever was already added is still sent.
		try {
			object.put("qrNo", qrNo);
			object.put("merPic", photo1);
			object.put("merBusinessLicense", photo2);
			object.put("merNamePic", photo3);
			object.put("longitude", longitude);
			object.put("latitude", latitude);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// String.valueOf calls toString on the JSONObject, which produces its JSON text.
		RequestBody body = RequestBody.create(JSON, String.valueOf(object));

		business.uploadMerPic(mContext,body,callback);

	}

    /**
     * // 添加车辆接口
     * 
     * truckId 车源id
     * registrationPic 车辆登记证
     * registrationRegisterTime 车辆登记时间
     * issuingAuthority 发证机关
     * carPic 车头照片
     * plateNumber 车牌号
     * deadWeight 载重
     * truckLength 车辆长度
     * truckHolder 车辆所有人
     * issuingTime 发证时间
     */
	public void truckAddCar(ArgTruckAddCar truckAddCarBean, boolean b) {

		// Shares the required and optional field handling of truckUpdateCar, but has no carId
		// field.
		FormBody.Builder builder = new FormBody.Builder()
				.add("truckId",SettingsPerf.getId(mContext))
				.add("registrationPic",truckAddCarBean.registrationPic)
				.add("registrationBackPic",truckAddCarBean.registrationBackPic)
				.add("carPic",truckAddCarBean.carPic)
				.add("plateNumber",truckAddCarBean.plateNumber) // 牌照号
				.add("plateNumberColorCode",truckAddCarBean.plateNumberColorCode)
				.add("truckType",String.valueOf(truckAddCarBean.truckType))
				.add("truckTypeName",truckAddCarBean.truckTypeName)
				.add("truckLength",String.valueOf(truckAddCarBean.truckLength)) // 车长-米
				.add("deadWeight", String.valueOf(truckAddCarBean.deadWeight)) // 载重-吨
				.add("carWeight", String.valueOf(truckAddCarBean.carWeight))
				.add("energyType",truckAddCarBean.energyType)
				;


		if (!TextUtils.isEmpty(truckAddCarBean.transportLicensePic)) { // 道路许可证-图片地址
			builder.add("transportLicensePic", truckAddCarBean.transportLicensePic);
		}

		if (!TextUtils.isEmpty(truckAddCarBean.truckHolder)) { // 车辆所有人
			builder.add("truckHolder", truckAddCarBean.truckHolder);
		}

		if (!TextUtils.isEmpty(truckAddCarBean.truckIdentifyCode)) { //车架识别号
			builder.add("truckIdentifyCode", truckAddCarBean.truckIdentifyCode);
		}

		if (!TextUtils.isEmpty(truckAddCarBean.issuingAuthority)) { //车辆行驶证 - “发证机构”
			builder.add("issuingAuthority", truckAddCarBean.issuingAuthority);
		}

		if (!TextUtils.isEmpty(truckAddCarBean.registrationRegisterTime)) { //车辆登记时间
			builder.add("registrationRegisterTime", truckAddCarBean.registrationRegisterTime);
		}

		if (!TextUtils.isEmpty(truckAddCarBean.issuingTime)) {//发证时间
			builder.add("issuingTime", truckAddCarBean.issuingTime);
		}

		FormBody formBody = builder.build();
		// The boolean b is not part of the body; it is passed to Business alongside it.
		business.truckAddCar(mContext,formBody,callback, b);

	}

	/**
	 * 从本地数据库读取历史省份记录
	 * @param isCiss 查询条件isCiss
	 */
	public void getHistoryProvince(boolean isCiss) {
		// isCiss is passed as "true" or "false" for GetHistoryTask to parse back; the result
		// arrives as code 76.
		new GetHistoryTask(callback).execute(MyApplication.getUser_2().getUsreId(),String.valueOf(isCiss));
	}




	/**
	 *  // 获取所有省市数据
	 */
	public void getRegionData() {
		// Sends an empty form.
		FormBody formBody = new FormBody.Builder()
				.build();
		business.getRegionData(mContext,formBody,callback);
	}

	public void putHistoryProvince(List<HistoryProvince> province) {
		// Runs SaveHistoryTask with the whole list as its single argument; the outcome arrives as
		// code 77.
		new SaveHistoryTask().execute(province);
	}

	/**
	 * Replaces stored province history on a background thread and reports through the controller's
	 * shared callback.
	 */
	class SaveHistoryTask extends AsyncTask<List<HistoryProvince>, Integer, Boolean> {

		@Override
		protected Boolean doInBackground(List<HistoryProvince>... st) {
			// The DbManager is looked up from the application's DaoConfig on each run.
			DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
			try {
				// The entire HistoryProvince table is dropped, for every user, so the list passed
				// in replaces all stored history rather than being merged with it.
				dbManager.dropTable(HistoryProvince.class); // 先清空旧记录
				if(st == null){
					return false;
				}
				// 保存历史记录
				for (HistoryProvince w : st[0]) {
					// Only the first varargs element is read, matching the single list passed by
					// putHistoryProvince.
					dbManager.save(w);
				}
				// true is returned once every element has been saved.
				return true;

			} catch (DbException e) {
				e.printStackTrace();
				// On a DbException the result is null rather than false, so a receiver of code 77
				// can see true, false or null.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// onPostExecute runs on the main thread, so the result is forwarded to the handler
			// from there.
			callback.displayResult(77, result);
		}
	}

	/**
	 * Reads the stored province history for one user on a background thread and reports it as code
	 * 76.
	 */
	class GetHistoryTask extends AsyncTask<String, Integer, List<HistoryProvince>> {
		/**
		 * Set from the constructor argument; getHistoryProvince passes the controller's own
		 * callback.
		 */
		DisplayCallback callback;

		public GetHistoryTask(DisplayCallback callbacks) {
			callback = callbacks;
		}

		@Override
		protected List<HistoryProvince> doInBackground(String... s1) {
			// 获取数据
			if (s1.length > 1) {
				// The first argument is the user id, and the second is the isCiss flag as text.
				String s = s1[0];
				// Boolean.parseBoolean returns true only for "true" in any letter case, so
				// "false", "" or "yes" all give false.
				boolean isCiss =  Boolean.parseBoolean(s1[1]);
				DbManager dbManager = x.getDb(MyApplication.getInstance().getDaoConfig());
				try {
					// Matches rows on both userId and isCiss. Any exception is printed and turned
					// into a null result.
					List<HistoryProvince> ls =
							dbManager.selector(HistoryProvince.class).where("userId", "=", s).and("isCiss","=",isCiss).findAll();
					if (ls != null) {
						ls.size();
					}
					return ls;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			// Fewer than two arguments also yields null, so code 76 can carry null as well as a
			// list.
			return null;
		}

		@Override
		protected void onPostExecute(List<HistoryProvince> list) {
			super.onPostExecute(list);
			// Delivers the list, or null, to the callback on the main thread.
			callback.displayResult(76, list);
		}
	}

	/**
	 * 获取认证回显数据（车主、司机、整车），结果为 1100 + JSONObject
	 */
	public void getAuthenticationData() {
		// Sends a JSON body holding only truckId from the user object.
		MediaType JSON = MediaType.parse("application/json;charset=utf-8");
		JSONObject object = new JSONObject();
		try {
			object.put("truckId", MyApplication.getUser_2().getUsreId());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		RequestBody body = RequestBody.create(JSON, String.valueOf(object));
		business.getAuthenticationData(mContext, body, callback);
	}

	/**
	 * 车主认证提交（个人车主、挂靠车主），body 为页面拼好的 JSON，结果为 1096
	 */
	public void ownerAuthentication(RequestBody body) {
		// The body is forwarded unchanged, since the screen builds the JSON.
		business.ownerAuthentication(mContext, body, callback);
	}

	/**
	 * 司机认证提交，body 为页面拼好的 JSON，结果为 1097
	 */
	public void driverAuthentication(RequestBody body) {
		// Passes the caller-built body through to Business without changes.
		business.driverAuthentication(mContext, body, callback);
	}

	/**
	 * 整车认证提交，body 为页面拼好的 JSON，结果为 1098
	 */
	public void vehicleAuthentication(RequestBody body) {
		// Passes the caller-built body through to Business without changes.
		business.vehicleAuthentication(mContext, body, callback);
	}



	/**
	 * 输出接口返回
	 * 
	 */
	public interface DisplayCallback {
		/**
		 * what is the result code and s is its payload, which may be null. These are the same two
		 * values copied into the Message.
		 */
		public void displayResult(int what, Object s);
	}

	/**
	 * Field initializers run as part of construction, before the constructor body, so this
	 * callback is already set when any request method or task uses it.
	 */
	private DisplayCallback callback = new DisplayCallback() {
		public void displayResult(int code, Object data) {
			// With no handler, results are silently dropped rather than causing an error.
			if (mHandler != null) {
				// obtainMessage takes a Message from the shared pool and targets this handler, so
				// sendMessage delivers it on the handler's own thread.
				Message msg = mHandler.obtainMessage();
				msg.what = code;
				msg.obj = data;
				mHandler.sendMessage(msg);
			}
		}
	};
}
