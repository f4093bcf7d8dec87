/*
 * Event object whose int code, fixed at construction and read with getMessage, is one of the
 * constants below, while public fields carry an order number, type, id, step and a string value.
 */
package com.ixnolin.truck.bean;

public class Message {
    private int message;
    public static final int EXIT = 0;
    public static final int ADDMALLORDER = 1;
    public static final int ADD_WAYBILL = 2;
    public static final int ORDER_HINT = 3;
    public static final int COLLECTING_MONEY = 4;//收款，一体机会使用
    public static final int TYPE_CARD_RECHARGE_SUCCESS = 5;//卡充值成功，一体机会使用
    public static final int BFT_RECHARGE = 6;//渤繁通充值，一体机会使用
    public static final int BFT_RECHARGE_FINISH = 7;//渤繁通充值完成，一体机会使用
    public static final int MSG_KEEP_SCEEN_ON = 8;//保存屏幕唤醒

    public String orderNo;
    public long type;
    public int id;
    public int orderStep;
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Message(int message) {
        this.message = message;
    }

    public int getMessage() {
        return this.message;
    }

    /**
     * Prints only type and value, not the code or the other fields.
     */
    @Override
    public String toString() {
        return "type" + ":" + type + ";" + "value" + ":" + value;
    }
}
