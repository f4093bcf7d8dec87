package com.ixnolin.truck.bean.arg;

/**
 * Form values of one car, as sent by truckAddCar/truckUpdateCar. Each *Pic field is the picture
 * path the server stores and each *PicUrl the full address shown on screen. The field types follow
 * the MyCar table that CarBean is filled from.
 */
public class ArgTruckAddCar {
    public String plateNumber;
    public String plateNumberColorCode;
    public String truckHolder;
    public long truckType;
    public String truckTypeName;
    public String truckIdentifyCode;
    public double truckLength;
    public String energyType;
    public double deadWeight;
    public double carWeight;
    public String registrationPic;
    public String registrationPicUrl;
    public String registrationBackPic;
    public String registrationBackPicUrl;
    public String registrationRegisterTime;
    public String transportLicensePic;
    public String transportLicensePicUrl;
    public String carPic;
    public String carPicUrl;
    public String issuingAuthority;
    public String issuingTime;
}
