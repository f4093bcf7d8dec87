package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * One goods line of a group purchase order.
 */
public class BeanTMOrderDetail implements Serializable {
    private String goodsName;
    private double goodsPrice;
    private double goodsNumber;
    private double amount;

    public BeanTMOrderDetail(String goodsName, double goodsPrice, double goodsNumber,
                             double amount) {
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsNumber = goodsNumber;
        this.amount = amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    public double getAmount() {
        return amount;
    }
}
