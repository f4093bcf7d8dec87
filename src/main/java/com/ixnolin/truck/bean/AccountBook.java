package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * One entry of an account book (balance, points or credit), copied out of its table.
 */
public class AccountBook implements Serializable {
    private long id;
    private String orderNo;
    private double pay;
    private double balance;
    private long tradeType;
    private String remark;
    private String createdDate;
    private long payPoints;
    private long restPoints;
    private long payType;

    public AccountBook(long id, String orderNo, double pay, double balance, long tradeType,
                       String remark, String createdDate, long payPoints, long restPoints,
                       long payType) {
        this.id = id;
        this.orderNo = orderNo;
        this.pay = pay;
        this.balance = balance;
        this.tradeType = tradeType;
        this.remark = remark;
        this.createdDate = createdDate;
        this.payPoints = payPoints;
        this.restPoints = restPoints;
        this.payType = payType;
    }

    /**
     * Copies the entry of a CcbDtl answer; res is not read.
     */
    public AccountBook(CcbDtl ccbDtl) {
        this(ccbDtl.id(), ccbDtl.orderNo(), ccbDtl.pay(), ccbDtl.balance(), ccbDtl.tradeType(),
                ccbDtl.remark(), ccbDtl.createdDate(), ccbDtl.payPoints(), ccbDtl.restPoints(),
                ccbDtl.payType());
    }

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getPay() {
        return pay;
    }

    public double getBalance() {
        return balance;
    }

    public long getTradeType() {
        return tradeType;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getPayPoints() {
        return payPoints;
    }

    public long getRestPoints() {
        return restPoints;
    }

    public long getPayType() {
        return payType;
    }
}
