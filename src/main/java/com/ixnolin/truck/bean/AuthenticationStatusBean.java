/*
 * Holds one truck's authentication outcome: its ID, the owner, driver and vehicle review states,
 * and a prompt message.
 */
package com.ixnolin.truck.bean;

public class AuthenticationStatusBean {
	public long truckId;// 车辆ID
	public int ownerAuthenticationStatus;// 车主认证状态(0未提交审核1审核中2审核不通过3审核通过)
	public int driverAuthenticationStatus;// 驾驶员认证认证状态(0未提交审核1审核中2审核不通过3审核通过)
	public int vehicleAuthenticationStatus;// 车辆认证认证状态(0未提交审核1审核中2审核不通过3审核通过)
	public String statusDesc;// 返回提示信息 例如:已完整认证,可以开通服务
}
