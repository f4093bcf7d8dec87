/*
 * Serializable pairing of a type string with a CarType list.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.util.List;

public class DataTypeList implements Serializable{

	public String type;
	public List<CarType> list;

	
}
