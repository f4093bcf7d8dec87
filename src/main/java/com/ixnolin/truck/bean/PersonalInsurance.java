/*
 * Serializable holder for a personal insurance request: user, policy type and amount, insured
 * person, dates, discount, persons count, route and register number. Most values are kept as
 * strings; the discount flag, discount points, discount price and persons count are the
 * exceptions. The constructor fills every field except price, which stays null until setPrice is
 * called, and toString then prints it as null.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class PersonalInsurance implements Serializable{

    /**
     * Key string equal to the class's simple name.
     */
    public static String PERSONALINSURANCE="PersonalInsurance";

    /*
      终端用户类型 1-货主；2-司机
      */
    private String userType;
    private String userId;
    private String days;
    private String typeCode;
    private String insuredAmount;
    private String recognizeeName;
    private String recognizeePhone;
    /**
     * Dates are kept as the strings given; no format, and no order between departureDate and
     * endDate, is checked here.
     */
    private String departureDate;
    private String endDate;
    /**
     * Stored alongside discountPoints and discountPrice; no method here links the flag to those
     * two values.
     */
    private boolean isDiscount;
    private long discountPoints;
    private double discountPrice;
    /**
     * Not a constructor parameter, so it stays null until setPrice runs.
     */
    private String price;
    private String idCard;
    /**
     * Unlike most values in this class, the persons count is a long rather than a string.
     */
    private long personsCount;
    private String fromLoc;
    private String toLoc;
    private String registerNo;

    public String getUserType() {
        return userType;
    }

    public String getUserId() {
        return userId;
    }

    public String getDays() {
        return days;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getInsuredAmount() {
        return insuredAmount;
    }

    public String getRecognizeeName() {
        return recognizeeName;
    }

    public String getRecognizeePhone() {
        return recognizeePhone;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public long getDiscountPoints() {
        return discountPoints;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setInsuredAmount(String insuredAmount) {
        this.insuredAmount = insuredAmount;
    }

    public void setRecognizeeName(String recognizeeName) {
        this.recognizeeName = recognizeeName;
    }

    public void setRecognizeePhone(String recognizeePhone) {
        this.recognizeePhone = recognizeePhone;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Named setIsDiscount, while the getter is isDiscount(), so the names follow the field name
     * rather than a property called discount.
     */
    public void setIsDiscount(boolean isDiscount) {
        this.isDiscount = isDiscount;
    }

    public void setDiscountPoints(long discountPoints) {
        this.discountPoints = discountPoints;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    /**
     * Takes 17 values in field order, with price skipped. Many neighbouring parameters are
     * Strings, so swapping two of them, for example recognizeeName and recognizeePhone, still
     * compiles without warning.
     */
    public PersonalInsurance(String userType, String userId, String days, String typeCode, String insuredAmount, String recognizeeName, String recognizeePhone, String departureDate, String endDate, boolean isDiscount, long discountPoints, double discountPrice, String idCard, long personsCount, String fromLoc, String toLoc, String registerNo) {
        this.userType = userType;
        this.userId = userId;
        this.days = days;
        this.typeCode = typeCode;
        this.insuredAmount = insuredAmount;
        this.recognizeeName = recognizeeName;
        this.recognizeePhone = recognizeePhone;
        this.departureDate = departureDate;
        this.endDate = endDate;
        this.isDiscount = isDiscount;
        this.discountPoints = discountPoints;
        this.discountPrice = discountPrice;
        this.idCard = idCard;
        this.personsCount = personsCount;
        this.fromLoc = fromLoc;
        this.toLoc = toLoc;
        this.registerNo = registerNo;
    }

    public long getPersonsCount() {
        return personsCount;
    }

    public void setPersonsCount(long personsCount) {
        this.personsCount = personsCount;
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

    public String getRegisterNo() {
        return registerNo;
    }

    public void setRegisterNo(String registerNo) {
        this.registerNo = registerNo;
    }

    /**
     * String fields are wrapped in single quotes, while numbers and the flag are not, and null
     * strings print as null. The output includes the recognizeePhone and idCard values exactly as
     * stored.
     */
    @Override
    public String toString() {
        return "PersonalInsurance{" +
                "userType='" + userType + '\'' +
                ", userId='" + userId + '\'' +
                ", days='" + days + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", insuredAmount='" + insuredAmount + '\'' +
                ", recognizeeName='" + recognizeeName + '\'' +
                ", recognizeePhone='" + recognizeePhone + '\'' +
                ", departureDate='" + departureDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", isDiscount=" + isDiscount +
                ", discountPoints=" + discountPoints +
                ", discountPrice=" + discountPrice +
                ", price='" + price + '\'' +
                ", idCard='" + idCard + '\'' +
                ", personsCount=" + personsCount +
                ", fromLoc='" + fromLoc + '\'' +
                ", toLoc='" + toLoc + '\'' +
                ", registerNo='" + registerNo + '\'' +
                '}';
    }
}
