/*
 * Callback pair for one payment: success carries a message string, failure one Result value.
 */
package com.ixnolin.truck.pay.bean;

public interface PayResult {
	/**
	 * 支付回调结果
	 * 
	 * @param msg支付成功的执行信息一般是订单号。
	 */
	public abstract void onSuccess(String msg);

	public enum Result {
		SUCCESS, PWD_ERROR, OTHER_ERROR
	};

	public abstract void onFailure(Result result);
}
