/*
 * Abstract base declaring one method, pay, which each subclass implements for an info string.
 */
package com.ixnolin.truck.bean;

public abstract class  Pay {
	public abstract void pay(String info);
}
