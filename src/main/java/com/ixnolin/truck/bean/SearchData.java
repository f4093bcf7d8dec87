package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * Goods search criteria; startAddress and endAddress hold the picked cities as JSON.
 */
public class SearchData implements Serializable {
    private String startAddress;
    private String endAddress;
    private String carType;
    private String carlength;
    private String goodsType;
    private String consignorName;
    private String consignorPhone;

    public SearchData(String startAddress, String endAddress, String carType, String carlength,
                      String goodsType, String consignorName, String consignorPhone) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.carType = carType;
        this.carlength = carlength;
        this.goodsType = goodsType;
        this.consignorName = consignorName;
        this.consignorPhone = consignorPhone;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarlength() {
        return carlength;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignorPhone() {
        return consignorPhone;
    }
}
