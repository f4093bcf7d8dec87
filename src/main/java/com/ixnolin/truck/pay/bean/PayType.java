/*
 * Payment channel choices; ordinals run from None (0) to Credit (5).
 */
package com.ixnolin.truck.pay.bean;

public enum PayType {
	None, Balance, WeiXin, AliPay, LianLian, Credit;
}
