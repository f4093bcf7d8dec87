package com.ixnolin.truck.bean;

import java.util.List;

/**
 * A page of card recharge orders.
 */
public class RhOrdersBeanRestult {
    private List<RhOrdersBean> rhOrdersBeanS;
    private long firstId;
    private long lastId;

    public RhOrdersBeanRestult(List<RhOrdersBean> rhOrdersBeanS, long firstId, long lastId) {
        this.rhOrdersBeanS = rhOrdersBeanS;
        this.firstId = firstId;
        this.lastId = lastId;
    }

    public List<RhOrdersBean> getRhOrdersBeanS() {
        return rhOrdersBeanS;
    }

    public long getFirstId() {
        return firstId;
    }

    public long getLastId() {
        return lastId;
    }
}
