package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * All goods of a store, flat and by category, with the store itself.
 */
public class GoodsCategorysAllGoods implements Serializable {
    private List<MallGoodsInfoBean> goods;
    private List<GoodsCategory> goodsCategories;
    private Map<Integer, Integer> goodsCategoryPosition;
    private Merchant merchant;

    public List<MallGoodsInfoBean> getGoods() {
        return goods;
    }

    public void setGoods(List<MallGoodsInfoBean> goods) {
        this.goods = goods;
    }

    public List<GoodsCategory> getGoodsCategories() {
        return goodsCategories;
    }

    public void setGoodsCategories(List<GoodsCategory> goodsCategories) {
        this.goodsCategories = goodsCategories;
    }

    public Map<Integer, Integer> getGoodsCategoryPosition() {
        return goodsCategoryPosition;
    }

    public void setGoodsCategoryPosition(Map<Integer, Integer> goodsCategoryPosition) {
        this.goodsCategoryPosition = goodsCategoryPosition;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }
}
