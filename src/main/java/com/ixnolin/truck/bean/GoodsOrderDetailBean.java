/*
 * Copies each field of a GoodsOrderDetail FlatBuffers table except res into plain public fields.
 * The data then no longer depends on the ByteBuffer and the object can be serialized. Equality and
 * hashing use the id alone.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class GoodsOrderDetailBean implements Serializable {
    public long id;
    public String orderNo;
    public String consignee;
    public String consigneeMobile;
    public String consigneeAddress;
    public long goodsId;
    public String goodsName;
    public int goodsNumber;
    public double goodsPrice;
    public double freight;
    public double totalPrice;
    public int payType;
    public String payTypeName;
    public int status;
    public String statusName;
    public String shipmentNumber;
    public String createTime;
    public String goodsSpec;
    public String goodsPic;
    public String goodsDetailPics;
    public String goodsBannerPics;
    public String goodsStoreName;
    public String expressCompany;

    /**
     * Calls each accessor once, so strings are decoded here. Absent strings become null and absent
     * numbers become 0. The nested res is not copied.
     */
    public GoodsOrderDetailBean(GoodsOrderDetail goodsOrderDetail) {
        id = goodsOrderDetail.id();
        orderNo = goodsOrderDetail.orderNo();
        consignee = goodsOrderDetail.consignee();
        consigneeMobile = goodsOrderDetail.consigneeMobile();
        consigneeAddress = goodsOrderDetail.consigneeAddress();
        goodsId = goodsOrderDetail.goodsId();
        goodsName = goodsOrderDetail.goodsName();
        goodsNumber = goodsOrderDetail.goodsNumber();
        goodsPrice = goodsOrderDetail.goodsPrice();
        freight = goodsOrderDetail.freight();
        totalPrice = goodsOrderDetail.totalPrice();
        payType = goodsOrderDetail.payType();
        payTypeName = goodsOrderDetail.payTypeName();
        status = goodsOrderDetail.status();
        statusName = goodsOrderDetail.statusName();
        shipmentNumber = goodsOrderDetail.shipmentNumber();
        createTime = goodsOrderDetail.createTime();
        goodsSpec = goodsOrderDetail.goodsSpec();
        goodsPic = goodsOrderDetail.goodsPic();
        goodsDetailPics = goodsOrderDetail.goodsDetailPics();
        goodsBannerPics = goodsOrderDetail.goodsBannerPics();
        goodsStoreName = goodsOrderDetail.goodsStoreName();
        expressCompany = goodsOrderDetail.expressCompany();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only id: two beans with the same id but different status or prices are equal.
        // Beans read from tables with no id all share id 0.
        if (obj instanceof GoodsOrderDetailBean) {
            GoodsOrderDetailBean detailBean = (GoodsOrderDetailBean)obj;
            return id == detailBean.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32, which keeps equal ids on equal hashes. Example:
        // id 0x100000002 gives 1 ^ 2 = 3.
        return (int)(id ^ (id >>> 32));
    }
}
