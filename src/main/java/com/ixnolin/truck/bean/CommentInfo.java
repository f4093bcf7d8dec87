package com.ixnolin.truck.bean;

/**
 * One customer comment on a store.
 */
public class CommentInfo {
    private String customName;
    private double rank;
    private long addTime;
    private String comment;

    public CommentInfo(String customName, double rank, long addTime, String comment) {
        this.customName = customName;
        this.rank = rank;
        this.addTime = addTime;
        this.comment = comment;
    }

    public String getCustomName() {
        return customName;
    }

    public double getRank() {
        return rank;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getComment() {
        return comment;
    }
}
