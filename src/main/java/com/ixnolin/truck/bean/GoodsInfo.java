package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * One goods item of a store in the store list.
 */
public class GoodsInfo implements Serializable {
    private long goodsId;
    private String goodsName;
    private double price;
    private long storedNumber;
    private String unit;

    public GoodsInfo(long goodsId, String goodsName, double price, long storedNumber, String unit) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.price = price;
        this.storedNumber = storedNumber;
        this.unit = unit;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public long getStoredNumber() {
        return storedNumber;
    }

    public String getUnit() {
        return unit;
    }
}
