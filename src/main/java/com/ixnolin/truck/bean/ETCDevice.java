/*
 * Holds one handheld ETC device offer as a serializable bean: a card type id and the device's
 * name, price and picture as strings, plus a purchase flag, each with a plain getter and setter.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * 类描述：ETC手持设备
 */
public class ETCDevice implements Serializable {

    /** 是否购买圈存设备 */
    private boolean isBuyCircleDevice;
    /** 卡种 */
    private String cardTypeId;
    /** 圈存设备名称 */
    private String circleDeviceName;
    /** 圈存设备价格 */
    private String circleDevicePrice;
    /** 圈存设备图片 */
    private String circleDevicePic;

    public boolean isBuyCircleDevice() {
        return isBuyCircleDevice;
    }

    public void setBuyCircleDevice(boolean buyCircleDevice) {
        isBuyCircleDevice = buyCircleDevice;
    }

    /**
     * Fills only the four string fields; the purchase flag stays false until setBuyCircleDevice is
     * called.
     */
    public ETCDevice(String cardTypeId, String circleDeviceName, String circleDevicePrice, String circleDevicePic) {
        this.cardTypeId = cardTypeId;
        this.circleDeviceName = circleDeviceName;
        this.circleDevicePrice = circleDevicePrice;
        this.circleDevicePic = circleDevicePic;
    }
    public ETCDevice() {
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getCircleDeviceName() {
        return circleDeviceName;
    }

    public void setCircleDeviceName(String circleDeviceName) {
        this.circleDeviceName = circleDeviceName;
    }

    /**
     * The price is kept as text, so no parsing or range check happens here.
     */
    public String getCircleDevicePrice() {
        return circleDevicePrice;
    }

    public void setCircleDevicePrice(String circleDevicePrice) {
        this.circleDevicePrice = circleDevicePrice;
    }

    public String getCircleDevicePic() {
        return circleDevicePic;
    }

    public void setCircleDevicePic(String circleDevicePic) {
        this.circleDevicePic = circleDevicePic;
    }

}
