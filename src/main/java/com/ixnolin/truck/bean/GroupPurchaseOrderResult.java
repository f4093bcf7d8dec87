/*
 * Holds one page of GroupPurchaseOrder items along with two long ids, fistId and lastId. The
 * constructor sets all three, and each can be replaced later through its setter. Nothing here
 * checks that the ids match the first or last element of the list.
 */
package com.ixnolin.truck.bean;

import java.util.List;

public class GroupPurchaseOrderResult {

    private long fistId;

    private long lastId;

    /**
     * Stored exactly as passed, with no copy taken. A null or empty list is accepted.
     */
    private List<GroupPurchaseOrder> groupPurchaseOrders;

    public GroupPurchaseOrderResult(long fistId, long lastId, List<GroupPurchaseOrder> groupPurchaseOrders) {
        this.fistId = fistId;
        this.lastId = lastId;
        this.groupPurchaseOrders = groupPurchaseOrders;
    }

    public long getFistId() {
        return fistId;
    }

    public void setFistId(long fistId) {
        this.fistId = fistId;
    }

    public List<GroupPurchaseOrder> getGroupPurchaseOrders() {
        return groupPurchaseOrders;
    }

    public void setGroupPurchaseOrders(List<GroupPurchaseOrder> groupPurchaseOrders) {
        this.groupPurchaseOrders = groupPurchaseOrders;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
