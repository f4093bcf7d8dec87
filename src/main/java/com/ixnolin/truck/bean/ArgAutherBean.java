/*
 * Holds one driver's verification data: identity card, driver photo, vehicle registration, driving
 * licence, transport and qualification licences, company details, and the progress and error text
 * of each verification stage. It is a Serializable bean with plain getters and setters and no
 * validation. The constructor that takes a MyTruckAuditInfo copies every field from that record.
 * It builds each picture URL by prepending the base path to the relative path, so each document
 * picture is held twice: once as a relative path and once as a full URL. Fields that no
 * constructor assigns keep the defaults declared here.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so every field's runtime object must itself be serializable for the
 * whole bean to serialize, including the CarType in type and the list in protocolPics.
 */
public class ArgAutherBean implements Serializable{

    private boolean isCheck;

    /**
     * Starts at 0. Neither constructor assigns it, so it changes only through setAuthType.
     */
    int authType = 0;

    /**
     * A boxed Boolean that starts as false. setCommitAuth accepts null, in which case
     * getCommitAuth returns null and a caller that unboxes it gets a NullPointerException.
     */
    Boolean isCommitAuth = false;



    // 身份证照
    String idCardPicPath = "";
    /**
     * Relative path fields such as this one hold the path exactly as the audit record gives it,
     * without the base prefix.
     */
    String driverPicPath = "";

    /**
     * Full URL fields such as this one are built in the audit-record constructor as picBasePath
     * plus the matching relative path; for a base of B/ and a path of id.jpg the URL is B/id.jpg.
     */
    String idCardPicUrl = "";
    String driverPicUrl = "";

    public String getIdCardPicUrl() {
        return idCardPicUrl;
    }

    /**
     * Setting a URL directly does not change the matching relative path field; only the
     * audit-record constructor fills both from the same source.
     */
    public void setIdCardPicUrl(String idCardPicUrl) {
        this.idCardPicUrl = idCardPicUrl;
    }

    public String getDriverPicUrl() {
        return driverPicUrl;
    }

    public void setDriverPicUrl(String driverPicUrl) {
        this.driverPicUrl = driverPicUrl;
    }

    public String getRegistrationPicUrl() {
        return registrationPicUrl;
    }

    public void setRegistrationPicUrl(String registrationPicUrl) {
        this.registrationPicUrl = registrationPicUrl;
    }

    public String getRegistrationBackPicUrl() {
        return registrationBackPicUrl;
    }

    public void setRegistrationBackPicUrl(String registrationBackPicUrl) {
        this.registrationBackPicUrl = registrationBackPicUrl;
    }

    public String getDrivingLicensePicUrl() {
        return drivingLicensePicUrl;
    }

    public void setDrivingLicensePicUrl(String drivingLicensePicUrl) {
        this.drivingLicensePicUrl = drivingLicensePicUrl;
    }

    public String getDrivingLicenseBackPicUrl() {
        return drivingLicenseBackPicUrl;
    }

    public void setDrivingLicenseBackPicUrl(String drivingLicenseBackPicUrl) {
        this.drivingLicenseBackPicUrl = drivingLicenseBackPicUrl;
    }

    String name = "";
    String idCardNumber = "";

    String registrationPicPath = "";
    String registrationBackPicPath = "";

    String registrationPicUrl = "";
    String registrationBackPicUrl = "";

    String plateNumber = "";
    String truckHolder = "";
    /**
     * Holds -1 until a type is set or copied from the audit record.
     */
    int truckType = -1;
    /**
     * Display text for the truck type, stored separately from the numeric truckType and never
     * derived from it in this class.
     */
    String truckTypeStr = "";

    String drivingLicensePicPath = "";
    String drivingLicenseBackPicPath = "";

    String drivingLicensePicUrl = "";
    String drivingLicenseBackPicUrl = "";

    String drivingLicenseNumber = "";
    String drivingLicenseType = "";

    String transportLicenseNumber = "";
    String qualifyLicenseNumber = "";

    String transportLicensePicPath = "";
    String qualifyLicensePicPath = "";

    String transportLicensePicUrl = "";
    String qualifyLicensePicUrl = "";

    String companyName = "";
    String businessPermitNumber = "";
    String creditCode = "";
    String businessPermitPicPath = "";
    String businessLicensePicPath = "";

    String businessPermitPicUrl = "";
    String businessLicensePicUrl = "";

    /**
     * Declared without an initializer, so it is 0.0 until set.
     */
    double deadWeight;

    public double getTruckLength() {
        return truckLength;
    }

    /**
     * Takes a boxed Double and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setTruckLength(Double truckLength) {
        this.truckLength = truckLength;
    }

    double truckLength;

    /**
     * Not copied by the audit-record constructor, so it stays null until setType is called.
     */
    private CarType type;

