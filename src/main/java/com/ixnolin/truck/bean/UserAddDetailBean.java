/*
 * Plain serializable record of one consignee address: its id, the recipient's name, mobile and
 * address.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class UserAddDetailBean implements Serializable {
    public long id;
    public String consignee;
    public String consigneeMobile;
    public String consigneeAddress;

}
