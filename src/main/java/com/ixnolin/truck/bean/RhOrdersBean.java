package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * Plain copy of a RhOrder: one fuel or ETC card recharge order.
 */
public class RhOrdersBean implements Serializable {
    private long id;
    private double price;
    private double discount;
    private long points;
    private String orderN;
    private String createdDate;
    private String payDate;
    private String cardTypeName;
    private long cardtype;
    private String cardNo;
    private long status;

    public RhOrdersBean(long id, double price, double discount, long points, String orderNo,
                        String createdDate, String payDate, String cardTypeName, long cardtype,
                        String cardNo, long status) {
        this.id = id;
        this.price = price;
        this.discount = discount;
        this.points = points;
        this.orderN = orderNo;
        this.createdDate = createdDate;
        this.payDate = payDate;
        this.cardTypeName = cardTypeName;
        this.cardtype = cardtype;
        this.cardNo = cardNo;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public String getOrderN() {
        return orderN;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public long getCardtype() {
        return cardtype;
    }

    public String getCardNo() {
        return cardNo;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }
}
