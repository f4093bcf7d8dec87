/*
 * Gathers the material and results of a truck and driver verification in one mutable object. It
 * holds picture URLs, licence and ID numbers, truck size and type, linked company data, audit step
 * codes and error messages. No constructor is declared, so Java supplies a no-arg one and an
 * instance starts with every field null, 0, 0.0 or false, to be filled one setter at a time. Each
 * accessor reads or writes exactly one field with no validation. Unlike MyInsuranceDetail and
 * OrderLog, this class does not implement Serializable.
 */
package com.ixnolin.truck.bean;

import java.util.List;

public class MyTruckAuditInfo {
    private long truckId;                                                 //	车辆id
    private String idCardPicUrl;                            //	身份证照
    private String registrationPicUrl;                      //	行驶证正页
    private String drivingLicensePicUrl;                    //	驾驶证照
    private String driverPicUrl;                            //驾驶员照片
    private String truckPicUrl;                             //车辆照片
    private String driverName;
    private String idCardNumber;
    private String registrationBackPicUrl;
    private String drivingLicenseBackPicUrl;
    private String drivingLicenseNumber;
    private String drivingLicenseType;
    private String truckType;
    private long truckTypeId;
    /**
     * truckLength and deadWeight are doubles, so an unset truck reads as 0.0 rather than null and
     * cannot be told apart from one really set to 0.
     */
    private double truckLength;                                 //车长
    private double deadWeight;                                  //	车辆吨位
    private String plateNumber;                                 //	车牌号
    /**
     * setProtocolPics stores the caller's list reference and getProtocolPics returns that same
     * reference without copying. A change made to the list through either side is therefore seen
     * by both. The list stays null until it is set.
     */
    private List<String> protocolPics;
    private String truckHolder;                                 //	车主姓名
    private String transportLicenseNumber;
    private String qualifyLicenseNumber;
    private String transportLicensePicUrl;
    private String qualifyLicensePicUrl;

    private String companyName;
    private String businessPermitNumber;
    private String creditCode;
    private String businessPermitPicUrl;
    private String businessLicensePicUrl;
    /**
     * The bean accessors for this field are isCheck() and setCheck(boolean). setCheck can assign
     * without this. because its parameter is named check, not isCheck.
     */
    private boolean isCheck;

    /**
     * A new instance holds 0 in authStep, drivingAuthStep and linkedCompanyAuth, which is neither
     * of the listed 2 or 3, so 0 is what a reader sees when no step value was ever set.
     */
    private long authStep;//2 审核通过,3审核不通过
    private long drivingAuthStep;//2 审核通过,3审核不通过
    private long linkedCompanyAuth;//2 审核通过,3审核不通过
    /**
     * The picture URL fields are kept exactly as given; nothing in this class joins them with
     * picBasePath.
     */
    private String picBasePath;
    /**
     * The three error-message fields are set independently of the step codes, so nothing here
     * clears a message when its step is later set to 2.
     */
    private String idCardAuthErrorMsg;
    private String drivingAuthErrorMsg;
    private String LinkedCompanyAuthErrorMsg;

    /**
     * driverIdentity is a long, yet toString prints it between single quotes like the String
     * fields.
     */
    private long driverIdentity;
    private String idCardPicBack;
    private String issuingAuthority;//发证机关
    private String registrationBegin;//行驶证有效期限开始时间
    private String registrationEnd;//行驶证有效期限结束时间

    private String mobile;  //手机号
    private String oilType; //油类型

    public long getTruckId() {
        return truckId;
    }

    public void setTruckId(long truckId) {
        this.truckId = truckId;
    }

    public String getIdCardPicUrl() {
        return idCardPicUrl;
    }

    public void setIdCardPicUrl(String idCardPicUrl) {
        this.idCardPicUrl = idCardPicUrl;
    }

    public String getRegistrationPicUrl() {
        return registrationPicUrl;
    }

