package com.ixnolin.truck.bean;

import java.io.Serializable;

/**
 * Plain copy of a WaybillOrderStatusActionDtl: one action name and its number.
 */
public class WaybillOrderStatusActionDtlBean implements Serializable {
    private String name;
    private String nameNo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameNo() {
        return nameNo;
    }

    public void setNameNo(String nameNo) {
        this.nameNo = nameNo;
    }
}