    /**
     * Base prefix that the audit-record constructor prepends to each relative picture path; it is
     * null after the no-arg constructor.
     */
    private String picBasePath;

    /**
     * Copied from the audit record without the base path added to its entries, unlike the single
     * picture fields.
     */
    List<String> protocolPics;

    /**
     * Stage values for the identity, driving and linked-company checks, copied as longs from the
     * audit record; they stay 0 otherwise.
     */
    private long authStep;
    private long drivingAuthStep;
    private long linkedCompanyAuth;

    /**
     * Error text for each verification stage. These fields have no initializer, so they are null
     * rather than empty after the no-arg constructor.
     */
    private String idCardAuthErrorMsg;
    private String drivingAuthErrorMsg;
    private String LinkedCompanyAuthErrorMsg;

    /**
     * Leaves every field at its declared default: empty strings, truckType -1, zero numbers,
     * Boolean false, and null for the list, type, base path and error messages.
     */
    public ArgAutherBean() {

    }

    /**
     * Maps a MyTruckAuditInfo record onto this bean, which must not be null. The record's *PicUrl
     * getters supply relative paths; these go into the *PicPath fields as they are, and into the
     * *PicUrl fields with getPicBasePath prepended.
     */
    public ArgAutherBean(MyTruckAuditInfo myTruckAuditInfo) {
        this.idCardPicPath = myTruckAuditInfo.getIdCardPicUrl();
        this.driverPicPath=myTruckAuditInfo.getDriverPicUrl();

        this.idCardPicUrl = myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getIdCardPicUrl();

        this.driverPicUrl=myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getDriverPicUrl();
        this.name=myTruckAuditInfo.getDriverName();
        this.idCardNumber=myTruckAuditInfo.getIdCardNumber();
        this.registrationPicPath= myTruckAuditInfo.getRegistrationPicUrl();
        this.registrationBackPicPath=myTruckAuditInfo.getRegistrationBackPicUrl();

        this.registrationPicUrl= myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getRegistrationPicUrl();
        this.registrationBackPicUrl=myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getRegistrationBackPicUrl();
        this.plateNumber=myTruckAuditInfo.getPlateNumber();
        this.truckHolder=myTruckAuditInfo.getTruckHolder();
        // Casts the record's type id to int to fit truckType; any value that int cannot hold is
        // not kept intact by the cast.
        this.truckType= (int) myTruckAuditInfo.getTruckTypeId();
        this.truckTypeStr=myTruckAuditInfo.getTruckType();
        this.deadWeight=myTruckAuditInfo.getDeadWeight();
        this.truckLength=myTruckAuditInfo.getTruckLength();
        this.drivingLicensePicPath=myTruckAuditInfo.getDrivingLicensePicUrl();
        this.drivingLicenseBackPicPath=myTruckAuditInfo.getDrivingLicenseBackPicUrl();

        this.drivingLicensePicUrl= myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getDrivingLicensePicUrl();
        this.drivingLicenseBackPicUrl=myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getDrivingLicenseBackPicUrl();

        this.drivingLicenseNumber=myTruckAuditInfo.getDrivingLicenseNumber();
        this.drivingLicenseType=myTruckAuditInfo.getDrivingLicenseType();
        this.transportLicenseNumber=myTruckAuditInfo.getTransportLicenseNumber();
        this.qualifyLicenseNumber=myTruckAuditInfo.getQualifyLicenseNumber();
        this.transportLicensePicPath=myTruckAuditInfo.getTransportLicensePicUrl();
        this.qualifyLicensePicPath=myTruckAuditInfo.getQualifyLicensePicUrl();

        this.transportLicensePicUrl= myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getTransportLicensePicUrl();
        this.qualifyLicensePicUrl=myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getQualifyLicensePicUrl();

        this.companyName=myTruckAuditInfo.getCompanyName();
        this.businessPermitNumber=myTruckAuditInfo.getBusinessPermitNumber();
        this.creditCode=myTruckAuditInfo.getCreditCode();
        this.businessPermitPicPath=myTruckAuditInfo.getBusinessPermitPicUrl();
        this.businessLicensePicPath=myTruckAuditInfo.getBusinessLicensePicUrl();

        this.businessPermitPicUrl= myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getBusinessPermitPicUrl();
        this.businessLicensePicUrl=myTruckAuditInfo.getPicBasePath()+myTruckAuditInfo.getBusinessLicensePicUrl();

        // The base is kept as well, so getPicBasePath returns the same prefix used for the URLs
        // above.
        this.picBasePath=myTruckAuditInfo.getPicBasePath();

        // Stores the record's list reference as it is.
        this.protocolPics=myTruckAuditInfo.getProtocolPics();

        this.authStep=myTruckAuditInfo.getAuthStep();
        this.drivingAuthStep=myTruckAuditInfo.getDrivingAuthStep();
        this.linkedCompanyAuth=myTruckAuditInfo.getLinkedCompanyAuth();

        this.idCardAuthErrorMsg=myTruckAuditInfo.getIdCardAuthErrorMsg();
        this.drivingAuthErrorMsg=myTruckAuditInfo.getDrivingAuthErrorMsg();
        this.LinkedCompanyAuthErrorMsg=myTruckAuditInfo.getLinkedCompanyAuthErrorMsg();
    }


    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public Boolean getCommitAuth() {
        return isCommitAuth;
    }

