/*
 * Turns caller values into HTTP request bodies and hands each one to the shared Business object,
 * which reports results back through one DisplayCallback. Most methods build form fields, often
 * adding the truck id stored in SettingsPerf; the QR payment calls build a JSON object instead.
 * Each body goes, together with mContext and the callback, to the Business method of the same
 * purpose. The callback wraps every (what, result) pair in a Message for the Handler given to the
 * constructor. The only state shared between calls is the context, the Business instance and that
 * Handler.
 */
package com.ixnolin.truck.map.contoller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.bean.MailingAddressBean;
import com.ixnolin.truck.map.business.Business;
import com.ixnolin.truck.uitls.LogUtil;
import com.ixnolin.truck.uitls.SettingsPerf;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组装请求参数并交给业务层，结果通过 Handler 回传
 * 
 */
public class Controller {

	/**
	 * Passed to every Business call and used to read stored values such as the truck id and last
	 * known position through SettingsPerf.
	 */
	private Context mContext;
	public Business business;
	/**
	 * May be null; the callback then drops every result instead of delivering it.
	 */
	private Handler mHandler = null;

	public Controller(Context context, Handler handler) {
		mContext = context;
		mHandler = handler;
		// The Business instance is fetched once here and reused by every request method of this
		// object.
		business = Business.getInstanc(context);
	}

	/**
	 * Business reports through this interface: what is the code Business passes, and result is its
	 * payload, copied unchanged into Message.what and Message.obj.
	 */
	public interface DisplayCallback {
		void displayResult(int what, Object result);
	}

	/**
	 * 检查承运人到期时间
	 */
	public void checkDriverExpTime() {
		// Builds a form body with no fields, so this request sends no parameters from this method.
		FormBody.Builder builder = new FormBody.Builder();
		FormBody body = builder.build();
		business.checkDriverExpTime(mContext, body, callback);
	}

	/**
	 * 手机充值
	 * 
	 * @param mobileNo
	 * @param goodsId
	 */
	public void payMobileFee(String mobileNo, double discount, long points, String paymentPassword, long goodsId,String payType) {
		// Numbers become decimal text, for example discount 0.9 and points 100 become "0.9" and
		// "100". String.valueOf turns a null password into the text null. A null or empty payType
		// is sent as an empty field, so the field is always present.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext))
				.add("discount", String.valueOf(discount)).add("points", String.valueOf(points))
				.add("paymentPassword", String.valueOf(paymentPassword)).add("mobileNo", mobileNo)
				.add("goodsId", String.valueOf(goodsId)).add("payType", TextUtils.isEmpty(payType) ? "" : payType);
		FormBody body = builder.build();
		business.payMobileFee(mContext, body, callback);
	}

	/**
	 * 设置承运人货源通知开关
	 * 
	 * @param s
	 */
	public void setTruckListenStatus(int s) {
		// The int switch value is sent as text, for example 1 becomes status=1.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext))
				.add("status", String.valueOf(s));
		FormBody body = builder.build();
		business.setTruckListenStatus(mContext, body, callback);
	}

	/** 获取巡线二维码 */
	public void getQR() {
		// The only field sent is the stored truck id.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext));
		FormBody body = builder.build();
		business.getQR(mContext, body, callback);
	}

	/**
	 * 获取全部机油订单
	 * 
	 * @param currentPage
	 * @param pageSize
	 * @param status
	 */
	public void getGoodsOrderPage(int currentPage, int pageSize, int status) {
		// Paging values are sent as text; page 2, size 10, status 0 give currentPage=2, status=0
		// and pageSize=10.
		FormBody.Builder builder = new FormBody.Builder().add("currentPage", String.valueOf(currentPage))
				.add("status", String.valueOf(status)).add("pageSize", String.valueOf(pageSize));
		FormBody body = builder.build();
		business.getGoodsOrderPage(mContext, body, callback);
	}

