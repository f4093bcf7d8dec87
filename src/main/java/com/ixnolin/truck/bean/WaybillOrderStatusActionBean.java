package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain copy of a WaybillOrderStatusAction: the status name and the actions it offers.
 */
public class WaybillOrderStatusActionBean implements Serializable {
    private String name;
    private List<WaybillOrderStatusActionDtlBean> actions = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WaybillOrderStatusActionDtlBean> getActions() {
        return actions;
    }

    public void setActions(List<WaybillOrderStatusActionDtlBean> actions) {
        this.actions = actions;
    }
}
