/*
 * Mutable pair of counters, one for order messages and one for waybill messages, both starting at
 * 0.
 */
package com.ixnolin.truck.bean;

public class MessageCount {


    private long orderMsgCount;//货源信息数量
    private long waybillMsgCount;//运单信息数量

    public long getOrderMsgCount() {
        return orderMsgCount;
    }

    public void setOrderMsgCount(long orderMsgCount) {
        this.orderMsgCount = orderMsgCount;
    }

    public long getWaybillMsgCount() {
        return waybillMsgCount;
    }

    public void setWaybillMsgCount(long waybillMsgCount) {
        this.waybillMsgCount = waybillMsgCount;
    }
}
