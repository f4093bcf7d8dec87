/*
 * Pairs a list of order detail beans with a page number.
 */
package com.ixnolin.truck.bean;

import java.util.List;

public class GoodsOrderDetailResult {
    public List<GoodsOrderDetailBean> goodsOrderDetails;
    public int page;
}
