package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * The class is Serializable, so the ETCDevice and MailingAddressBean held here must also be
 * Serializable, or serializing a populated instance fails at runtime.
 */
public class ArgApplyCardBean implements Serializable {
    public String basePath;
    public long id;//id
    public String createdDate;//申请日期
    public String sendDate;//发送日期
    public String orderNo;//订单号
    public String plateNumber;//车牌号
    public long truckId;//车辆id
    public String driverName;//司机姓名
    public String mobile;//司机手机号
    public String idCardNumber;//身份证号码
    public String idCardPic1;//身份证正面照
    public String idCardPic2;//身份证反面照
    public String drivingLicensePic1;//行驶证
    public String drivingLicensePic2;//行驶证反面
    public long parentType;//任务类型
    public long billStatus;//状态
    public long cardId;//卡id
    public long cardType;//卡类型
    public String cardTypeName;//卡名称
    public String cardNumber;//卡号
    public ETCDevice etcDevice;//ETC设备
    public boolean isCircleDevice;//是否是闭环
    public MailingAddressBean addressBean;//邮寄地址对象
}
