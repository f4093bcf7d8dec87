package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A group purchase order with its goods and bill.
 */
public class GroupPurchaseOrder implements Serializable {
    private long id;
    private String orderNo;
    private long storeId;
    private String storeName;
    private String storeAddress;
    private String tellerId;
    private String customName;
    private double amount;
    private double discount;
    private long remainPoints;
    private long canUsePoints;
    private long addTime;
    private long orderStatus;
    private double rank;
    private List<BeanTMOrderDetail> goodsList;
    private double mailCharge;
    private double taxCharge;
    private long discountType;
    private long returnPoints;
    private Bill bill;
    private long billstatus;
    private double addValTaxCharge;
    private double creditDiscount;

    public GroupPurchaseOrder(long id, String orderNo, long storeId, String storeName,
                              String storeAddress, String tellerId, String customName,
                              double amount, double discount, long remainPoints, long canUsePoints,
                              long addTime, long orderStatus, double rank,
                              List<BeanTMOrderDetail> goodsList, double mailCharge,
                              double taxCharge, long discountType, long returnPoints, Bill bill,
                              long billstatus, double addValTaxCharge) {
        this.id = id;
        this.orderNo = orderNo;
        this.storeId = storeId;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.tellerId = tellerId;
        this.customName = customName;
        this.amount = amount;
        this.discount = discount;
        this.remainPoints = remainPoints;
        this.canUsePoints = canUsePoints;
        this.addTime = addTime;
        this.orderStatus = orderStatus;
        this.rank = rank;
        this.goodsList = goodsList;
        this.mailCharge = mailCharge;
        this.taxCharge = taxCharge;
        this.discountType = discountType;
        this.returnPoints = returnPoints;
        this.bill = bill;
        this.billstatus = billstatus;
        this.addValTaxCharge = addValTaxCharge;
    }

    public long getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getTellerId() {
        return tellerId;
    }

    public String getCustomName() {
        return customName;
    }

    public double getAmount() {
        return amount;
    }

    public double getDiscount() {
        return discount;
    }

    public long getRemainPoints() {
        return remainPoints;
    }

    public long getCanUsePoints() {
        return canUsePoints;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getRank() {
        return rank;
    }

    public List<BeanTMOrderDetail> getGoodsList() {
        return goodsList;
    }

    public double getMailCharge() {
        return mailCharge;
    }

    public double getTaxCharge() {
        return taxCharge;
    }

    public long getDiscountType() {
        return discountType;
    }

    public long getReturnPoints() {
        return returnPoints;
    }

    public Bill getBill() {
        return bill;
    }

    public long getBillstatus() {
        return billstatus;
    }

    public void setBillstatus(long billstatus) {
        this.billstatus = billstatus;
    }

    public double getAddValTaxCharge() {
        return addValTaxCharge;
    }

    public double getCreditDiscount() {
        return creditDiscount;
    }

    public void setCreditDiscount(double creditDiscount) {
        this.creditDiscount = creditDiscount;
    }

    /** The same order, by its order number: the list finds the order a screen posts with indexOf. */
    @Override
    public boolean equals(Object o) {
        return o instanceof GroupPurchaseOrder && Objects.equals(orderNo, ((GroupPurchaseOrder) o).orderNo);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(orderNo);
    }
}
