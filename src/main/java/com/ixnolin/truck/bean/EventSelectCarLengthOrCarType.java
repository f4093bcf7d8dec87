/*
 * Pairs a map from string keys to raw lists with an int action code. The constructor stores the
 * given map reference as is. Neither the constructor nor setAction limits the action to the four
 * int constants; any int is accepted.
 */
package com.ixnolin.truck.bean;

import java.util.List;
import java.util.Map;

public class EventSelectCarLengthOrCarType {

    public static int GRAB_SINGLE_LIST = 1;
    public static int SOURCE_HALL_FRAGMENT = 2;
    public static int SOURCE_CITYWIDE_FRAGMENT = 3;
    public static int SEARCH_SOURCE = 4;

    public int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public static String CAR_LENGTH ="car_length";
    public static String CAR_TYPE ="car_type";

    public Map<String, List> values;



    public EventSelectCarLengthOrCarType(Map<String, List> values,int action) {
        this.values = values;
        this.action = action;
    }

    public Map<String, List> getValues() {
        return values;
    }

    public void setValues(Map<String, List> values) {
        this.values = values;
    }
}