    /**
     * Assigns the boxed value directly, null included.
     */
    public void setCommitAuth(Boolean commitAuth) {
        isCommitAuth = commitAuth;
    }

    public String getIdCardPicPath() {
        return idCardPicPath;
    }

    public void setIdCardPicPath(String idCardPicPath) {
        this.idCardPicPath = idCardPicPath;
    }

    public String getDriverPicPath() {
        return driverPicPath;
    }

    public void setDriverPicPath(String driverPicPath) {
        this.driverPicPath = driverPicPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getRegistrationPicPath() {
        return registrationPicPath;
    }

    public void setRegistrationPicPath(String registrationPicPath) {
        this.registrationPicPath = registrationPicPath;
    }

    public String getRegistrationBackPicPath() {
        return registrationBackPicPath;
    }

    public void setRegistrationBackPicPath(String registrationBackPicPath) {
        this.registrationBackPicPath = registrationBackPicPath;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getTruckHolder() {
        return truckHolder;
    }

    public void setTruckHolder(String truckHolder) {
        this.truckHolder = truckHolder;
    }

    public int getTruckType() {
        return truckType;
    }

    /**
     * Takes a boxed Integer and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setTruckType(Integer truckType) {
        this.truckType = truckType;
    }

    public double getDeadWeight() {
        return deadWeight;
    }

    public void setDeadWeight(double deadWeight) {
        this.deadWeight = deadWeight;
    }

    public String getDrivingLicensePicPath() {
        return drivingLicensePicPath;
    }

    public void setDrivingLicensePicPath(String drivingLicensePicPath) {
        this.drivingLicensePicPath = drivingLicensePicPath;
    }

    public String getDrivingLicenseBackPicPath() {
        return drivingLicenseBackPicPath;
    }

    public void setDrivingLicenseBackPicPath(String drivingLicenseBackPicPath) {
        this.drivingLicenseBackPicPath = drivingLicenseBackPicPath;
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

    public String getTransportLicensePicPath() {
        return transportLicensePicPath;
    }

    public void setTransportLicensePicPath(String transportLicensePicPath) {
        this.transportLicensePicPath = transportLicensePicPath;
    }

    public String getQualifyLicensePicPath() {
        return qualifyLicensePicPath;
    }

    public void setQualifyLicensePicPath(String qualifyLicensePicPath) {
        this.qualifyLicensePicPath = qualifyLicensePicPath;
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

    public String getBusinessPermitPicPath() {
        return businessPermitPicPath;
    }

    public void setBusinessPermitPicPath(String businessPermitPicPath) {
        this.businessPermitPicPath = businessPermitPicPath;
    }

    public String getBusinessLicensePicPath() {
        return businessLicensePicPath;
    }

    public void setBusinessLicensePicPath(String businessLicensePicPath) {
        this.businessLicensePicPath = businessLicensePicPath;
    }

    public List<String> getProtocolPics() {
        return protocolPics;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible through
     * getProtocolPics.
     */
    public void setProtocolPics(List<String> protocolPics) {
        this.protocolPics = protocolPics;
    }

    public CarType getType() {
        return type;
    }

    public void setType(CarType type) {
        this.type = type;
    }

    public String getTruckTypeStr() {
        return truckTypeStr;
    }

    public void setTruckTypeStr(String truckTypeStr) {
        this.truckTypeStr = truckTypeStr;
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

    public String getPicBasePath() {
        return picBasePath;
    }

    /**
     * Changing the base here does not rebuild any *PicUrl field; those are fixed when the
     * constructor runs or are set on their own.
     */
    public void setPicBasePath(String picBasePath) {
        this.picBasePath = picBasePath;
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

    public void setLinkedCompanyAuthErrorMsg(String linkedCompanyAuthErrorMsg) {
        LinkedCompanyAuthErrorMsg = linkedCompanyAuthErrorMsg;
    }


}
