/*
 * Records one waybill log entry, giving who did what and when against an order number, as a
 * Serializable value object filled through setters.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * 运单日志
 */
public class OrderLog implements Serializable {
    private long id;
    private String orderNo; //	运单号
    private String oprTime; //	操作时间
    private String oprSummay; //	操作描述
    private String operator; //	操作人

    /**
     * Joins only oprTime, oprSummay and operator with colons, so the values A, B and C give
     * "A:B:C". id and orderNo are left out, and a null field prints as "null".
     */
    @Override
    public String toString() {
        return oprTime + ":" + oprSummay + ":" + operator;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOprTime() {
        return oprTime;
    }

    public void setOprTime(String oprTime) {
        this.oprTime = oprTime;
    }

    public String getOprSummay() {
        return oprSummay;
    }

    public void setOprSummay(String oprSummay) {
        this.oprSummay = oprSummay;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
