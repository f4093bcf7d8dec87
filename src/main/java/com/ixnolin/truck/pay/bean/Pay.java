/*
 * Declares a password-and-amount payment call whose outcome goes to a PayResult callback.
 */
package com.ixnolin.truck.pay.bean;

public interface Pay {
	public abstract void pay(String pwd, String money, PayResult results);
}
