/*
 * Plain object carrying one public int code and nothing else.
 */
package com.ixnolin.truck.bean;

public class PayResutlEvent {
	public int code ;
}
