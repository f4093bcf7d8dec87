package com.ixnolin.truck.bean.arg;

import com.ixnolin.truck.bean.MyTruckAuditInfo;

/**
 * Form values of the driver authentication. Each *Pic/*Path field is the picture path the server
 * stores and each *Url the full address shown on screen.
 */
public class ArgTruckCommitAuditInfo {
    public static final int TYPE_DRIVER = 1;
    public static final int TYPE_CAPTAIN = 2;
    /** driverIdentity 2 is shown as 车队长 (captain), any other value as 驾驶员 (driver). */
    public static final int IDENTITY_DRIVER = 1;
    public static final int IDENTITY_CAPTAIN = 2;

    public int authType;
    public int driverIdentity;
    public String idCardPic;
    public String idCardPicUrl;
    public String idCardPicBack;
    public String idCardPicBackUrl;
    public String registrationPicPath;
    public String registrationPicPathUrl;
    public String qualifyLicensePicPath;
    public String qualifyLicensePicPathUrl;
    public String businessPermitPicPath;
    public String businessPermitPicPathUrl;
    public String idCardNumber;
    public String name;
    public String quasiDrivingModels;
    public String issuingAuthority;
    public String registrationBegin;
    public String registrationEnd;
    public String mobile;
    public String oilType;

    public ArgTruckCommitAuditInfo() {
    }

    /**
     * Copies the stored audit data; as in ArgAutherBean, each url is picBasePath + path.
     */
    public ArgTruckCommitAuditInfo(MyTruckAuditInfo info) {
        this.driverIdentity = (int) info.getDriverIdentity();
        this.idCardPic = info.getIdCardPicUrl();
        this.idCardPicUrl = info.getPicBasePath() + info.getIdCardPicUrl();
        this.idCardPicBack = info.getIdCardPicBack();
        this.idCardPicBackUrl = info.getPicBasePath() + info.getIdCardPicBack();
        this.registrationPicPath = info.getDrivingLicensePicUrl();
        this.registrationPicPathUrl = info.getPicBasePath() + info.getDrivingLicensePicUrl();
        this.qualifyLicensePicPath = info.getQualifyLicensePicUrl();
        this.qualifyLicensePicPathUrl = info.getPicBasePath() + info.getQualifyLicensePicUrl();
        this.businessPermitPicPath = info.getBusinessPermitPicUrl();
        this.businessPermitPicPathUrl = info.getPicBasePath() + info.getBusinessPermitPicUrl();
        this.idCardNumber = info.getIdCardNumber();
        this.name = info.getDriverName();
        this.quasiDrivingModels = info.getDrivingLicenseType();
        this.issuingAuthority = info.getIssuingAuthority();
        this.registrationBegin = info.getRegistrationBegin();
        this.registrationEnd = info.getRegistrationEnd();
        this.mobile = info.getMobile();
        this.oilType = info.getOilType();
    }
}