	/**
	 * 判断是否可以付款
	 */
	public void checkPayPsw(String qrNo, String password) {
		// These QR calls send a JSON body with this content type instead of form fields.
		MediaType JSON = MediaType.parse("application/json;charset=utf-8");
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("qrNo", qrNo);
			// The password key is added only when the value is non-null and non-empty, so a check
			// without a password sends only qrNo.
			if (password != null && !"".equals(password)) {
				jsonObj.put("paymentPassword", password);
			}
		} catch (JSONException e) {
			// A JSONException is only printed, and the request is still sent with whatever keys
			// were already added.
			e.printStackTrace();
		}
		// String.valueOf renders the object as JSON text, for example {"qrNo":"A1"} when no
		// password was added.
		RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObj));
		business.checkPayPsw(mContext, body, callback);
	};

	/**
	 * 查询支付结果
	 */
	public void checkPayResutl(String qrNo) {
		// Same JSON pattern as the password check, with qrNo as the only key.
		MediaType JSON = MediaType.parse("application/json;charset=utf-8");
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("qrNo", qrNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObj));
		business.checkPayResult(mContext, body, callback);
	};

	/**
	 * Sends the same single-key qrNo JSON body as the result query, but to Business.qrWx.
	 */
	public void qrWx(String qrNo) {
		MediaType JSON = MediaType.parse("application/json;charset=utf-8");
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("qrNo", qrNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObj));
		business.qrWx(mContext, body, callback);
	}

	/**
	 * 获取查询机油通过id
	 * 
	 * @param id
	 *            :传过来的id值
	 */

	public void getLubeOilById(String id) {
		// The id string is sent exactly as given.
		FormBody.Builder builder = new FormBody.Builder().add("id", id);
		FormBody body = builder.build();
		business.getLubeOilById(mContext, body, callback);

	}

	/***
	 * 获取取消订单
	 */
	public void cancelGoodsOrderById(long orderId) {
		// The long order id is sent as decimal text.
		FormBody.Builder builder = new FormBody.Builder().add("id", String.valueOf(orderId));
		FormBody body = builder.build();
		business.cancelGoodsOrderById(mContext, body, callback);

	}

	/**
	 * 保存用户地址
	 * 
	 * @param bean
	 */
	public void userAddressSave(MailingAddressBean bean) {
		// The stored id is sent as userId, and the four bean fields map to the consignee fields,
		// so bean must not be null.
		FormBody.Builder builder = new FormBody.Builder().add("userId", SettingsPerf.getId(mContext))
				.add("consignee", bean.receiveName).add("consigneeMobile", bean.receiveMobile)
				.add("consigneeAddress", bean.receiveAdress).add("consigneeAddressDtl", bean.receiveAdressDtl);

		FormBody body = builder.build();
		business.userAddressSave(mContext, body, callback);
	}

	/**
	 * 获取已添加线路
	 * 
	 * @param origin
	 * @param destination
	 * @param firstId
	 * @param lastId
	 * @param num
	 *            条数
	 */
	public void getListenLines(String origin, String destination, long firstId, long lastId, int num) {
		// firstId, lastId and num are sent as text next to the route filter and the stored truck
		// id.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext))
				.add("origin", origin).add("destination", destination).add("firstId", String.valueOf(firstId))
				.add("lastId", String.valueOf(lastId)).add("num", String.valueOf(num));
		FormBody body = builder.build();
		business.getListenLines(mContext, body, callback);
	}

	/**
	 * 获取巡线司机端
	 * 
	 * @param lastId
	 */
	public void getInforFromHall(long firstId, long lastId, int num, String origin, String destination,
			String truckType, String truckLength) {
		// Sends the paging window and the origin, destination, truck type and length filters, plus
		// the stored truck id.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext))
				.add("firstId", String.valueOf(firstId)).add("lastId", String.valueOf(lastId))
				.add("num", String.valueOf(num)).add("origin", origin).add("destination", destination)
				.add("truckType", truckType).add("truckLength", truckLength);
		FormBody body = builder.build();
		business.getInforFromHall(mContext, body, callback);
	}

	/**
	 * 添加线路
	 * 
	 * @param lineStart
	 * @param lineEnd
	 */
	public void addTruckLine(String lineStart, String lineEnd) {
		// The start and end of the line are sent as origin and destination for the stored truck.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext))
				.add("origin", lineStart).add("destination", lineEnd);
		FormBody body = builder.build();
		business.addTruckLine(mContext, body, callback);

	}

	/**
	 * 获取线路
	 * 
	 */
	public void getTruckLines() {
		// Sends the same truck-id-only body as getFristTruckLines; only the Business method called
		// differs.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext));
		FormBody body = builder.build();
		business.getTruckLines(mContext, body, callback);

	}
	/**
	 * 获取第一个线路
	 * 
	 */
	public void getFristTruckLines() {
		// Same body as getTruckLines, sent to a different Business method.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext));
		FormBody body = builder.build();
		business.getFristTruckLines(mContext, body, callback);
		
	}

	/**
	 * 上传车辆信息（所在城市，纬度，经度）
	 * 
	 * @param truckId
	 * @param latitude
	 * @param longitude
	 * @param currPos
	 */
	public void sendTruckPos(String truckId, double latitude, double longitude, String currPos) {
		// The truck id is read from SettingsPerf, coordinates go as decimal text, and a null
		// currPos is sent as the text null.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", SettingsPerf.getId(mContext))
				.add("longitude", String.valueOf(longitude)).add("latitude", String.valueOf(latitude))
				.add("currPos", String.valueOf(currPos));
		FormBody body = builder.build();
		business.sendTruckPos(mContext, body, callback);
	}

	/**
	 * 请求手机充值记录
	 * 
	 * @param mobileNo
	 *            手机号码
	 * 
	 */
	public void getMobileFeeList(String mobileNo) {
		// mobileNo is sent as given; the user id comes from storage and the user type is fixed.
		FormBody.Builder builder = new FormBody.Builder().add("mobileNo", mobileNo)
				.add("userId", SettingsPerf.getId(mContext)).add("userType", "2");// 2:司机
		FormBody body = builder.build();
		business.getMobileFeeList(mContext, body, callback);
	}

	/**
	 * 获取附近
	 * 
	 * @param truckId
	 *            车辆id
	 * @param latitude
	 *            定位纬度
	 * @param longitude
	 *            定位经度
	 * @param storeType
	 *            加油站类型
	 * @param radius
	 *            查询半径
	 * @param num
	 *            总条数
	 */
	public void getNearStore(String truckId, String latitude, String longitude, int storeType, int radius, int num) {
		// Unlike the paged overload, this one sends the caller's truckId. It sends both the search
		// point from the arguments and the truck position stored in SettingsPerf.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", truckId)
				.add("longitude", String.valueOf(longitude)).add("latitude", String.valueOf(latitude))
				.add("storeType", String.valueOf(storeType)).add("radius", String.valueOf(radius))
				.add("num", String.valueOf(num)).add("truckLongitude", SettingsPerf.getLongitude(mContext)) // 车辆所在的定位经度
				.add("truckLatitude", SettingsPerf.getLatitude(mContext)); // 车辆所在的定位纬度
		FormBody body = builder.build();
		business.getNearStore(mContext, body, callback);
	}

	/**
	 * 获取附近加油站信息
	 * 
	 * @param latitude
	 *            定位纬度
	 * @param longitude
	 *            定位经度
	 * @param storeType
	 *            加油站类型
	 * @param radius
	 *            查询半径
	 * @param page_num
	 *            当前第几页
	 * @param num
	 *            每页查询几条加油站信息
	 * @param orderBy
	 *            数据排序方式
	 */
	public void getNearStore(String latitude, String longitude, int storeType, int radius, int page_num, int num,
			int orderBy) {
		// Logs every paging and position value sent, including the stored truck position, before
		// the request is built.
		LogUtil.d("getNearStore", "latitude=" + latitude + "," + "longitude=" + longitude + "," + "storeType="
				+ storeType + "," + "radius=" + radius + "," + "page=" + page_num + "," + "num=" + num + "," + "orderBy="
				+ orderBy + "," + "truckLongitude=" + SettingsPerf.getLongitude(mContext) + "," + "truckLatitude="
				+ SettingsPerf.getLatitude(mContext));
		// The truck id comes from the application's user object rather than SettingsPerf. The body
		// adds page and orderBy, and both overloads go to the same Business.getNearStore.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", MyApplication.getUser_2().getUsreId())
				.add("longitude", String.valueOf(longitude)).add("latitude", String.valueOf(latitude))
				.add("storeType", String.valueOf(storeType)).add("radius", String.valueOf(radius))
				.add("page", String.valueOf(page_num)).add("num", String.valueOf(num))
				.add("orderBy", String.valueOf(orderBy)).add("truckLongitude", SettingsPerf.getLongitude(mContext)) // 车辆所在的定位经度
				.add("truckLatitude", SettingsPerf.getLatitude(mContext)); // 车辆所在的定位纬度
		FormBody body = builder.build();
		business.getNearStore(mContext, body, callback);
	}

	/**
	 * 搜索附近加油站信息
	 * 
	 * @param key
	 *            搜索关键词
	 * @param latitude
	 *            定位纬度
	 * @param longitude
	 *            定位经度
	 * @param storeType
	 *            加油站类型
	 * @param radius
	 *            查询半径
	 * @param page_num
	 *            当前第几页
	 * @param num
	 *            每页查询几条加油站信息
	 * @param orderBy
	 *            数据排序方式
	 */
	public void searchNearStore(String key, String latitude, String longitude, int storeType, int radius, int page_num,
			int num, int orderBy) {
		// Same fields as the paged getNearStore plus key, but without truckLongitude and
		// truckLatitude.
		FormBody.Builder builder = new FormBody.Builder().add("truckId", MyApplication.getUser_2().getUsreId())
				.add("longitude", String.valueOf(longitude)).add("latitude", String.valueOf(latitude))
				.add("storeType", String.valueOf(storeType)).add("radius", String.valueOf(radius))
				.add("page", String.valueOf(page_num)).add("num", String.valueOf(num)).add("key", key)
				.add("orderBy", String.valueOf(orderBy));
		FormBody body = builder.build();
		business.searchNearStore(mContext, body, callback);
	}

	/**
	 * 获取包装类型
	 */
	public void getPackingType() {
		// Empty form body; no parameters are sent.
		FormBody.Builder builder = new FormBody.Builder();
		FormBody body = builder.build();
		business.getPackingType(mContext, body, callback);
	}

	/**
	 * 获取收货地址
	 */
	public void getUserAdderss() {
		// Empty form body; no parameters are sent.
		FormBody.Builder builder = new FormBody.Builder();
		FormBody body = builder.build();
		business.getUserAdderss(mContext, body, callback);
	}

	/**删除单个收货地址
	 * @param id
	 * @param position
	 */
	public void delUserAddress(String id,int position) {
		// Only id goes into the body; position is passed to Business as a separate argument and is
		// not sent as a field.
		FormBody.Builder builder = new FormBody.Builder().add("id", id);
		FormBody body = builder.build();
		business.delUserAddress(mContext, body, callback,position);
	}

	/**
	 * 创建订单
	 */
	public void creatLubeOrder(String goodId, long num, String addressId) {
		// The item count is sent as decimal text, while goodsId and addressId go as given.
		FormBody.Builder builder = new FormBody.Builder().add("goodsId", goodId)
				.add("goodsNumber", String.valueOf(num)).add("addressId", addressId);
		FormBody body = builder.build();
		business.creatLubeOrder(mContext, body, callback);
	}

	/**
	 * 获取卡车认证信息
	 */
	public void getTruckCertification() {
		// Empty form body; no parameters are sent.
		FormBody.Builder builder = new FormBody.Builder();
		FormBody body = builder.build();
		business.getTruckCertification(mContext, body, callback);
	}

	/**
	 * 请求签到或解锁
	 */
	public void payUserAuthCodeRequest() {
		// Empty form body; no parameters are sent.
		FormBody.Builder builder = new FormBody.Builder();
		FormBody body = builder.build();
		business.payUserAuthCodeRequest(mContext, body, callback);
	}

	/**
	 * 支付校验
	 * 
	 * @param orderInfo
	 */
	public void payOrderInfoVerify(String orderInfo, String password) {
		// orderInfo and the password are sent as given, with no empty-value check unlike
		// checkPayPsw.
		FormBody.Builder builder = new FormBody.Builder().add("orderInfo", orderInfo).add("paymentPassword", password);
		FormBody body = builder.build();
		business.payOrderInfoVerify(mContext, body, callback);
	}

	/**
	 * 签到/解锁申请
	 * 
	 * @param transNo
	 * @param billTransNo
	 * @param billTxtAmt
	 * @param orderNo
	 */
	public void payRequest(String transNo, String billTransNo, String billTxtAmt, String orderNo) {
		// All four values are sent as given strings, including the amount in billTxtAmt.
		FormBody.Builder builder = new FormBody.Builder().add("transNo", transNo).add("billTransNo", billTransNo)
				.add("billTxtAmt", billTxtAmt).add("orderNo", orderNo);
		FormBody body = builder.build();
		business.payRequest(mContext, body, callback);
	}

	// 业务层返回的结果处理
	private DisplayCallback callback = new DisplayCallback() {

		@Override
		public void displayResult(int what, Object result) {
			// With no Handler the result is silently discarded.
			if (mHandler != null) {
				// obtainMessage takes a Message aimed at mHandler, and sendMessage queues it, so
				// the result is handled on the thread that owns the Handler's looper.
				Message msg = mHandler.obtainMessage();
				msg.what = what;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		}
	};
}
