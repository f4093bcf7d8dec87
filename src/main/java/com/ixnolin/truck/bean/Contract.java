/*
 * Holds one contract record's values in mutable fields with getters and setters. The single
 * constructor fills 26 core order, party and route values, and every other field starts at its
 * Java default until a setter runs. getPrice is the only accessor that computes anything: it
 * derives and stores a price from freigh and goodsNumber when none has been set.
 */
package com.ixnolin.truck.bean;

import com.ixnolin.truck.uitls.Utils;

/**
 * There is no no-argument constructor, so any code that creates an instance has to supply all 26
 * values.
 */
public class Contract {

	/**
	 * These three fields are declared first, but the constructor takes consignorMobile as its
	 * first parameter and the two remaining-amount values as its last two, so argument order
	 * differs from field order.
	 */
	private String consignorMobile ;
	private double orderRemainCredit ;
	private double orderRemainFare ;

	private long id;
	private String orderNo;
	private long consignorId;
	private String consignorName;
	private String consignorIdCard;
	private double consignorBond;
	private long truckId;
	private String plateNumber;
	private String driverName;
	private String driverMobile;
	private String driverIdCard;
	private double truckBond;
	private String goodsType;
	private String originAddress;
	private String destinationAddress;
	/**
	 * getPrice uses this, with goodsNumber, to derive price while price is still 0.
	 */
	private double freigh;
	private double originLat;
	private double originLng;
	private double destinationLat;
	private double destinationLng;
	/**
	 * The constructor does not set this, so it stays 0 until setPrice or the first getPrice call
	 * fills it.
	 */
	private double price;
	private long weight;
	private long bulk;
	private long addTime;
	private long arriveDate;
	private String memo;

	private String origin;
	private String destination;

	private double receivables;
	public double getOrderRemainCredit() {
		return orderRemainCredit;
	}

	public void setOrderRemainCredit(double orderRemainCredit) {
		this.orderRemainCredit = orderRemainCredit;
	}

	public double getOrderRemainFare() {
		return orderRemainFare;
	}

	public void setOrderRemainFare(double orderRemainFare) {
		this.orderRemainFare = orderRemainFare;
	}

	/**
	 * This field is public and also has accessors, so it can change without going through
	 * setSettleAccountType.
	 */
	public int settleAccountType;

	public int getSettleAccountType() {
		return settleAccountType;
	}

