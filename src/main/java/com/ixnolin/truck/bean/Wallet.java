package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * Serializable holder for a wallet: bank name, account and deposit bank, several balances, points,
 * a recharge type and a flag with its matching balance. The fields are read and written only
 * through getters and setters. The class does no arithmetic or validation on the amounts.
 */
public class Wallet implements Serializable {
    private String bankName;
    private String account;
    private String bankOfDeposit;
    private double balance;
    private String bankIcon;
    private double creditBalance;
    private double orderBalance;
    private double points;
    private int rechargeType;
    private boolean isOpenCeb;
    private double cebBalance;

    public boolean isOpenCeb() {
        return isOpenCeb;
    }

    public void setOpenCeb(boolean openCeb) {
        isOpenCeb = openCeb;
    }

    public double getCebBalance() {
        return cebBalance;
    }

    public void setCebBalance(double cebBalance) {
        this.cebBalance = cebBalance;
    }


    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    /**
     * Three int constants, plus a string constant below. This class never compares rechargeType or
     * any other field against them.
     */
    public static final int FUELLING = -2;
    public static final int TOLLS = -1;
    public static final int RECHARG = 1;


    public final static String WALLET = "wallet";

    /**
     * Sets eight of the eleven fields. creditBalance, orderBalance and rechargeType keep their
     * default of 0.
     */
    public Wallet(String bankName, String account, String bankOfDeposit, double balance, String bankIcon, double points, boolean isOpenCeb, double cebBalance) {
        this.bankName = bankName;
        this.account = account;
        this.bankOfDeposit = bankOfDeposit;
        this.balance = balance;
        this.bankIcon = bankIcon;
        this.points = points;
        this.isOpenCeb = isOpenCeb;
        this.cebBalance = cebBalance;
    }

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and false for the flag.
     */
    public Wallet(){

    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBankOfDeposit() {
        return bankOfDeposit;
    }

    public void setBankOfDeposit(String bankOfDeposit) {
        this.bankOfDeposit = bankOfDeposit;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public double getCreditBalance() {
        return creditBalance;
    }

    public void setCreditBalance(double creditBalance) {
        this.creditBalance = creditBalance;
    }

    public double getOrderBalance() {
        return orderBalance;
    }

    public void setOrderBalance(double orderBalance) {
        this.orderBalance = orderBalance;
    }
}
