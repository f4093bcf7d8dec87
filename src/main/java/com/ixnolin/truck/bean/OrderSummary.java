/*
 * Serializable order summary with plain getters and setters for order, consignor, truck, route,
 * cargo, money and repayment fields, plus integer status codes and a matching array of Chinese
 * labels. Two setters do more than store a value. setConsignorContacts parses a JSON string into a
 * list of distinct phone numbers and then appends the stored consignor mobile, so
 * setConsignorMobile must be called before it. The String form of setStatusHistory splits a comma
 * list and appends the pieces to the history. Equality treats two summaries as the same order when
 * either the id or the order number matches.
 */
package com.ixnolin.truck.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * orderStatus is a long while the status constants are ints on the same numbering; setOrderStatus
 * accepts any long and nothing here checks it against the constants.
 */
public class OrderSummary implements Serializable {

	public static final String ORDERSUMMARY_ID = "OrderSummary_ID";

	public static final String ORDERSUMMARY = "OrderSummary";

	public static final String FLAG = "falg";

	public static final int NEW_ORDER = 0;// 新订单，待确认

	public static final int DRIVERS_CONFIRM = 1;// 司机确认，待货主

	public static final int SHIPPER_CONFIRM = 2;// 货主确认，待司机

	public static final int DRIVERS_CONFIRM_LOADING = 3;// 司机确认装货，待货主

	public static final int SHIPPER_CONFIRM_LOADING = 4;// 货主确认装货，待司机

	public static final int DRIVERS_CONFIRM_SEND = 5;// 司机确认送到，待货主

	public static final int SHIPPER_CONFIRM_SEND = 6;// 货主确认送到，待司机

	public static final int DRIVERS_APPLY_CANCEL = 7;// 司机申请取消，待货主

	public static final int SHIPPER_APPLY_CANCEL = 8;// 货主申请取消，待司机

	public static final int DRIVERS_COMMENT = 9;// 司机评价，待货主

	public static final int SHIPPER_COMMENT = 10;// 货主评价，待司机

	public static final int CANCELLED = 11; // 已取消

	public static final int COMPLETED = 12; //已完成

	public static final int ALL_CONFIRM = 13; //订单已生效

	public static final int ALL_CONFIRM_LOADING = 14;//双方已确认装货

	public static final int STATE_FOR_PAY = 17;//待支付

	public static final int STATE_RECEIVABLES = 18;//已支付待收款

	/**
	 * 订单号
	 */
	private String orderNo = "";

	/**
	 * 订单状态
	 */
	private long orderStatus;

	private double rank;
	// 订单完成数量
	private long totalOrders;

	/**
	 * Returns null until setConsignorContacts has run, because the field has no initializer. After
	 * that it returns the list built there, not a copy, so a caller's changes alter this object.
	 */
	public List<String> getConsignorContacts() {
		return consignorContacts;
	}

	public String getDestinationAddr() {
		return destinationAddr;
	}

	public void setDestinationAddr(String destinationAddr) {
		this.destinationAddr = destinationAddr;
	}

	public String getOriginAddr() {
		return originAddr;
	}

	public void setOriginAddr(String originAddr) {
		this.originAddr = originAddr;
	}

	/**
	 * 发货人信息
	 */
	public void setConsignorContacts(String consignorContacts) {
		// Each call replaces the old list with a new one, so a second call does not merge numbers
		// into the first. If parsing then fails, the list stays empty.
		this.consignorContacts = new ArrayList<>();

		try {
			// All three keys are read before anything is added. getString throws JSONException
			// when a key is absent, so input that is not a JSON object, or that lacks any of
			// mobile1, mobile2 or mobile3, gives an empty list and also skips the consignorMobile
			// step.
			JSONObject jsonObject = new JSONObject(consignorContacts);
			String mobile1 = jsonObject.getString("mobile1");
			String mobile2 = jsonObject.getString("mobile2");
			String mobile3 = jsonObject.getString("mobile3");

			if(!TextUtils.isEmpty(mobile1)) {
				this.consignorContacts.add(mobile1);
			}

			// Numbers keep first-seen order with no repeats. For example,
			// {"mobile1":"A","mobile2":"A","mobile3":""} with consignorMobile "B" gives [A, B]:
			// the second A is a duplicate and the empty mobile3 is skipped.
			if(!TextUtils.isEmpty(mobile2) && !this.consignorContacts.contains(mobile2)) {
				this.consignorContacts.add(mobile2);
			}

			if(!TextUtils.isEmpty(mobile3) && !this.consignorContacts.contains(mobile3)) {
				this.consignorContacts.add(mobile3);
			}

			// Reads the field as it stands, so setConsignorMobile must run first. An unset (null)
			// or empty mobile is skipped.
			if(!TextUtils.isEmpty(consignorMobile) && !this.consignorContacts.contains(consignorMobile)) {
				this.consignorContacts.add(consignorMobile);
			}

		} catch (JSONException e) {
			// The error is only printed, so callers get no signal and see the empty list from the
			// step above.
			e.printStackTrace();
		}



	}

