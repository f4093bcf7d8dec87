/*
 * A city entry that extends AreaBean with a list of AreaBean children, empty until the setter
 * replaces it.
 */
package com.ixnolin.truck.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean extends AreaBean{
    private List<AreaBean> mArea = new ArrayList<>();

    public List<AreaBean> getmArea() {
        return mArea;
    }

    public void setmArea(List<AreaBean> mArea) {
        this.mArea = mArea;
    }
}
