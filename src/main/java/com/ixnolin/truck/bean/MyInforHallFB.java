/*
 * Holds a mutable record of ten values passed to the constructor, plus fee, bond, an open flag and
 * refreshId. The last four start at fixed initial values and change only through setters. toString
 * reports just the ten constructor values.
 */
package com.ixnolin.truck.bean;

public class MyInforHallFB {
    private static final long serialVersionUID = -2301875886838781499L;
    private long id;
    private String origin;
    private String destination;
    private String goodsType;
    private String truckType;
    private double truckLength;
    private String consignorName;
    private String consignorMobile;
    private long addTime;
    private String memo;
    /**
     * Fee and bond are boxed and start at 0.0, so getFee and getBond return 0.0, not null, unless
     * a caller sets null explicitly.
     */
    private Double fee=0.0;
    private Double bond=0.0;
    /**
     * Starts false; only setOpen changes it.
     */
    private boolean isOpen=false;
    /**
     * Starts null; no constructor sets it.
     */
    private String refreshId;
    /**
     * Takes every instance field except fee, bond, isOpen and refreshId, which keep their initial
     * values.
     */
    public MyInforHallFB(long id, String origin, String destination, String goodsType, String truckType, double truckLength, String consignorName, String consignorMobile, long addTime, String memo) {
        this.id = id;
        this.origin = origin;
        this.destination = destination;
        this.goodsType = goodsType;
        this.truckType = truckType;
        this.truckLength = truckLength;
        this.consignorName = consignorName;
        this.consignorMobile = consignorMobile;
        this.addTime = addTime;
        this.memo = memo;
    }

    /**
     * The isOpen/setOpen pair makes bean-style tools see this as a boolean property named "open".
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    public String getRefreshId() {
        return refreshId;
    }

    public void setRefreshId(String refreshId) {
        this.refreshId = refreshId;
    }

    public Double getBond() {
        return bond;
    }

    public void setBond(Double bond) {
        this.bond = bond;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public double getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(double truckLength) {
        this.truckLength = truckLength;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public String getConsignorMobile() {
        return consignorMobile;
    }

    public void setConsignorMobile(String consignorMobile) {
        this.consignorMobile = consignorMobile;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String toString() {
        // Leaves out fee, bond, isOpen and refreshId. A null string prints as the word null inside
        // the quotes, for example memo='null'.
        return "MyInforHallFB{" +
                "id=" + id +
                ", origin='" + origin + '\'' +
                ", destination='" + destination + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", truckType='" + truckType + '\'' +
                ", truckLength=" + truckLength +
                ", consignorName='" + consignorName + '\'' +
                ", consignorMobile='" + consignorMobile + '\'' +
                ", addTime=" + addTime +
                ", memo='" + memo + '\'' +
                '}';
    }

    /**
     * Returns the fixed serialVersionUID constant, which is the same for every instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
