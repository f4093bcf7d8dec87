package com.ixnolin.truck.bean;

import java.util.List;

/**
 * A page of waybills waiting for a truck.
 */
public class StayOrderResult {
    private long fistId;
    private long lastId;
    private long page;
    private long pageSize;
    private long totalPage;
    private List<StayOrder> stayOrders;

    public long getFistId() {
        return fistId;
    }

    public void setFistId(long fistId) {
        this.fistId = fistId;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public long getPageSize() {
        return pageSize;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(long totalPage) {
        this.totalPage = totalPage;
    }

    public List<StayOrder> getStayOrders() {
        return stayOrders;
    }

    public void setStayOrders(List<StayOrder> stayOrders) {
        this.stayOrders = stayOrders;
    }
}
