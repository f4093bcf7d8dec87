/*
 * Serializable data holder for an insurance commit. Id and states are long and price is double;
 * goods, recognizee, route, date, amount and currency are Strings. Values come in through the full
 * constructor or are set one by one through setters. No value is parsed or checked, so quantities,
 * dates and amounts stay exactly as the caller wrote them.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class InsuranceCommit implements Serializable {
    public static String INSURANCE_COMMIT = "InsuranceCommit";
    /**
     * Typed long like states, so it can be compared with getStates() without a cast.
     */
    public static final long BALANCE_IS_NOT_ENOUGH = 3;
    private long id;

    /**
     * Set by the full constructor and by setStates, and 0 on an object made with the no-arg
     * constructor.
     */
    private long states;

    private double price;

    private String typeCode;

    private String packQty;

    private String recognizeeName;

    private String goodsName;

    private String recognizeePhone;

    private String fromLoc;

    private String toLoc;

    private String departureDate;

    private String insuredAmount;

    private String EndCurrencyID;

    public long getStates() {
        return states;
    }

    public void setStates(long states) {
        this.states = states;
    }

    /**
     * Leaves every field at its default: 0 for numbers and null for strings.
     */
    public InsuranceCommit() {
    }

    /**
     * The argument order differs from the field order: packQty comes before recognizeeName and
     * typeCode, and toLoc comes before fromLoc. Since most of these are Strings, a swapped pair
     * still compiles and lands in the wrong field.
     */
    public InsuranceCommit(long id, double price, String packQty, String recognizeeName, String typeCode, String goodsName, String toLoc, String fromLoc, String departureDate, String insuredAmount, String endCurrencyID, String recognizeePhone, long states) {
        this.id = id;
        this.price = price;
        this.packQty = packQty;
        this.recognizeeName = recognizeeName;
        this.typeCode = typeCode;
        this.goodsName = goodsName;
        this.toLoc = toLoc;

        this.fromLoc = fromLoc;
        this.departureDate = departureDate;
        this.insuredAmount = insuredAmount;
        // The field is EndCurrencyID with a capital E, so it needs no this. prefix to be told
        // apart from the parameter endCurrencyID.
        EndCurrencyID = endCurrencyID;
        this.recognizeePhone = recognizeePhone;
        this.states = states;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public String getEndCurrencyID() {
        return EndCurrencyID;
    }

    public void setEndCurrencyID(String endCurrencyID) {
        EndCurrencyID = endCurrencyID;
    }

    public String getRecognizeePhone() {
        return recognizeePhone;
    }

    public void setRecognizeePhone(String recognizeePhone) {
        this.recognizeePhone = recognizeePhone;
    }
}
