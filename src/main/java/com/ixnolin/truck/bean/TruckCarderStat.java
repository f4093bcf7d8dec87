/*
 * Mutable holder for one card's yearly sales figures, split into four quarterly arrays, plus the
 * withdrawn amount and card number. Arrays are stored and returned by reference, so a caller
 * changing a returned array changes this object too; nothing checks array length or null.
 */
package com.ixnolin.truck.bean;

/**
 * <p>Description: 货车->我的->我的卡->销量统计的卡流水单类</p>
 * <p>Package: com.ixnolin.truck.bean</p>
 */
public class TruckCarderStat {
    //几年
    private long year;
    //一个季度一个季度的流水
    private double[] season1;
    private double[] season2;
    private double[] season3;
    private double[] season4;
    //已提金额
    private double diffPrice;
    //卡号
    private String cardNumber;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Arguments are taken in order year, quarters 1 to 4, withdrawn amount, then card number; each
     * array is kept as the same instance the caller passed.
     */
    public TruckCarderStat(long year, double[] season1, double[] season2, double[] season3, double[] season4, double diffPrice,String cardNumber) {
        this.year = year;
        this.season1 = season1;
        this.season2 = season2;
        this.season3 = season3;
        this.season4 = season4;
        this.diffPrice = diffPrice;
        this.cardNumber = cardNumber;
    }

    public long getYear() {
        return year;
    }

    public void setYear(long year) {
        this.year = year;
    }

    /**
     * Returns the stored array itself, not a copy; the other quarter getters behave the same way.
     */
    public double[] getSeason1() {
        return season1;
    }

    public void setSeason1(double[] season1) {
        this.season1 = season1;
    }

    public double[] getSeason2() {
        return season2;
    }

    public void setSeason2(double[] season2) {
        this.season2 = season2;
    }

    public double[] getSeason3() {
        return season3;
    }

    public void setSeason3(double[] season3) {
        this.season3 = season3;
    }

    public double[] getSeason4() {
        return season4;
    }

    public void setSeason4(double[] season4) {
        this.season4 = season4;
    }

    public double getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(double diffPrice) {
        this.diffPrice = diffPrice;
    }
}
