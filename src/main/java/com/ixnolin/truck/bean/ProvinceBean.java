/*
 * Extends AreaBean with the province's CityBean list. The list starts empty, so getmCity returns
 * null only after setmCity is given null.
 */
package com.ixnolin.truck.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区的解析类
 *
 */

public class ProvinceBean extends AreaBean {

    //城市的集合
    private List<CityBean> mCity = new ArrayList<>();


    public List<CityBean> getmCity() {
        return mCity;
    }

    public void setmCity(List<CityBean> mCity) {
        this.mCity = mCity;
    }

}
