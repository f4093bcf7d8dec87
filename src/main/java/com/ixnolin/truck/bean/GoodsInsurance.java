/*
 * Holds the parameters of an insurance upload request, mostly as strings, with getters and setters
 * for most fields, and is Serializable so the whole object can be passed along. The constructor
 * fills fifteen of the string fields. The via-location and location-id fields, arrival date,
 * price, name, identify type, tydp, waybill, brand model, load weight, discount, gift and truck
 * fields keep their defaults until a setter is called. The truck name, phone and ID start as empty
 * strings rather than null. Three public fields at the end have no accessors and are read or
 * written directly.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
  * 描述 保险上传参数
  */

public class GoodsInsurance implements Serializable {

    /**
     * Class-level string shared by every instance. Its value is the field name spelled in camel
     * case.
     */
    public static String GOODSINSURANCE = "goodsInsurance";

    /**
     * Every value here is held as text, including counts, amounts and dates such as packQty,
     * insuredAmount and departureDate. This class does not parse, check or format any of them.
     */
    private String userId;
    private String userType;
    private String typeCode;
    private String recognizeeName;
    private String recognizeePhone;
    private String packQty;
    private String goodsName;
    private String fromLoc;
    private String viaLoc;
    private String fromLocId;
    private String viaLocId;
    private String toLocId;
    private String toLoc;
    private String departureDate;
    private String arrivedDate;
    private String insuredAmount;
    private String weigthOrCount;
    private String registerNo;
    private String cardNo;
    private String transport;
    private String price;
    private String name;

    private String identifyType;//识别人证件类型

    private String tydp;//同意代配

    /**
     * The three discount fields are primitives, so an unset object reports 0 points, no discount
     * and a price of 0.0 rather than null.
     */
    private long discountPoints; //折扣积分数
    private boolean isDiscount; //是否折扣
    private double discountPrice;//折扣价格
    private String waybill;
    /**
     * The getter is isGift() and the setter is setGift(), so code that maps accessors by name sees
     * this field as "gift".
     */
    private boolean isGift;    //是否购买礼品
    private String brandModel;
    private String nuclearLoadWeight;
    /**
     * The truck fields start as "" so their getters return an empty string, not null, when no
     * setter has run. Other string fields start as null.
     */
    private String truckName="";
    private String truckPhone="";
    private String truckIDNo="";


    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getNuclearLoadWeight() {
        return nuclearLoadWeight;
    }

    public void setNuclearLoadWeight(String nuclearLoadWeight) {
        this.nuclearLoadWeight = nuclearLoadWeight;
    }

    public String getViaLoc() {
        return viaLoc;
    }

    public void setViaLoc(String viaLoc) {
        this.viaLoc = viaLoc;
    }

    public String getFromLocId() {
        return fromLocId;
    }

    public void setFromLocId(String fromLocId) {
        this.fromLocId = fromLocId;
    }

    public String getViaLocId() {
        return viaLocId;
    }

    public void setViaLocId(String viaLocId) {
        this.viaLocId = viaLocId;
    }

    public String getToLocId() {
        return toLocId;
    }

    public void setToLocId(String toLocId) {
        this.toLocId = toLocId;
    }

    /**
     * Sets only the fifteen fields in its parameter list. Note the order: departureDate comes
     * between fromLoc and toLoc, and typeCode follows userType. Swapping two adjacent strings
     * still compiles, so keep the argument order in step with this list.
     */
    public GoodsInsurance(String userId, String userType,String typeCode, String recognizeeName, String recognizeePhone,  String packQty, String goodsName, String fromLoc, String departureDate, String toLoc, String insuredAmount, String weigthOrCount, String registerNo, String cardNo, String transport) {
        this.userId = userId;
        this.userType = userType;
        this.typeCode = typeCode;
        this.recognizeeName = recognizeeName;
        this.recognizeePhone = recognizeePhone;
        this.packQty = packQty;
        this.goodsName = goodsName;
        this.fromLoc = fromLoc;
        this.departureDate = departureDate;
        this.toLoc = toLoc;
        this.insuredAmount = insuredAmount;
        this.weigthOrCount = weigthOrCount;
        this.registerNo = registerNo;
        this.cardNo = cardNo;
        this.transport = transport;
    }

    public String getTruckName() {
        return truckName;
    }

    public void setTruckName(String truckName) {
        this.truckName = truckName;
    }

    public String getTruckPhone() {
        return truckPhone;
    }

    public void setTruckPhone(String truckPhone) {
        this.truckPhone = truckPhone;
    }

    public String getTruckIDNo() {
        return truckIDNo;
    }

    public void setTruckIDNo(String truckIDNo) {
        this.truckIDNo = truckIDNo;
    }

    public boolean isGift() {
        return isGift;
    }

    /**
     * Writes the isGift field that isGift() reads.
     */
    public void setGift(boolean gift) {
        isGift = gift;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public long getDiscountPoints() {
        return discountPoints;
    }

    public void setDiscountPoints(long discountPoints) {
        this.discountPoints = discountPoints;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    /**
     * The setter is named setIsDiscount while the getter is isDiscount(), so tools that pair
     * accessors by name do not treat them as one "discount" property.
     */
    public void setIsDiscount(boolean discount) {
        isDiscount = discount;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getWeigthOrCount() {
        return weigthOrCount;
    }

    public void setWeigthOrCount(String weigthOrCount) {
        this.weigthOrCount = weigthOrCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getRecognizeeName() {
        return recognizeeName;
    }

    public void setRecognizeeName(String recognizeeName) {
        this.recognizeeName = recognizeeName;
    }

    public String getRecognizeePhone() {
        return recognizeePhone;
    }

    public void setRecognizeePhone(String recognizeePhone) {
        this.recognizeePhone = recognizeePhone;
    }

    public String getPackQty() {
        return packQty;
    }

    public void setPackQty(String packQty) {
        this.packQty = packQty;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public String getTydp() {
        return tydp;
    }

    public void setTydp(String tydp) {
        this.tydp = tydp;
    }

    public String getIdentifyType() {
        return identifyType;
    }

    public void setIdentifyType(String identifyType) {
        this.identifyType = identifyType;
    }

    public String getArrivedDate() {
        return arrivedDate;
    }

    public void setArrivedDate(String arrivedDate) {
        this.arrivedDate = arrivedDate;
    }

    /**
     * These three public fields have no getters or setters and stay null until assigned directly.
     */
    public String unit;//单位
    public String insuredNature;//投保人属性
    public String insuredIdentifyType;//投保人证件类型
}
