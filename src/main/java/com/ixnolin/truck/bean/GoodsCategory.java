package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category of a store. goodPostition is the index of its first goods item in the flat list
 * of all goods, -1 when it has none.
 */
public class GoodsCategory implements Serializable {
    private long id;
    private String cateName;
    private boolean isCheck;
    private int goodPostition;
    private List<MallGoodsInfoBean> goods;

    public GoodsCategory(long id, String cateName) {
        this.id = id;
        this.cateName = cateName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public int getGoodPostition() {
        return goodPostition;
    }

    public void setGoodPostition(int goodPostition) {
        this.goodPostition = goodPostition;
    }

    public List<MallGoodsInfoBean> getGoods() {
        return goods;
    }

    public void setGoods(List<MallGoodsInfoBean> goods) {
        this.goods = goods;
    }
}
