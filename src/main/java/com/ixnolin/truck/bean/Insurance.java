package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * One policy of the insurance list.
 */
public class Insurance implements Serializable {
    private long insuranceId;
    private String orderNo;
    private int status;
    private String startTime;
    private String insuranceorderNo;
    private String insurancePerson;
    private String createdTime;
    private double price;
    private String policyPath;
    private String truckType;
    private String truckWeight;
    private String cargoNo;
    private long company;

    public Insurance(long insuranceId, String orderNo, int status, String startTime,
                     String insuranceorderNo, String insurancePerson, String createdTime,
                     double price, String policyPath, String truckType, String truckWeight,
                     String cargoNo, long company) {
        this.insuranceId = insuranceId;
        this.orderNo = orderNo;
        this.status = status;
        this.startTime = startTime;
        this.insuranceorderNo = insuranceorderNo;
        this.insurancePerson = insurancePerson;
        this.createdTime = createdTime;
        this.price = price;
        this.policyPath = policyPath;
        this.truckType = truckType;
        this.truckWeight = truckWeight;
        this.cargoNo = cargoNo;
        this.company = company;
    }

    public long getInsuranceId() {
        return insuranceId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getInsuranceorderNo() {
        return insuranceorderNo;
    }

    public void setInsuranceorderNo(String insuranceorderNo) {
        this.insuranceorderNo = insuranceorderNo;
    }

    public String getInsurancePerson() {
        return insurancePerson;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public double getPrice() {
        return price;
    }

    public String getPolicyPath() {
        return policyPath;
    }

    public void setPolicyPath(String policyPath) {
        this.policyPath = policyPath;
    }

    public String getTruckType() {
        return truckType;
    }

    public String getTruckWeight() {
        return truckWeight;
    }

    public String getCargoNo() {
        return cargoNo;
    }

    public long getCompany() {
        return company;
    }
}