	//收款状态
	private long receivablesStatu;
	//收款金额
	private double receivables;
	// 订单状态记录
	private List<String> statusHistorys = new ArrayList<String>();

	// 货主ID
	private long consignorId;

	/**
	 * Holds distinct, non-empty numbers in the order mobile1, mobile2, mobile3, consignor mobile;
	 * only setConsignorContacts fills it.
	 */
	private List<String> consignorContacts;  //发货人信息
	//货主头像
	private String consignorAvart;
	// 货主名称
	private String consignorName;

	// 货主手机号码
	private String consignorMobile;

	// 车辆ID
	private long truckId;

	// 车辆号牌号码
	private String plateNumber;

	// 司机名称
	private String driverName;

	// 司机手机号码
	private String driverMobile;

	// 车辆类型
	private String truckType;

	// 出发地
	private String origin;

	private String originAddr;

	// 目的地
	private String destination;

	private String destinationAddr;

	// 运输距离，单位为KM
	private double distance;

	// 运费，单位为元
	private double freight;

	// 货物容量，单位为立方米
	private double bulk;

	// 货物重量，单位为吨
	private double weight;

	// 货物类型
	private String goodType;

	// 制单时间
	private String addTime;

	// 货主保证金，单位为元
	private double consignorBond;

	// 车主保证金，单位为元
	private double truckBond;

	private WaybillOrderStatusActionBean orderStatusActionBean;

	//结算方式
	private int settleAccountType;
	//逾期还款状态 0=未逾期，1=即将逾期，2=已逾期
	private int payStatus;
	//还款日
	private String repaymentDate;

	//订单类型
	private long orderType;

	public String getRepaymentDate() {
		return repaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
	}

