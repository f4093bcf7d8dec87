package com.ixnolin.truck.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A picked place (province, city, area). delete marks the list's trailing "add" entry.
 */
public class Mprovince implements Serializable {
    private String id;
    private String province;
    private String city;
    private String area;
    private boolean delete;

    public Mprovince() {
    }

    public Mprovince(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    /**
     * Places are equal when province, city and area match, so a list can refuse a place twice.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Mprovince)) {
            return false;
        }
        Mprovince other = (Mprovince) o;
        return TextUtils.equals(province, other.province) && TextUtils.equals(city, other.city)
                && TextUtils.equals(area, other.area);
    }

    @Override
    public int hashCode() {
        return city == null ? 0 : city.hashCode();
    }
}
