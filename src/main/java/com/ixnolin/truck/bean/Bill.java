/*
 * Holds invoice and receiver details as a Serializable bean of strings, plus a flag and a receive
 * type. Every string field starts as an empty string and isBill starts true, so a field that no
 * constructor or setter touches reads as "" rather than null. A null passed in is stored as null.
 * Three constructors cover different subsets: receiver and basic invoice fields with a type, the
 * full set without a type, and the full set with a type.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class Bill implements Serializable {
    /**
     * Defaults to true, so a Bill built by the no-argument or first constructor reports isBill()
     * as true.
     */
    private boolean isBill = true;
    private String receiveName = "";
    private String receiveMobile = "";
    private String receiveAdress = "";
    private String receiveAdressDtl = "";
    private String billType = "";
    private String billName = "";
    private String billRecognition = "";
    private String billAddress = "";
    private String billAddressDtl = "";
    private String billPhone = "";
    private String bank = "";
    private String bankAcc = "";
    /**
     * Stored as a long, but setReceiveType accepts only an int, so values set that way stay within
     * int range; only the last constructor can pass a full long.
     */
    private long receiveType;
    /**
     * billType holds one of these string codes, so match with equals, e.g.
     * "2".equals(getBillType()) for the value-added case.
     */
    public static final String ADDED_VALUE_BILL = "2";//增值税发票
    public static final String COMMON_BILL = "1";//普通发票
    public static final String BILL = "bill";

    /**
     * Leaves every field at its initializer: empty strings, isBill true and receiveType 0.
     */
    public Bill() {
    }

    /**
     * Leaves billAddress, billAddressDtl, billPhone, bank and bankAcc at "" and isBill at true;
     * the int receiveType widens into the long field.
     */
    public Bill(String receiveName, String receiveMobile, String receiveAdress, String receiveAdressDtl, String billType, String billName, String billRecognition, int receiveType) {
        this.receiveName = receiveName;
        this.receiveMobile = receiveMobile;
        this.receiveAdress = receiveAdress;
        this.receiveAdressDtl = receiveAdressDtl;
        this.billType = billType;
        this.billName = billName;
        this.billRecognition = billRecognition;
        this.receiveType = receiveType;
    }

    /**
     * Sets every field except receiveType, which stays 0.
     */
    public Bill(boolean isBill, String receiveName, String receiveMobile, String receiveAdress, String receiveAdressDtl, String billType, String billName, String billRecognition, String billAddress, String billAddressDtl, String billPhone, String bank, String bankAcc) {
        this.isBill = isBill;
        this.receiveName = receiveName;
        this.receiveMobile = receiveMobile;
        this.receiveAdress = receiveAdress;
        this.receiveAdressDtl = receiveAdressDtl;
        this.billType = billType;
        this.billName = billName;
        this.billRecognition = billRecognition;
        this.billAddress = billAddress;
        this.billAddressDtl = billAddressDtl;
        this.billPhone = billPhone;
        this.bank = bank;
        this.bankAcc = bankAcc;
    }

    /**
     * Sets every field, including the long receiveType.
     */
    public Bill(boolean isBill, String receiveName, String receiveMobile, String receiveAdress, String receiveAdressDtl, String billType, String billName, String billRecognition, String billAddress, String billAddressDtl, String billPhone, String bank, String bankAcc, long receiveType) {
        this.isBill = isBill;
        this.receiveName = receiveName;
        this.receiveMobile = receiveMobile;
        this.receiveAdress = receiveAdress;
        this.receiveAdressDtl = receiveAdressDtl;
        this.billType = billType;
        this.billName = billName;
        this.billRecognition = billRecognition;
        this.billAddress = billAddress;
        this.billAddressDtl = billAddressDtl;
        this.billPhone = billPhone;
        this.bank = bank;
        this.bankAcc = bankAcc;
        this.receiveType = receiveType;
    }

    public boolean isBill() {
        return isBill;
    }

    public void setBill(boolean bill) {
        isBill = bill;
    }

    public String getReceiveAdress() {
        return receiveAdress;
    }

    public void setReceiveAdress(String receiveAdress) {
        this.receiveAdress = receiveAdress;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveAdressDtl() {
        return receiveAdressDtl;
    }

    public void setReceiveAdressDtl(String receiveAdressDtl) {
        this.receiveAdressDtl = receiveAdressDtl;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getBillName() {
        return billName;
    }

    public void setBillName(String billName) {
        this.billName = billName;
    }

    public String getBillRecognition() {
        return billRecognition;
    }

    public void setBillRecognition(String billRecognition) {
        this.billRecognition = billRecognition;
    }

    public String getBillAddress() {
        return billAddress;
    }

    public void setBillAddress(String billAddress) {
        this.billAddress = billAddress;
    }

    public String getBillAddressDtl() {
        return billAddressDtl;
    }

    public void setBillAddressDtl(String billAddressDtl) {
        this.billAddressDtl = billAddressDtl;
    }

    public String getBillPhone() {
        return billPhone;
    }

    public void setBillPhone(String billPhone) {
        this.billPhone = billPhone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public void setBankAcc(String bankAcc) {
        this.bankAcc = bankAcc;
    }

    public long getReceiveType() {
        return receiveType;
    }

    /**
     * Takes an int that widens to long, e.g. 3 is stored as 3L and read back by getReceiveType as
     * a long.
     */
    public void setReceiveType(int receiveType) {
        this.receiveType = receiveType;
    }
}
