/*
 * Pairs an int type code with a list of Mprovince entries.
 */
package com.ixnolin.truck.bean;

import java.util.List;

public class EventMProvince {

    public static final int TYPE_ALL = 1;
    public int type;

    public List<Mprovince> list;

}
