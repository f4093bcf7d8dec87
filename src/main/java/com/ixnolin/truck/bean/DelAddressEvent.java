/*
 * Public-field holder pairing a long id with an int state.
 */
package com.ixnolin.truck.bean;

public class DelAddressEvent {

	public long id;
	public int state;
}
