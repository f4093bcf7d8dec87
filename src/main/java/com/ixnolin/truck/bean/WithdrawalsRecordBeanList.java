package com.ixnolin.truck.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of withdrawal records; getList() is the live list.
 */
public class WithdrawalsRecordBeanList {
    private long firstId;
    private long lastId;
    private List<WithdrawalsRecordBean> list = new ArrayList<>();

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

    public List<WithdrawalsRecordBean> getList() {
        return list;
    }
}
