package com.ixnolin.truck.bean;

/**
 * One special balance entry.
 */
public class SpecialBalanceBook {
    private long id;
    private String orderNo;
    private double specialBalance;
    private long tradeType;
    private String remark;
    private String createdDate;

    public SpecialBalanceBook(long id, String orderNo, double specialBalance, long tradeType,
                              String remark, String createdDate) {
        this.id = id;
        this.orderNo = orderNo;
        this.specialBalance = specialBalance;
        this.tradeType = tradeType;
        this.remark = remark;
        this.createdDate = createdDate;
    }

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getSpecialBalance() {
        return specialBalance;
    }

    public long getTradeType() {
        return tradeType;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
