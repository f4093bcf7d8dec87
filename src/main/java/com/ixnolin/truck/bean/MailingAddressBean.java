/*
 * Serializable holder for a recipient's name, mobile number, address and detailed address, all
 * public strings.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class MailingAddressBean implements Serializable {
    public String receiveName;
    public String receiveMobile;
    public String receiveAdress;
    public String receiveAdressDtl;
}
