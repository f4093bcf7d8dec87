/*
 * Carries one public int, mValue, read and written directly.
 */
package com.ixnolin.truck.bean;

public class CardUpdateEvent {
    public int mValue;
    /**
     *  0 卡类型未选中
     *  1 卡类型已经选中
     *
     * */

}
