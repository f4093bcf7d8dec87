/*
 * Holds a fee list, a home phone string, a balance and a remaining-points count as plain mutable
 * fields with getters and setters.
 */
package com.ixnolin.truck.bean;

import java.util.List;

public class MobileFeeResult {

    private double balance;
    private long remainPoints;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public long getRemainPoints() {
        return remainPoints;
    }

    public void setRemainPoints(long remainPoints) {
        this.remainPoints = remainPoints;
    }

    private List<MobileFee> mobileFees;
    private String phoneHome;

    /**
     * Stores the given list reference itself. Balance is not a parameter and stays 0.0 until
     * setBalance is called.
     */
    public MobileFeeResult(List<MobileFee> mobileFees, String phoneHome,long remainPoints) {
        this.mobileFees = mobileFees;
        this.phoneHome = phoneHome;
        this.remainPoints=remainPoints;
    }

    public List<MobileFee> getMobileFees() {
        return mobileFees;
    }

    public void setMobileFees(List<MobileFee> mobileFees) {
        this.mobileFees = mobileFees;
    }

    public String getPhoneHome() {
        return phoneHome;
    }

    public void setPhoneHome(String phoneHome) {
        this.phoneHome = phoneHome;
    }
}
