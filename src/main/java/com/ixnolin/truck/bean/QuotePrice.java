package com.ixnolin.truck.bean;

/**
 * A quote the truck user gave on a waybill. consignorContacts is the contact text as the server
 * sends it.
 */
public class QuotePrice {
    private String id;
    private long consignorId;
    private long truckId;
    private String destination;
    private long distance;
    private String origin;
    private long weight;
    private long bulk;
    private double fee;
    private String plateNumber;
    private String consignorName;
    private String consignorMobile;
    private String driverName;
    private String driverMobile;
    private long totalDistance;
    private String truckType;
    private long quteTime;
    private String avartUrl;
    private String consignorContacts;
    private double bond;
    private String goodsType;
    private double truckLength;
    private String truckLengthStr;
    private long isReturnBond;
    private double rankInfo;
    private double receivables;
    private double quoteFee;
    private double quoteBond;
    private double goodsNumber;
    private String goodsUnits;

    public QuotePrice(String id, long consignorId, long truckId, String destination, long distance,
                      String origin, long weight, long bulk, double fee, String plateNumber,
                      String consignorName, String consignorMobile, String driverName,
                      String driverMobile, long totalDistance, String truckType, long quteTime,
                      String avartUrl, String consignorContacts) {
        this.id = id;
        this.consignorId = consignorId;
        this.truckId = truckId;
        this.destination = destination;
        this.distance = distance;
        this.origin = origin;
        this.weight = weight;
        this.bulk = bulk;
        this.fee = fee;
        this.plateNumber = plateNumber;
        this.consignorName = consignorName;
        this.consignorMobile = consignorMobile;
        this.driverName = driverName;
        this.driverMobile = driverMobile;
        this.totalDistance = totalDistance;
        this.truckType = truckType;
        this.quteTime = quteTime;
        this.avartUrl = avartUrl;
        this.consignorContacts = consignorContacts;
    }

    public String getId() {
        return id;
    }

    public long getConsignorId() {
        return consignorId;
    }

    public long getTruckId() {
        return truckId;
    }

    public String getDestination() {
        return destination;
    }

    public long getDistance() {
        return distance;
    }

    public String getOrigin() {
        return origin;
    }

    public long getWeight() {
        return weight;
    }

    public long getBulk() {
        return bulk;
    }

    public double getFee() {
        return fee;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignorMobile() {
        return consignorMobile;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public long getTotalDistance() {
        return totalDistance;
    }

    public String getTruckType() {
        return truckType;
    }

    public long getQuteTime() {
        return quteTime;
    }

    public String getAvartUrl() {
        return avartUrl;
    }

    public String getConsignorContacts() {
        return consignorContacts;
    }

    public double getBond() {
        return bond;
    }

    public void setBond(double bond) {
        this.bond = bond;
    }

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

    public String getTruckLengthStr() {
        return truckLengthStr;
    }

    public void setTruckLengthStr(String truckLengthStr) {
        this.truckLengthStr = truckLengthStr;
    }

    public long getIsReturnBond() {
        return isReturnBond;
    }

    public void setIsReturnBond(long isReturnBond) {
        this.isReturnBond = isReturnBond;
    }

    public double getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(double rankInfo) {
        this.rankInfo = rankInfo;
    }

    public double getReceivables() {
        return receivables;
    }

    public void setReceivables(double receivables) {
        this.receivables = receivables;
    }

    public double getQuoteFee() {
        return quoteFee;
    }

    public void setQuoteFee(double quoteFee) {
        this.quoteFee = quoteFee;
    }

    public double getQuoteBond() {
        return quoteBond;
    }

    public void setQuoteBond(double quoteBond) {
        this.quoteBond = quoteBond;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsUnits() {
        return goodsUnits;
    }

    public void setGoodsUnits(String goodsUnits) {
        this.goodsUnits = goodsUnits;
    }
}
