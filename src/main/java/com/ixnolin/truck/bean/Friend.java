package com.ixnolin.truck.bean;

/**
 * A consignor the truck user knows, copied out of a FriendInfo table entry. consignorContacts is
 * the contact text as the server sends it.
 */
public class Friend {
    private long truckId;
    private String driverName;
    private String mobile;
    private String plateNumber;
    private String truckType;
    private double truckLength;
    private double longitude;
    private double latitude;
    private String avart;
    private String consignorContacts;

    public void setTruckId(long truckId) {
        this.truckId = truckId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public void setTruckLength(double truckLength) {
        this.truckLength = truckLength;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAvart() {
        return avart;
    }

    public void setAvart(String avart) {
        this.avart = avart;
    }

    public String getConsignorContacts() {
        return consignorContacts;
    }

    public void setConsignorContacts(String consignorContacts) {
        this.consignorContacts = consignorContacts;
    }
}
