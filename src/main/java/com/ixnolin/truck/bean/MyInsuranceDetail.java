/*
 * Holds one cargo-insurance order and its policy data as a plain value object. A 26-argument
 * constructor fills the core order, goods, route, contact, price and status fields, and separate
 * setters fill the remaining fields afterwards. Every field is a primitive or a String, so
 * implementing Serializable lets the whole object be written out with no extra handling. Amounts,
 * dates and counts such as insuredAmount, departureDate and dayNums are kept as Strings, so any
 * parsing or formatting is left to callers. Each getter and setter only reads or writes its own
 * field, with no checks and no derived values.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * 保险单详情
 */
public class MyInsuranceDetail implements Serializable {
    /*投保内容*/
    private long id;
    private String orderNo;             //	保险订单号
    private String insuraceName;        //	保险产品名称
    private String policyNoLong;        //	保单号
    private String recognizeeName;      //	联系人姓名
    private String orderCreateTime;     //	订单创建时间
    private String goodsName;           //	货物名称
    private String weightOrCount;       //	重量_件数
    private String packQty;             //	包装_数量
    private String goodType;            //	货物类型
    /**
     * insuredAmount is a String even though price and discountPrice are doubles, so comparing or
     * adding these amounts means parsing this one first.
     */
    private String insuredAmount;       //	投保金额
    private String deductible;          //	免赔内容
    private String transportType;       //	运输方式
    private String transport;           //	车主类型
    private String registerNo;          //	车牌号码
    private String fromLoc;             //	起运地
    private String toLoc;               //	目的地
    private String departureDate;       //	预计出发时间
    private String recognizeePhone;     //	手机号码
    private String cardNo;              //	身份证
    /**
     * Nothing in this class computes discountPrice from price and discountPoints, so whoever sets
     * one of the three must keep the others consistent.
     */
    private double price;               //	金额
    private long discountPoints;        // 积分数
    private double discountPrice;       //	优惠后的价格
    /**
     * The constructor and setStatus store any long unchanged, so a value outside the listed 0, 1
     * and 2 is kept as given.
     */
    private long status;                //	已支付0，待支付1，已出保单2
    private String insuranceTime;       //	创建订单时间

    private String policyPath;          // 保单xml路径
    /**
     * The constructor sets none of identifyType, reason, canOperate or any field declared below
     * them, so these start as null, 0 or false until their setters run.
     */
    private String identifyType;        //身份证类型
    private String reason;
    /**
     * Because no constructor parameter feeds this flag, a freshly built detail reports
     * isCanOperate() as false until setCanOperate(true) is called.
     */
    private boolean canOperate;          // true可以编辑和删除，false不可编辑或删除

    private int peopleNum;      // 人员数量
    private String dayNums;     // 天数
    /**
     * endDate is stored as a String exactly as set; this class does not compute it from
     * departureDate, arrivedDate or any other field.
     */
    private String endDate;     // 距保险过期
    private long compay;        // 算法个数


    private String cargoNo;     // 货运单号
    private String viaLoc;      // 途经地
    private String arrivedDate; // 预计到达时间

    private String truckType;
    private String truckWeight;

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public String getTruckWeight() {
        return truckWeight;
    }

    public void setTruckWeight(String truckWeight) {
        this.truckWeight = truckWeight;
    }

    public String getCargoNo() {
        return cargoNo;
    }

    public void setCargoNo(String cargoNo) {
        this.cargoNo = cargoNo;
    }

    public String getViaLoc() {
        return viaLoc;
    }

    public void setViaLoc(String viaLoc) {
        this.viaLoc = viaLoc;
    }

    public long getCompay() {
        return compay;
    }

    public void setCompay(long compay) {
        this.compay = compay;
    }

    public String getDayNums() {
        return dayNums;
    }

