package com.ixnolin.truck.bean;

/**
 * One region of the province/city/area picker data; ProvinceBean and CityBean add their sub-lists.
 */
public class AreaBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
