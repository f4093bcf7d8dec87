package com.ixnolin.truck.bean;

import java.util.List;

/**
 * A page of orders; firstId and lastId bound the page.
 */
public class OrdersByConsignorIdResult {
    private long firstId;
    private long lastId;
    private List<OrderSummary> orderSummarys;

    public long getFirstId() {
        return firstId;
    }

    public void setFirstId(long firstId) {
        this.firstId = firstId;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public List<OrderSummary> getOrderSummarys() {
        return orderSummarys;
    }

    public void setOrderSummarys(List<OrderSummary> orderSummarys) {
        this.orderSummarys = orderSummarys;
    }
}