    public void setDayNums(String dayNums) {
        this.dayNums = dayNums;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    /**
     * Arguments are positional and most of them are adjacent Strings, so a swapped pair still
     * compiles and silently lands in the wrong field. Note that insuranceTime comes first and
     * status last, which differs from the field order. Because this is the only declared
     * constructor, Java supplies no no-arg constructor, so every instance needs all 26 values up
     * front.
     */
    public MyInsuranceDetail(String insuranceTime, long id, String orderNo, String insuraceName, String policyNoLong, String recognizeeName, String orderCreateTime, String goodsName,
                             String weightOrCount, String packQty, String goodType, String insuredAmount, String deductible, String transportType, String transport, String registerNo,
                             String fromLoc, String toLoc, String departureDate, String recognizeePhone, String cardNo, double price, long discountPoints, double discountPrice,
                             String policyPath, long status) {
        this.insuranceTime = insuranceTime;
        this.id = id;
        this.orderNo = orderNo;
        this.insuraceName = insuraceName;
        this.policyNoLong = policyNoLong;
        this.recognizeeName = recognizeeName;
        this.orderCreateTime = orderCreateTime;
        this.goodsName = goodsName;
        this.weightOrCount = weightOrCount;
        this.packQty = packQty;
        this.goodType = goodType;
        this.insuredAmount = insuredAmount;
        this.deductible = deductible;
        this.transportType = transportType;
        this.transport = transport;
        this.registerNo = registerNo;
        this.fromLoc = fromLoc;
        this.toLoc = toLoc;
        this.departureDate = departureDate;
        this.recognizeePhone = recognizeePhone;
        this.cardNo = cardNo;
        this.price = price;
        this.discountPoints = discountPoints;
        this.discountPrice = discountPrice;
        this.policyPath = policyPath;
        this.status = status;
    }

    public String getPolicyNoLong() {
        return policyNoLong;
    }

    public void setPolicyNoLong(String policyNoLong) {
        this.policyNoLong = policyNoLong;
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

    public String getInsuraceName() {
        return insuraceName;
    }

    public void setInsuraceName(String insuraceName) {
        this.insuraceName = insuraceName;
    }

    public String getInsuranceTime() {
        return insuranceTime;
    }

    public void setInsuranceTime(String insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    public String getRecognizeeName() {
        return recognizeeName;
    }

    public void setRecognizeeName(String recognizeeName) {
        this.recognizeeName = recognizeeName;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getWeightOrCount() {
        return weightOrCount;
    }

    public void setWeightOrCount(String weightOrCount) {
        this.weightOrCount = weightOrCount;
    }

    public String getPackQty() {
        return packQty;
    }

    public void setPackQty(String packQty) {
        this.packQty = packQty;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getDeductible() {
        return deductible;
    }

    public void setDeductible(String deductible) {
        this.deductible = deductible;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getFromLoc() {
        return fromLoc;
    }

    public void setFromLoc(String fromLoc) {
        this.fromLoc = fromLoc;
    }

    public String getToLoc() {
        return toLoc;
    }

    public void setToLoc(String toLoc) {
        this.toLoc = toLoc;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getRecognizeePhone() {
        return recognizeePhone;
    }

    public void setRecognizeePhone(String recognizeePhone) {
        this.recognizeePhone = recognizeePhone;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getDiscountPoints() {
        return discountPoints;
    }

    public void setDiscountPoints(long discountPoints) {
        this.discountPoints = discountPoints;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getPolicyPath() {
        return policyPath;
    }

    public void setPolicyPath(String policyPath) {
        this.policyPath = policyPath;
    }

    public long getStatus() {
        return status;
    }

    /**
     * No range check is made here, so callers decide which status codes are valid.
     */
    public void setStatus(long status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public boolean isCanOperate() {
        return canOperate;
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }

    public String getArrivedDate() {
        return arrivedDate;
    }

    public void setArrivedDate(String arrivedDate) {
        this.arrivedDate = arrivedDate;
    }
}
