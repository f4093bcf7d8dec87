/*
 * Holds a list of Recommend items with first and last ids, plus two double totals, conunt and
 * sumPay.
 */
package com.ixnolin.truck.bean;

import java.util.List;

public class RecommendAwardResult {

    public double getSumPay() {
        return sumPay;
    }

    public void setSumPay(double sumPay) {
        this.sumPay = sumPay;
    }

    private double conunt,sumPay;

    public double getConunt() {
        return conunt;
    }

    public void setConunt(double conunt) {
        this.conunt = conunt;
    }

    /**
     * Leaves every field at its default: both ids 0, both totals 0.0 and the list null.
     */
    public RecommendAwardResult() {

    }

    /**
     * Sets only the ids and the list, storing the list as given; conunt and sumPay stay 0.0 until
     * their setters run.
     */
    public RecommendAwardResult(long firstId, long lastId, List<Recommend> recommends) {
        this.firstId = firstId;
        this.lastId = lastId;
        Recommends = recommends;
    }

    private long firstId,lastId;
    /**
     * Package-private field with no initializer, so it is null unless a constructor argument or
     * setRecommends supplies a list.
     */
    List<Recommend> Recommends;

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

    public List<Recommend> getRecommends() {
        return Recommends;
    }

    public void setRecommends(List<Recommend> recommends) {
        Recommends = recommends;
    }
}
