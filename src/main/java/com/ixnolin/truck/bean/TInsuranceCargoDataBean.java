/*
 * Copies the four fields of a TInsuranceCargoData table into plain fields, so the values stay
 * usable and serializable without the backing buffer.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class TInsuranceCargoDataBean implements Serializable {
    public static String TInsuranceCargoDataBean = "TInsuranceCargoDataBean";

    /**
     * ID
     */
    public long id;
    /**
     * 名称
     */
    public String name;
    /**
     * 代码
     */
    public String code;
    /**
     * 父代码
     */
    public String pCode;

    public TInsuranceCargoDataBean(TInsuranceCargoData data) {
        id = data.id();
        name = data.name();
        code = data.code();
        pCode = data.pCode();
    }
}
