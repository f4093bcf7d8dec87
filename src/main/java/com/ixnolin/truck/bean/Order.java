package com.ixnolin.truck.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Full details of one order: the OrderSummary fields plus goods, route, comment and log data.
 */
public class Order extends OrderSummary {
    public String receiptUploadPath;
    private String goodsType;
    private double truckLength;
    private String memo;
    private String comment;
    private long commentTime;
    private long distanceToDest;
    private long consignorTotalOrders;
    private double goodsNumber;
    private String goodsUnits;
    private String feeUnits;
    private String receivablesUnits;
    private String goodsPics;
    private String freighTips;
    private String bondTips;
    private double destinationLat;
    private double destinationLng;
    private String weightBillPath;
    private List<OrderLog> orderLogs;

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public double getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(double truckLength) {
        this.truckLength = truckLength;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public long getDistanceToDest() {
        return distanceToDest;
    }

    public void setDistanceToDest(long distanceToDest) {
        this.distanceToDest = distanceToDest;
    }

    public long getConsignorTotalOrders() {
        return consignorTotalOrders;
    }

    public void setConsignorTotalOrders(long consignorTotalOrders) {
        this.consignorTotalOrders = consignorTotalOrders;
    }

    public String getGoodsUnits() {
        return goodsUnits;
    }

    public void setGoodsUnits(String goodsUnits) {
        this.goodsUnits = goodsUnits;
    }

    public String getFeeUnits() {
        return feeUnits;
    }

    public void setFeeUnits(String feeUnits) {
        this.feeUnits = feeUnits;
    }

    public String getReceivablesUnits() {
        return receivablesUnits;
    }

    public void setReceivablesUnits(String receivablesUnits) {
        this.receivablesUnits = receivablesUnits;
    }

    public String getGoodsPics() {
        return goodsPics;
    }

    public void setGoodsPics(String goodsPics) {
        this.goodsPics = goodsPics;
    }

    public String getFreighTips() {
        return freighTips;
    }

    public void setFreighTips(String freighTips) {
        this.freighTips = freighTips;
    }

    public String getBondTips() {
        return bondTips;
    }

    public void setBondTips(String bondTips) {
        this.bondTips = bondTips;
    }

    public double getDestinationLat() {
        return destinationLat;
    }

    public void setDestinationLat(double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public double getDestinationLng() {
        return destinationLng;
    }

    public void setDestinationLng(double destinationLng) {
        this.destinationLng = destinationLng;
    }

    public String getWeightBillPath() {
        return weightBillPath;
    }

    public void setWeightBillPath(String weightBillPath) {
        this.weightBillPath = weightBillPath;
    }

    public List<OrderLog> getOrderLogs() {
        return orderLogs;
    }

    public void setOrderLogs(List<OrderLog> orderLogs) {
        this.orderLogs = orderLogs;
    }

    /**
     * The goods quantity as text without trailing zeros: 20.0 gives "20", 1.5 gives "1.5".
     */
    public String getGoodsNumber() {
        return BigDecimal.valueOf(goodsNumber).stripTrailingZeros().toPlainString();
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
}
