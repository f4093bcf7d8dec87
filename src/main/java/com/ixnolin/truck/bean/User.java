/*
 * Holds the signed-in driver's profile, counters, company details and location as one serializable
 * object, built from a TruckSession. The constructor copies each session value into a field, fills
 * fallbacks for a few absent strings, and then saves the whole object as Gson JSON through
 * SettingsPerf together with the base path. Building a User therefore also writes it to storage.
 * Values changed later through the setters are only stored if some other code serializes the
 * object again. The private field names are the JSON keys, so renaming a field stops older stored
 * JSON from filling it.
 */
package com.ixnolin.truck.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.ixnolin.truck.MyApplication;
import com.ixnolin.truck.R;
import com.ixnolin.truck.uitls.SettingsPerf;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * Starts as the empty string and is replaced in the constructor by the decimal text of
     * truckId, so a truckId of 1024 gives "1024".
     */
    private String usreId = "";
    private String mobileNo;
    private String token;
    private String plateNumber;
    private boolean isCheck;
    private long truckId;
    private String driverName;
    //用户头像
    private String avart;
    //评分
    private double rank;
    //订单数量
    private long totalOrders;
    //车长
    private double  truckLength;
    //载重量
    private double deadWeight;
    //车型
    private String truckType;
    //未读取派车单
    private long waybillMsgCount;
    //订单消息
    private long orderMsgCount;
    private long authStep;
    private boolean isExpired;
    /**
     * Filled from message.cities(), even though the field is named citys. The field name is the
     * Gson key.
     */
    private String citys;
    private String idCard;
    private long loginDays;
    private String sdEXPCard;

    private String agreement;
    private String agencyPhone;
    private String companyName;
    private String proxyIcon;
    private String basePath;
    private long drivingAuthStep;
    private long linkedCompanyAuth;
    private String waiterPhone;
    private String logoPic;
    private String truckLoginPic;
    private String aboutUsPath;

    /**
     * The constructor never sets latitude, longitude or loactionAddress. They are written to JSON
     * as 0.0, 0.0 and, because Gson leaves out null fields by default, no address key.
     */
    private double latitude;
    private double longitude;
    private String loactionAddress;

    private long driverIdentity;

    public String getWaiterPhone() {
        return waiterPhone;
    }

    public void setWaiterPhone(String waiterPhone) {
        this.waiterPhone = waiterPhone;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public String getTruckLoginPic() {
        return truckLoginPic;
    }

    public void setTruckLoginPic(String truckLoginPic) {
        this.truckLoginPic = truckLoginPic;
    }

    public String getAboutUsPath() {
        return aboutUsPath;
    }

    public void setAboutUsPath(String aboutUsPath) {
        this.aboutUsPath = aboutUsPath;
    }

    /**
     * Public string constants. Nothing in this class reads them.
     */
    public static final String USER = "user";
    //定位数据
    public static final String LOCATION = "location";


    /**
     * Needs MyApplication.getInstance() to return the running application, because it is used both
     * for the fallback phone resource and for the two SettingsPerf writes. Each field is assigned
     * before serialization, so the saved JSON matches the session.
     */
    public User(TruckSession message) {
        usreId = String.valueOf(message.truckId());
        mobileNo = message.mobileNo();
        token = message.token();
        plateNumber = message.plateNumber();
        isCheck = message.isCheck();
        truckId = message.truckId();
        driverName = message.driverName();
        avart = message.avart();
        rank = message.rank();
        totalOrders = message.totalOrders();
        truckLength = message.truckLength();
        // The weight comes from the session's deadWeightDbl accessor, not from another deadWeight
        // accessor.
        deadWeight = message.deadWeightDbl();
        truckType = message.truckType();
        waybillMsgCount = message.waybillMsgCount();
        orderMsgCount = message.orderMsgCount();
        authStep = message.authStep();
        isExpired = message.isExpired();
        citys = message.cities();
        idCard = message.idCard();
        sdEXPCard = message.sdEXPCard();
        loginDays = message.loginDays();
        agencyPhone = message.agentPhone();
        drivingAuthStep = message.drivingAuthStep();
        linkedCompanyAuth = message.linkedCompanyAuth();
        companyName = message.companyName();
        proxyIcon = message.proxyIcon();
        basePath = message.basePath();
        // A null logo or login picture becomes "", so the getters for these two fields return
        // non-null values right after construction.
        logoPic = message.logoPic() == null ? "" : message.logoPic();
        truckLoginPic = message.truckLoginPic() == null ? "" : message.truckLoginPic();
        // When the session has no service phone, the app's server_phone string resource is used.
        // This keeps getWaiterPhone non-null unless the setter later passes null.
        waiterPhone = message.waiterPhone() == null ? MyApplication.getInstance().getString(R.string.server_phone) : message.waiterPhone();
        aboutUsPath = message.aboutUsPath();
        agreement = message.agreement();

        driverIdentity = message.driverIdentity();

        // Serialization runs last so that every field assigned above is included. The address
        // field, declared further down, is still null here and so does not appear in the JSON.
        Gson gson = new Gson();
        String user = gson.toJson(this);
        SettingsPerf.putUser(MyApplication.getInstance(), user);
        // The host is stored straight from the session's basePath, the same value copied into the
        // basePath field above.
        SettingsPerf.putHost(MyApplication.getInstance(), message.basePath());
        Log.d("waybillMsgCount", "" + waybillMsgCount);
        Log.d("waybillMsgCount", "" + waybillMsgCount);

    }

    public void setAgencyPhone(String agencyPhone) {
        this.agencyPhone = agencyPhone;
    }

    public String getSdEXPCard() {
        return sdEXPCard;
    }

    public void setSdEXPCard(String sdEXPCard) {
        this.sdEXPCard = sdEXPCard;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Turns a missing proxy icon into "", so callers can use the result without a null check.
     */
    public String getProxyIcon() {

        return proxyIcon != null ? proxyIcon : "";
    }

    public void setProxyIcon(String proxyIcon) {
        this.proxyIcon = proxyIcon;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public long getLoginDays() {
        return loginDays;
    }

    public void setLoginDays(long loginDays) {
        this.loginDays = loginDays;
    }

    public String getAgencyPhone() {
        return agencyPhone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getCitys() {
        return citys;
    }

    public void setCitys(String citys) {
        this.citys = citys;
    }

    public long getAuthStep() {
        return authStep;
    }

    public void setAuthStep(long authStep) {
        this.authStep = authStep;
    }

    public String getLoactionAddress() {
        return loactionAddress;
    }

    public void setLoactionAddress(String loactionAddress) {
        this.loactionAddress = loactionAddress;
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

    public String getTruckType() {
        return truckType;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public long getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(long totalOrders) {
        this.totalOrders = totalOrders;
    }

    public double getRank() {
        return rank;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public String getAvart() {
        return avart;
    }

    public void setAvart(String avart) {
        this.avart = avart;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setTruckId(long truckId) {
        this.truckId = truckId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * This address field is separate from loactionAddress. Only setAddress assigns it.
     */
    private String address;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getTruckId() {
        return truckId;
    }

    public boolean isExpired() {
        return isExpired;
    }

    /**
     * The setter takes a different name from the field. Gson writes the field name isExpired, not
     * the property name.
     */
    public void setIsExpired(boolean expired) {
        isExpired = expired;
    }

    public long getWaybillMsgCount() {
        return waybillMsgCount;
    }

    public void setWaybillMsgCount(long waybillMsgCount) {
        this.waybillMsgCount = waybillMsgCount;
    }

    public long getOrderMsgCount() {
        return orderMsgCount;
    }

    public void setOrderMsgCount(long orderMsgCount) {
        this.orderMsgCount = orderMsgCount;
    }

    public String getUsreId() {
        return usreId;
    }

    public void setUsreId(String usreId) {
        this.usreId = usreId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getToken() {
        return token;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setToken(String token) {
        this.token = token;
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

    public long getDriverIdentity() {
        return driverIdentity;
    }

    public void setDriverIdentity(long driverIdentity) {
        this.driverIdentity = driverIdentity;
    }
}
