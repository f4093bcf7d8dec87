/*
 * Serializable mutable model of a goods item, with a quantity and an amount tied to the price:
 * setting one through its setter recomputes the other from the current price.
 */
package com.ixnolin.truck.bean;

import com.ixnolin.truck.uitls.Utils;

import java.io.Serializable;

public class MallGoodsInfoBean implements Serializable {
    long goodsId;
    String goodsName;
    double price;
    String unit;
    long storedNumber;
    long priceFlag;
    String thumbPic;
    /**
     * Quantity is a double, so fractional quantities can be held; it and amount start at 0 in each
     * constructor.
     */
    double goodsNumber;
    double amount;
    /* 用于加油油枪号 */
    String oilGun;
    boolean isOil;

    public MallGoodsInfoBean(long goodsId, String goodsName, double price, String unit, long storedNumber, long priceFlag, String thumbPic) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.price = price;
        this.unit = unit;
        this.storedNumber = storedNumber;
        this.priceFlag = priceFlag;
        this.thumbPic = thumbPic;
        goodsNumber = 0;
        amount = 0;
    }

    /**
     * Same as the seven-argument constructor but also sets isOil, which the other form leaves
     * false.
     */
    public MallGoodsInfoBean(long goodsId, String goodsName, double price, String unit, long storedNumber, long priceFlag, String thumbPic, boolean isOil) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.price = price;
        this.unit = unit;
        this.storedNumber = storedNumber;
        this.priceFlag = priceFlag;
        this.thumbPic = thumbPic;
        goodsNumber = 0;
        amount = 0;
        this.isOil = isOil;
    }

    public boolean isOil() {
        return isOil;
    }

    public void setOil(boolean oil) {
        isOil = oil;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getStoredNumber() {
        return storedNumber;
    }

    public void setStoredNumber(long storedNumber) {
        this.storedNumber = storedNumber;
    }

    public long getPriceFlag() {
        return priceFlag;
    }

    public void setPriceFlag(long priceFlag) {
        this.priceFlag = priceFlag;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public void setThumbPic(String thumbPic) {
        this.thumbPic = thumbPic;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    /**
     * Also recomputes amount from the current price: price 7.5 and quantity 2 give amount 15. A
     * later setPrice does not update amount or quantity.
     */
    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
        this.amount =this.price * goodsNumber;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Derives quantity by dividing amount by price through Utils.div, so amount 15 at price 7.5
     * gives 2; when price is 0 the division is skipped and the old quantity stays, leaving the two
     * fields out of step.
     */
    public void setAmount(double amount) {
        this.amount = amount;
        if(this.price!=0) {
            this.goodsNumber = Utils.div(amount,this.price);
        }
    }

    public String getOilGun() {
        return oilGun;
    }

    public void setOilGun(String oilGun) {
        this.oilGun = oilGun;
    }

    /**
     * Leaves out oilGun and isOil.
     */
    @Override
    public String toString() {
        return "MallGoodsInfoBean{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", price=" + price +
                ", unit='" + unit + '\'' +
                ", storedNumber=" + storedNumber +
                ", priceFlag=" + priceFlag +
                ", thumbPic='" + thumbPic + '\'' +
                ", goodsNumber=" + goodsNumber +
                ", amount=" + amount +
                '}';
    }
}
