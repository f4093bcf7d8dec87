package com.ixnolin.truck.pay.bean;

/**
 * Works like Pay, but the caller chooses whether a coupon is applied.
 */
public interface PayDiscount {
	/**
	 * @param pwd 密码
	 * @param useDiscount 是否使用优惠券
	 */
	public abstract void pay(String pwd,String money, boolean useDiscount, PayResult payResult);
}