    public void setRegistrationPicUrl(String registrationPicUrl) {
        this.registrationPicUrl = registrationPicUrl;
    }

    public String getDrivingLicensePicUrl() {
        return drivingLicensePicUrl;
    }

    public void setDrivingLicensePicUrl(String drivingLicensePicUrl) {
        this.drivingLicensePicUrl = drivingLicensePicUrl;
    }

    public String getDriverPicUrl() {
        return driverPicUrl;
    }

    public void setDriverPicUrl(String driverPicUrl) {
        this.driverPicUrl = driverPicUrl;
    }

    public String getTruckPicUrl() {
        return truckPicUrl;
    }

    public void setTruckPicUrl(String truckPicUrl) {
        this.truckPicUrl = truckPicUrl;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getRegistrationBackPicUrl() {
        return registrationBackPicUrl;
    }

    public void setRegistrationBackPicUrl(String registrationBackPicUrl) {
        this.registrationBackPicUrl = registrationBackPicUrl;
    }

    public String getTruckHolder() {
        return truckHolder;
    }

    public void setTruckHolder(String truckHolder) {
        this.truckHolder = truckHolder;
    }

    public String getDrivingLicenseBackPicUrl() {
        return drivingLicenseBackPicUrl;
    }

    public void setDrivingLicenseBackPicUrl(String drivingLicenseBackPicUrl) {
        this.drivingLicenseBackPicUrl = drivingLicenseBackPicUrl;
    }

    public String getDrivingLicenseNumber() {
        return drivingLicenseNumber;
    }

    public void setDrivingLicenseNumber(String drivingLicenseNumber) {
        this.drivingLicenseNumber = drivingLicenseNumber;
    }

    public String getDrivingLicenseType() {
        return drivingLicenseType;
    }

    public void setDrivingLicenseType(String drivingLicenseType) {
        this.drivingLicenseType = drivingLicenseType;
    }

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public long getTruckTypeId() {
        return truckTypeId;
    }

    public void setTruckTypeId(long truckTypeId) {
        this.truckTypeId = truckTypeId;
    }

    public double getTruckLength() {
        return truckLength;
    }

    public void setTruckLength(double truckLength) {
        this.truckLength = truckLength;
    }

    public double getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(double deadWeight) {
        this.deadWeight = deadWeight;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTransportLicenseNumber() {
        return transportLicenseNumber;
    }

    public void setTransportLicenseNumber(String transportLicenseNumber) {
        this.transportLicenseNumber = transportLicenseNumber;
    }

    public String getQualifyLicenseNumber() {
        return qualifyLicenseNumber;
    }

    public void setQualifyLicenseNumber(String qualifyLicenseNumber) {
        this.qualifyLicenseNumber = qualifyLicenseNumber;
    }

    public String getTransportLicensePicUrl() {
        return transportLicensePicUrl;
    }

    public void setTransportLicensePicUrl(String transportLicensePicUrl) {
        this.transportLicensePicUrl = transportLicensePicUrl;
    }

    public String getQualifyLicensePicUrl() {
        return qualifyLicensePicUrl;
    }

    public void setQualifyLicensePicUrl(String qualifyLicensePicUrl) {
        this.qualifyLicensePicUrl = qualifyLicensePicUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBusinessPermitNumber() {
        return businessPermitNumber;
    }

    public void setBusinessPermitNumber(String businessPermitNumber) {
        this.businessPermitNumber = businessPermitNumber;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getBusinessPermitPicUrl() {
        return businessPermitPicUrl;
    }

    public void setBusinessPermitPicUrl(String businessPermitPicUrl) {
        this.businessPermitPicUrl = businessPermitPicUrl;
    }

    public String getBusinessLicensePicUrl() {
        return businessLicensePicUrl;
    }

    public void setBusinessLicensePicUrl(String businessLicensePicUrl) {
        this.businessLicensePicUrl = businessLicensePicUrl;
    }

    public List<String> getProtocolPics() {
        return protocolPics;
    }

    public void setProtocolPics(List<String> protocolPics) {
        this.protocolPics = protocolPics;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getAuthStep() {
        return authStep;
    }

    public void setAuthStep(long authStep) {
        this.authStep = authStep;
    }

    public long getDrivingAuthStep() {
        return drivingAuthStep;
    }

    public void setDrivingAuthStep(long drivingAuthStep) {
        this.drivingAuthStep = drivingAuthStep;
    }

    public long getLinkedCompanyAuth() {
        return linkedCompanyAuth;
    }

    public void setLinkedCompanyAuth(long linkedCompanyAuth) {
        this.linkedCompanyAuth = linkedCompanyAuth;
    }

    public String getPicBasePath() {
        return picBasePath;
    }

    public void setPicBasePath(String picBasePath) {
        this.picBasePath = picBasePath;
    }

    public String getIdCardAuthErrorMsg() {
        return idCardAuthErrorMsg;
    }

    public void setIdCardAuthErrorMsg(String idCardAuthErrorMsg) {
        this.idCardAuthErrorMsg = idCardAuthErrorMsg;
    }

    public String getDrivingAuthErrorMsg() {
        return drivingAuthErrorMsg;
    }

    public void setDrivingAuthErrorMsg(String drivingAuthErrorMsg) {
        this.drivingAuthErrorMsg = drivingAuthErrorMsg;
    }

    public String getLinkedCompanyAuthErrorMsg() {
        return LinkedCompanyAuthErrorMsg;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * without this. still writes the capitalised field.
     */
    public void setLinkedCompanyAuthErrorMsg(String linkedCompanyAuthErrorMsg) {
        LinkedCompanyAuthErrorMsg = linkedCompanyAuthErrorMsg;
    }

    public long getDriverIdentity() {
        return driverIdentity;
    }

    public void setDriverIdentity(long driverIdentity) {
        this.driverIdentity = driverIdentity;
    }

    public String getIdCardPicBack() {
        return idCardPicBack;
    }

    public void setIdCardPicBack(String idCardPicBack) {
        this.idCardPicBack = idCardPicBack;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getRegistrationBegin() {
        return registrationBegin;
    }

    public void setRegistrationBegin(String registrationBegin) {
        this.registrationBegin = registrationBegin;
    }

    public String getRegistrationEnd() {
        return registrationEnd;
    }

    public void setRegistrationEnd(String registrationEnd) {
        this.registrationEnd = registrationEnd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOilType() {
        return oilType;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    /**
     * Prints only 12 fields: truckId, the five picture URLs from idCardPicUrl through truckPicUrl,
     * driverIdentity, idCardPicBack, issuingAuthority, registrationBegin, registrationEnd and
     * oilType. Names, ID and licence numbers, the mobile number, company data and audit steps are
     * left out. Null Strings appear as 'null'. For example, truckId 7 and driverIdentity 1 with
     * everything else unset gives MyTruckAuditInfo{truckId=7, idCardPicUrl='null', ...
     * driverIdentity='1', ... oilType='null'}.
     */
    @Override
    public String toString() {
        return "MyTruckAuditInfo{" +
                "truckId=" + truckId +
                ", idCardPicUrl='" + idCardPicUrl + '\'' +
                ", registrationPicUrl='" + registrationPicUrl + '\'' +
                ", drivingLicensePicUrl='" + drivingLicensePicUrl + '\'' +
                ", driverPicUrl='" + driverPicUrl + '\'' +
                ", truckPicUrl='" + truckPicUrl + '\'' +
                ", driverIdentity='" + driverIdentity + '\'' +
                ", idCardPicBack='" + idCardPicBack + '\'' +
                ", issuingAuthority='" + issuingAuthority + '\'' +
                ", registrationBegin='" + registrationBegin + '\'' +
                ", registrationEnd='" + registrationEnd + '\'' +
                ", oilType='" + oilType + '\'' +
                '}';
    }
}