	public void setSettleAccountType(int settleAccountType) {
		this.settleAccountType = settleAccountType;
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

	/**
	 * Fills 26 fields. The coordinates, price, receivables, settleAccountType, the truck and
	 * display flags, repaymentDate and the goods unit and quantity fields keep 0, false or null
	 * until their setters are called.
	 */
	public Contract(String consignorMobile, long id, String orderNo, long consignorId, String consignorName, String consignorIdCard,
					double consignorBond, long truckId, String plateNumber, String driverName,
					String driverMobile, String driverIdCard, double truckBond, String goodsType, String originAddress,
					String destinationAddress, double freigh, long weight, long bulk, long addTime,
					long arriveDate, String memo, String origin, String destination,
					double orderRemainCredit, double orderRemainFare) {
		this.consignorMobile = consignorMobile;
		this.id = id;
		this.orderNo = orderNo;
		this.consignorId = consignorId;
		this.consignorName = consignorName;
		this.consignorIdCard = consignorIdCard;
		this.consignorBond = consignorBond;
		this.truckId = truckId;
		this.plateNumber = plateNumber;
		this.driverName = driverName;
		this.driverMobile = driverMobile;
		this.driverIdCard = driverIdCard;
		this.truckBond = truckBond;
		this.goodsType = goodsType;
		this.originAddress = originAddress;
		this.destinationAddress = destinationAddress;
		this.freigh = freigh;
		this.weight = weight;
		this.bulk = bulk;
		this.addTime = addTime;
		this.arriveDate = arriveDate;
		this.memo = memo;
		this.origin = origin;
		this.destination = destination;
		this.orderRemainCredit = orderRemainCredit;
		this.orderRemainFare = orderRemainFare;
	}

	public String getDriverMobile() {
		return driverMobile;
	}
	public void setDriverMobile(String driverMobile) {
		this.driverMobile = driverMobile;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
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
	public String getConsignorIdCard() {
		return consignorIdCard;
	}
	public void setConsignorIdCard(String consignorIdCard) {
		this.consignorIdCard = consignorIdCard;
	}
	public double getConsignorBond() {
		return consignorBond;
	}
	public void setConsignorBond(double consignorBond) {
		this.consignorBond = consignorBond;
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
	public String getDriverIdCard() {
		return driverIdCard;
	}
	public void setDriverIdCard(String driverIdCard) {
		this.driverIdCard = driverIdCard;
	}
	public double getTruckBond() {
		return truckBond;
	}
	public void setTruckBond(double truckBond) {
		this.truckBond = truckBond;
	}
	public String getGoodsType() {
		return goodsType;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public String getOriginAddress() {
		return originAddress;
	}
	public void setOriginAddress(String originAddress) {
		this.originAddress = originAddress;
	}
	public String getDestinationAddress() {
		return destinationAddress;
	}
	public void setDestinationAddress(String destinationAddress) {
		this.destinationAddress = destinationAddress;
	}
	public double getFreigh() {
		return freigh;
	}
	public void setFreigh(double freigh) {
		this.freigh = freigh;
	}
	public long getWeight() {
		return weight;
	}
	public void setWeight(long weight) {
		this.weight = weight;
	}
	public long getBulk() {
		return bulk;
	}
	public void setBulk(long bulk) {
		this.bulk = bulk;
	}
	public long getAddTime() {
		return addTime;
	}
	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}
	public long getArriveDate() {
		return arriveDate;
	}
	public void setArriveDate(long arriveDate) {
		this.arriveDate = arriveDate;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Bean introspection maps isPayOnline and setPayOnline to a property named payOnline, and
	 * likewise showAddFee and showAddBone, not to the field names.
	 */
	private boolean isPayOnline;
	private String truckType;
	private double truckLength;
	private boolean isShowAddFee;
	private boolean isShowAddBone;

	public boolean isPayOnline() {
		return isPayOnline;
	}
	public void setPayOnline(boolean isPayOnline) {
		this.isPayOnline = isPayOnline;
	}
	public String getTruckType() {
		return truckType;
	}
	public void setTruckType(String truckType) {
		this.truckType = truckType;
	}
	public double getTruckLength() {
		return truckLength;
	}
	public void setTruckLength(double truckLength) {
		this.truckLength = truckLength;
	}
	public boolean isShowAddFee() {
		return isShowAddFee;
	}
	public void setShowAddFee(boolean isShowAddFee) {
		this.isShowAddFee = isShowAddFee;
	}
	public boolean isShowAddBone() {
		return isShowAddBone;
	}
	public void setShowAddBone(boolean isShowAddBone) {
		this.isShowAddBone = isShowAddBone;
	}
	public double getReceivables() {
		return receivables;
	}

	public void setReceivables(double receivables) {
		this.receivables = receivables;
	}

	/**
	 * Kept as text, unlike addTime and arriveDate, which are longs.
	 */
	private String repaymentDate;

	public String getRepaymentDate() {
		return repaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
	}

	private String goodsUnits;
	/**
	 * This is the second input to the price fallback in getPrice, and it stays 0 until
	 * setGoodsNumber runs because the constructor does not set it.
	 */
	private double goodsNumber;
	private String feedUnit;
	public String getGoodsUnits() {
		return goodsUnits;
	}

	public void setGoodsUnits(String goodsUnits) {
		this.goodsUnits = goodsUnits;
	}

	public double getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(double goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	public String getFeedUnit() {
		return feedUnit;
	}

	public void setFeedUnit(String feedUnit) {
		this.feedUnit = feedUnit;
	}

	/**
	 * When price is exactly 0, the result of Utils.div on freigh and goodsNumber, with 2 as the
	 * last argument, is stored back into price. A stored nonzero value is not refreshed if freigh
	 * or goodsNumber change later. A derived value of 0 makes every call derive again. Because the
	 * getter writes state, calling it before setGoodsNumber can fix a value computed while
	 * goodsNumber is still 0.
	 */
	public double getPrice() {
		if (price == 0){
			price = Utils.div(freigh,goodsNumber,2);
		}
		return price;
	}

	/**
	 * A nonzero value skips the derivation in getPrice; setting 0 turns the derivation back on for
	 * the next call.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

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

	public double getDestinationLat() {
		return destinationLat;
	}

	public void setDestinationLat(double destinationLat) {
		this.destinationLat = destinationLat;
	}

	public double getDestinationLng() {
		return destinationLng;
	}

	public void setDestinationLng(double destinationLng) {
		this.destinationLng = destinationLng;
	}
}
