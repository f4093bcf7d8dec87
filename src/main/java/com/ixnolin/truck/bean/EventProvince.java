/*
 * Serializable holder that pairs an int type code with a chosen place, given as a Province object
 * and as separate province, province id, city and area strings.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class EventProvince implements Serializable {
    public static final int TYPE_LINE = 1;
    public static final int TYPE_SOURCE = 2;
    public static final int TYPE_GOODS = 3;
    public static final int TYPE_FIND_ADD = 4;
    public static final int TYPE_FIND_ADD_DIRECTION = 5;
    public static final int CITYWIDE = 5;
    public static final int SOURCE_HALL = 6;
    public int type;
    public Province province;
    public String strProvince;
    public String strProvinceId;
    public String strCity;
    public String strArea;

}
