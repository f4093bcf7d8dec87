package com.ixnolin.truck.bean;

import java.io.File;
import java.io.Serializable;

/**
 * 车主投保 向底层传递参数的类
 */

public class OwnerInsuranceBean implements Serializable {
//    userType	int 	终端用户类型	1-货主；2-司机；3-平台端运费险
//    points	int	 优惠金额
//    money	number	保单金额
//    payMoney	number	支付金额
//    departureDate	string	 起运日期
//    peopleNum	int	 乘车人数
//    recognizeeName	string		被保人名称
//    recognizeePhone	string		被保人电话
//    hospitalInsuredAmount	int		门窗险
//    remnantInsuredAmount	int		残疾险
//    cardNo	String		银行卡卡号
//    license	File	用户登记凭证
    public int userType;
    /**
     * Public, unchecked fields. Callers assign them directly, and anything left unset stays 0, 0.0
     * or null.
     */
    public int hospitalInsuredAmount;
    public int remnantInsuredAmount;
    public String cardNo;
    public File license;
    public double money;
    public double payMoney;
    public String departureDate;
    public int peopleNum;
    public String recognizeeName;
    public String recognizeePhone;
    public long points;
}
