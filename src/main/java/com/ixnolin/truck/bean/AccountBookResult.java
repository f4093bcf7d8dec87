package com.ixnolin.truck.bean;

import java.util.List;

/**
 * A page of account book entries; firstId and lastId bound the page.
 */
public class AccountBookResult {
    private long firstId;
    private long lastId;
    private long points;
    private List<AccountBook> accountBooks;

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

    public long getPoints() {
        return points;
    }

    public void setPoints(long points) {
        this.points = points;
    }

    public List<AccountBook> getAccountBooks() {
        return accountBooks;
    }

    public void setAccountBooks(List<AccountBook> accountBooks) {
        this.accountBooks = accountBooks;
    }
}
