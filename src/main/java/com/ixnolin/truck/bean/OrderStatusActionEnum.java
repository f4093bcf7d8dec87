/*
 * Lists the 21 actions a driver or a consignor can take on an order, each pairing a display label
 * with a lowercase string code.
 */
package com.ixnolin.truck.bean;

public enum OrderStatusActionEnum {
    CALL_TRUCK("联系司机", "call_truck"),
    COMPLAIN_TRUCK("投诉司机", "complain_truck"),
    CALL_CONSIGNOR("联系货主", "call_consignor"),
    CALL_RECEIVER("联系收货人", "call_receiver"),
    CARRIAGE_CONTRACT("运输合同", "carriage_contract"),
    COMPLAIN_CONSIGNOR("投诉货主", "complain_consignor"),
    BUY_CARGO_INSURANCE("买货运险", "buy_cargo_insurance"),
    TRUCK_APPLY_CANCEL("取消订单", "truck_apply_cancel"),
    TRUCK_CONFIRM_CANCEL("同意取消", "truck_confirm_cancel"),
    TRUCK_CONFIRM_LOADING("完成装货", "truck_confirm_loading"),
    TRUCK_CONFIRM_ARRIVED("确认送达", "truck_confirm_arrived"),
    TRUCK_COMMENT("评价货主", "truck_comment"),
    CONSIGNOR_APPLY_CANCEL("取消订单", "consignor_apply_cancel"),
    CONSIGNOR_CONFIRM_CANCEL("同意取消", "consignor_confirm_cancel"),
    CONSIGNOR_CONFIRM_LOADING("完成装货", "consignor_confirm_loading"),
    CONSIGNOR_CONFIRM_ARRIVED("确认送达", "consignor_confirm_arrived"),
    CONSIGNOR_COMMENT("评价司机", "consignor_comment"),
    /**
     * This is the only constant whose code, order_receivables, is not its own name in lowercase.
     */
    RECEIVABLES("代收货款", "order_receivables"),
    CONSIGNOR_PAY_FREIGH("支付运费", "consignor_pay_freigh"),
    TRUCK_DRAW_MONEY("提现", "truck_draw_money"),
    RECEIPT_UPLOAD("回单上传", "receipt_upload");


    /**
     * Labels repeat between the driver and consignor variants, for example both APPLY_CANCEL
     * constants use 取消订单, while every statusNo is distinct. Match on statusNo, not statusName.
     */
    public String statusName;
    public String statusNo;

    OrderStatusActionEnum(String statusName, String statusNo) {
        this.statusName = statusName;
        this.statusNo = statusNo;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * Each enum constant is a single shared instance, so these setters and the public fields
     * change the label or code for every user of that constant.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusNo() {
        return statusNo;
    }

    public void setStatusNo(String statusNo) {
        this.statusNo = statusNo;
    }
}
