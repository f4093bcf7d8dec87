/*
 * Public-field holder carrying one boolean state flag.
 */
package com.ixnolin.truck.bean;

public class DelInsuranceEvent {

	public boolean state;
}
