package com.ixnolin.truck.bean;

/**
 * Plain copy of a CcbIndex answer: the balance and the card number.
 */
public class CcbIndexBean {
    private double balance;
    private String cardNo;

    public CcbIndexBean(CcbIndex ccbIndex) {
        this.balance = ccbIndex.balance();
        this.cardNo = ccbIndex.cardNo();
    }

    public double getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }
}
