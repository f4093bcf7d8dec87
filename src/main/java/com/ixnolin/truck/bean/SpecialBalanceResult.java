package com.ixnolin.truck.bean;

import java.util.List;

/**
 * A page of special balance entries and the special balance total.
 */
public class SpecialBalanceResult {
    private List<SpecialBalanceBook> accountBooks;
    private long firstId;
    private long lastId;
    private double tatalSpecialBalance;

    public List<SpecialBalanceBook> getAccountBooks() {
        return accountBooks;
    }

    public void setAccountBooks(List<SpecialBalanceBook> accountBooks) {
        this.accountBooks = accountBooks;
    }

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

    public double getTatalSpecialBalance() {
        return tatalSpecialBalance;
    }

    public void setTatalSpecialBalance(double tatalSpecialBalance) {
        this.tatalSpecialBalance = tatalSpecialBalance;
    }
}
