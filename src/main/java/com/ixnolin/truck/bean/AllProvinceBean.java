/*
 * Holds a list of provinces and a list of city lists side by side. Both start as empty ArrayLists,
 * so the getters return non-null lists until a setter replaces them.
 */
package com.ixnolin.truck.bean;

import java.util.ArrayList;
import java.util.List;

public class AllProvinceBean {
    private List<ProvinceBean> mProvinces;
    private List<List<CityBean>> mAllCitys;

    public AllProvinceBean() {
        mProvinces = new ArrayList<ProvinceBean>();
        mAllCitys = new ArrayList<List<CityBean>>();
    }

    public List<ProvinceBean> getmProvinces() {
        return mProvinces;
    }

    public void setmProvinces(List<ProvinceBean> mProvinces) {
        this.mProvinces = mProvinces;
    }

    public List<List<CityBean>> getmAllCitys() {
        return mAllCitys;
    }

    public void setmAllCitys(List<List<CityBean>> mAllCitys) {
        this.mAllCitys = mAllCitys;
    }
}