	public int getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}

	public int getSettleAccountType() {
		return settleAccountType;
	}

	public void setSettleAccountType(int settleAccountType) {
		this.settleAccountType = settleAccountType;
	}

	public String getWaybillSenderMobile() {
		return waybillSenderMobile;
	}

	public void setWaybillSenderMobile(String waybillSenderMobile) {
		this.waybillSenderMobile = waybillSenderMobile;
	}

	public String getWaybillReceiverMobile() {
		return waybillReceiverMobile;
	}

	public void setWaybillReceiverMobile(String waybillReceiverMobile) {
		this.waybillReceiverMobile = waybillReceiverMobile;
	}

	private String waybillSenderMobile;

	private String waybillReceiverMobile;

	private double orderRemainFare;

	private double originLat;
	private double originLng;

	private String originCode;
	private String destinationCode;

	public double getOriginLat() {
		return originLat;
	}

	public void setOriginLat(double originLat) {
		this.originLat = originLat;
	}

	public double getOriginLng() {
		return originLng;
	}

	public void setOriginLng(double originLng) {
		this.originLng = originLng;
	}

	public String getOriginCode() {
		return originCode;
	}

	public void setOriginCode(String originCode) {
		this.originCode = originCode;
	}

	public String getDestinationCode() {
		return destinationCode;
	}

	public void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}

	public double getOrderRemainFare() {
		return orderRemainFare;
	}

	public void setOrderRemainFare(double orderRemainFare) {
		this.orderRemainFare = orderRemainFare;
	}

	public long getOrderType() {
		return orderType;
	}

	public void setOrderType(long orderType) {
		this.orderType = orderType;
	}

	public WaybillOrderStatusActionBean getOrderStatusActionBean() {
		return orderStatusActionBean;
	}

	public void setOrderStatusActionBean(WaybillOrderStatusActionBean orderStatusActionBean) {
		this.orderStatusActionBean = orderStatusActionBean;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Stays 0 until setId runs. equals compares this value, so two summaries whose ids were never
	 * set match each other.
	 */
	private long id;

	/**
	 * Labels indexed by status code: 15 entries covering codes 0 (NEW_ORDER) to 14
	 * (ALL_CONFIRM_LOADING). A code must be within that range before it is used as an index;
	 * STATE_FOR_PAY (17) and STATE_RECEIVABLES (18) fall outside it.
	 */
	public static final String[] ORDER_STATUS = { "新订单", "司机已确认", "货主已确认", "司机确认装货",
			"货主确认装货", "司机确认送达", "货主确认送达", "司机申请取消订单，等待货主同意", "货主申请取消订单，等待司机同意",
			"司机已评论", "货主已评论", "订单已取消", "订单已完成","订单已生效","双方已确认装货"};

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getReceivablesStatu() {
		return receivablesStatu;
	}

	public void setReceivablesStatu(long receivablesStatu) {
		this.receivablesStatu = receivablesStatu;
	}

	public double getReceivables() {
		return receivables;
	}

	public void setReceivables(double receivables) {
		this.receivables = receivables;
	}

	public long getConsignorId() {
		return consignorId;
	}

	public void setConsignorId(long consignorId) {
		this.consignorId = consignorId;
	}

	public String getConsignorName() {
		return consignorName;
	}

	public void setConsignorName(String consignorName) {
		this.consignorName = consignorName;
	}

	public String getConsignorMobile() {
		return consignorMobile;
	}

	public void setConsignorMobile(String consignorMobile) {
		this.consignorMobile = consignorMobile;
	}

	public String getConsignorAvart() {
		return consignorAvart;
	}

	public void setConsignorAvart(String consignorAvart) {
		this.consignorAvart = consignorAvart;
	}

	public double getRank() {
		return rank;
	}

	public void setRank(double rank) {
		this.rank = rank;
	}

	public long getTotalOrders() {
		return totalOrders;
	}

	public void setTotalOrders(long totalOrders) {
		this.totalOrders = totalOrders;
	}

	public long getTruckId() {
		return truckId;
	}

	public void setTruckId(long truckId) {
		this.truckId = truckId;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getDriverName() {
		return driverName;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public String getDriverMobile() {
		return driverMobile;
	}

	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}

	public String getTruckType() {
		return truckType;
	}

	public void setTruckType(String truckType) {
		this.truckType = truckType;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getFreight() {
		return freight;
	}

	public void setFreight(double freight) {
		this.freight = freight;
	}

	public double getBulk() {
		return bulk;
	}

	public void setBulk(double bulk) {
		this.bulk = bulk;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public String getGoodType() {
		return goodType;
	}

	public void setGoodType(String goodType) {
		this.goodType = goodType;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public double getConsignorBond() {
		return consignorBond;
	}

	public void setConsignorBond(double consignorBond) {
		this.consignorBond = consignorBond;
	}

	public double getTruckBond() {
		return truckBond;
	}

	public void setTruckBond(double truckBond) {
		this.truckBond = truckBond;
	}

	public long getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(long orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setStatusHistory(String statusHistorys) {
		// split drops trailing empty pieces, so "0,1,13," adds "0", "1" and "13". An empty string
		// still yields one empty entry, and a null argument throws NullPointerException.
		List<String> resault = Arrays.asList(statusHistorys.split(","));
		// Appends rather than replaces, so the new items join any history already held, inside
		// whatever list the List overload last stored.
		this.statusHistorys.addAll(resault);
	}

	public void setStatusHistory(List<String> statusHistorys) {
		// Stores the caller's list itself, not a copy, so later appends by the String overload
		// also change the caller's list. A null here makes the String overload throw
		// NullPointerException.
		this.statusHistorys = statusHistorys;
	}

	public List<String> getStatusHistorys() {
		return statusHistorys;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof OrderSummary) {
			OrderSummary obj = (OrderSummary) o;
			// Either match is enough: equal ids, or equal order numbers. The order number is
			// compared with String.equals on this object's value, which must not be null; orderNo
			// starts as "" but setOrderNo can store null.
			return this.getId() == (obj.getId()) || this.getOrderNo().equals(obj.getOrderNo());
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Equal orders may share only the id or only the order number, so a constant keeps
		// hashCode consistent with equals.
		return 0;
	}

}
