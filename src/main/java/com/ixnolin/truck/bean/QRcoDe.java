/*
 * Serializable holder of store id, store type, teller id, operNo and store name. All five are set
 * by the one constructor and can be changed through setters.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class QRcoDe implements Serializable {

    /**
     * The fields are package-private, so classes in this package can read and change them without
     * the accessors.
     */
    long storeId;

    long storeType;

    long tellerId;

    String operNo;

    String storeName;

    /**
     * There is no no-arg constructor, so every instance needs all five values up front.
     */
    public QRcoDe(long storeId, long storeType, long tellerId, String operNo, String storeName) {
        this.storeId = storeId;
        this.storeType = storeType;
        this.tellerId = tellerId;
        this.operNo = operNo;
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getOperNo() {
        return operNo;
    }

    public void setOperNo(String operNo) {
        this.operNo = operNo;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getStoreType() {
        return storeType;
    }

    public void setStoreType(long storeType) {
        this.storeType = storeType;
    }

    public long getTellerId() {
        return tellerId;
    }

    public void setTellerId(long tellerId) {
        this.tellerId = tellerId;
    }
}
