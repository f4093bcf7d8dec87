/*
 * Plain mutable pair of an expCard string and a long id, set by constructor or setters with no
 * checks, so expCard may be null.
 */
package com.ixnolin.truck.bean;

/**
 * <p>Description: 某手机号司机认证的返回信息</p>
 * <p>Package: com.ixnolin.truck.bean</p>
 */
public class TruckInfo {
    private String expCard;
    private long id;

    public TruckInfo(String expCard, long id) {
        this.expCard = expCard;
        this.id = id;
    }

    public String getExpCard() {
        return expCard;
    }

    public void setExpCard(String expCard) {
        this.expCard = expCard;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
