/*
 * Carries the outcome of an insurance order as a policy path, an order number and an int status,
 * all set by the constructor and changeable through setters. There is no no-arg constructor.
 */
package com.ixnolin.truck.bean;

public class MyResultInfo {
    private String policyPath;
    private String insuranceorderNo;
    /**
     * This status is an int, while MyInsuranceDetail keeps its status as a long.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MyResultInfo(String policyPath, String insuranceorderNo, int status) {
        this.policyPath = policyPath;
        this.insuranceorderNo = insuranceorderNo;
        this.status = status;
    }

    public String getPolicyPath() {
        return policyPath;
    }

    public void setPolicyPath(String policyPath) {
        this.policyPath = policyPath;
    }

    public String getInsuranceorderNo() {
        return insuranceorderNo;
    }

    public void setInsuranceorderNo(String insuranceorderNo) {
        this.insuranceorderNo = insuranceorderNo;
    }
}
