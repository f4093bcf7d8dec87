package com.ixnolin.truck.bean;

/**
 * One reward for a recommended friend.
 */
public class Recommend {
    private long id;
    private double pay;
    private String createdDate;
    private String friendNum;

    public Recommend(long id, double pay, String createdDate, String friendNum) {
        this.id = id;
        this.pay = pay;
        this.createdDate = createdDate;
        this.friendNum = friendNum;
    }

    public long getId() {
        return id;
    }

    public double getPay() {
        return pay;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFriendNum() {
        return friendNum;
    }
}
