/*
 * Integer codes naming each payment purpose; the first seven also have matching string keys
 * spelled like the constant names.
 */
package com.ixnolin.truck.pay.bean;

public class PayConstant {
	/**
	 * Each _TEXT string equals the name of the int constant it follows, e.g. TYPE_RECHARGE pairs 1
	 * with "TYPE_RECHARGE".
	 */
	public static final int TYPE_RECHARGE = 1;
	public static final String TYPE_RECHARGE_TEXT = "TYPE_RECHARGE";//卡号充值
	
	public static final int TYPE_INSURANCE = 2;
	public static final String TYPE_INSURANCE_TEXT = "TYPE_INSURANCE";
	
	public static final int TYPE_GROUP_PURCHASE = 3;
	public static final String TYPE_GROUP_PURCHASE_TEXT = "TYPE_GROUP_PURCHASE";
	
	public static final int TYPE_GRAB_MARGIN = 4;//抢单保证金充值
	public static final String TYPE_GRAB_MARGIN_TEXT = "TYPE_GRAB_MARGIN";
	
	/**订单保证金*/
	public static final int TYPE_ORDER_MARGIN = 5;
	public static final String TYPE_ORDER_MARGIN_TEXT = "TYPE_ORDER_MARGIN";
	
	/**预付充值*/
	public static final int TYPE_PREPAID_RECHARGE = 6;
	public static final String TYPE_PREPAID_RECHARGE_TEXT = "TYPE_PREPAID_RECHARGE";
	
	/**预存加油卡*/
	public static final int TYPE_CARD_RECHARGE = 7;
	public static final String TYPE_CARD_RECHARGE_TEXT = "TYPE_CARD_RECHARGE";

	/**收款*/
	public static final int TYPE_COLLECTING = 8;
	
	/**ETC*/
	public static final int TYPE_ETC = 9;

	/**ETC预存*/
	public static final int TYPE_CARD_ETC_RECHARGE = 10;
	
	public static final int TYPE_LUBE_PAY = 11;
	
	/**WEB在线支付--微信支付*/
	public static final int TYPE_WEB_OIL_WX = 13;
}
