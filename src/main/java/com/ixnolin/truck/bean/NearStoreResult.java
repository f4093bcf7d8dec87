package com.ixnolin.truck.bean;

import java.util.List;

/**
 * A page of stores near a place.
 */
public class NearStoreResult {
    private List<Merchant> merchants;
    private long firstId;
    private long lastId;

    public NearStoreResult(List<Merchant> merchants, long firstId, long lastId) {
        this.merchants = merchants;
        this.firstId = firstId;
        this.lastId = lastId;
    }

    public List<Merchant> getMerchants() {
        return merchants;
    }

    public long getFirstId() {
        return firstId;
    }

    public long getLastId() {
        return lastId;
    }
}
