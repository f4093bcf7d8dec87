/*
 * Serializable holder of two public fields, a qrNo string and a long refreshTime.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class QRBean implements Serializable {
	
	public String qrNo;
	public long refreshTime;
}
