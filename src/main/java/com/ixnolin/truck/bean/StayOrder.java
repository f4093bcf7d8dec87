package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A waybill waiting for a truck. truckType and truckLength are the types and lengths the consignor
 * asks for, as text; consignorContacts is the contact text as the server sends it. Also posted as
 * an event.
 */
public class StayOrder implements Serializable {
    private String billId;
    private String origin;
    private String destination;
    private String truckType;
    private long weight;
    private long bulk;
    private double fee;
    private String memo;
    private long addTime;
    private long priceNumber;
    private long sendNumber;
    private double longitude;
    private double latitude;
    private String consignorMobile;
    private String consignorName;
    private double distance;
    private double totalDistance;
    private String goodsType;
    private String truckLength;
    private double receivables;
    private String consignorContacts;
    private double consignorRank;
    private String goodsPic;
    private String avartUrl;
    private int orderType;
    private double bond;
    public double originLat;
    public double originLng;
    private double destinationLat;
    private double destinationLng;
    private String originAddr;
    private String destinationAddr;
    private double goodsNumber;
    private double goodsRemainNumber;
    private String goodsUnits;
    private String feeUnits;
    private String receivablesUnits;

    public StayOrder(String billId, String origin, String destination, String truckType,
                     long weight, long bulk, double fee, String memo, long addTime,
                     long priceNumber, long sendNumber, double longitude, double latitude,
                     String consignorMobile, String consignorName, double distance,
                     double totalDistance, String goodsType, String truckLength, double receivables,
                     String consignorContacts) {
        this.billId = billId;
        this.origin = origin;
        this.destination = destination;
        this.truckType = truckType;
        this.weight = weight;
        this.bulk = bulk;
        this.fee = fee;
        this.memo = memo;
        this.addTime = addTime;
        this.priceNumber = priceNumber;
        this.sendNumber = sendNumber;
        this.longitude = longitude;
        this.latitude = latitude;
        this.consignorMobile = consignorMobile;
        this.consignorName = consignorName;
        this.distance = distance;
        this.totalDistance = totalDistance;
        this.goodsType = goodsType;
        this.truckLength = truckLength;
        this.receivables = receivables;
        this.consignorContacts = consignorContacts;
    }

    public String getBillId() {
        return billId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public String getTruckType() {
        return truckType;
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

    public String getMemo() {
        return memo;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getPriceNumber() {
        return priceNumber;
    }

    public long getSendNumber() {
        return sendNumber;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getConsignorMobile() {
        return consignorMobile;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public double getDistance() {
        return distance;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getTruckLength() {
        return truckLength;
    }

    public double getReceivables() {
        return receivables;
    }

    public String getConsignorContacts() {
        return consignorContacts;
    }

    public double getConsignorRank() {
        return consignorRank;
    }

    public void setConsignorRank(double consignorRank) {
        this.consignorRank = consignorRank;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getAvartUrl() {
        return avartUrl;
    }

    public void setAvartUrl(String avartUrl) {
        this.avartUrl = avartUrl;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getBond() {
        return bond;
    }

    public void setBond(double bond) {
        this.bond = bond;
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

    public String getOriginAddr() {
        return originAddr;
    }

    public void setOriginAddr(String originAddr) {
        this.originAddr = originAddr;
    }

    public String getDestinationAddr() {
        return destinationAddr;
    }

    public void setDestinationAddr(String destinationAddr) {
        this.destinationAddr = destinationAddr;
    }

    public double getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(double goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public double getGoodsRemainNumber() {
        return goodsRemainNumber;
    }

    public void setGoodsRemainNumber(double goodsRemainNumber) {
        this.goodsRemainNumber = goodsRemainNumber;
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

    public void setOriginLat(double originLat) {
        this.originLat = originLat;
    }

    public void setOriginLng(double originLng) {
        this.originLng = originLng;
    }

    /**
     * The asked truck length, the same text as getTruckLength().
     */
    public String getLength() {
        return truckLength;
    }

    /**
     * Freight per goods unit, rounded to 2 decimals; the whole fee when goodsNumber is 0.
     */
    public double getPrice() {
        return perUnit(fee);
    }

    /**
     * Goods payment to collect per goods unit, rounded to 2 decimals; the whole amount when
     * goodsNumber is 0.
     */
    public double getReceiveablePrice() {
        return perUnit(receivables);
    }

    private double perUnit(double total) {
        if (goodsNumber == 0) {
            return total;
        }
        return BigDecimal.valueOf(total)
                .divide(BigDecimal.valueOf(goodsNumber), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
