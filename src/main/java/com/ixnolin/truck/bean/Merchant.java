package com.ixnolin.truck.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A store of the group purchase pages, with its goods. storeType picks the kind of store.
 */
public class Merchant implements Serializable {
    private long storeId;
    private String storeName;
    private String address;
    private String desc;
    private double distance;
    private List<GoodsInfo> goodsInfos;
    private double longitude;
    private double latitude;
    private double rank;
    private String discountInfo;
    private boolean real;
    private String thumbPic;
    private int salesVolume;
    private int storeType;
    private boolean credit;

    public Merchant(long storeId, String storeName, String address, String desc, double distance,
                    List<GoodsInfo> goodsInfos, double longitude, double latitude, double rank,
                    String discountInfo, boolean real, String thumbPic, int salesVolume,
                    int storeType) {
        this.storeId = storeId;
        this.storeName = storeName;
        this.address = address;
        this.desc = desc;
        this.distance = distance;
        this.goodsInfos = goodsInfos;
        this.longitude = longitude;
        this.latitude = latitude;
        this.rank = rank;
        this.discountInfo = discountInfo;
        this.real = real;
        this.thumbPic = thumbPic;
        this.salesVolume = salesVolume;
        this.storeType = storeType;
    }

    /**
     * Copies a ThirdMallInfo table entry, its goods and its credit flag included.
     */
    public Merchant(ThirdMallInfo mallInfo) {
        this.storeId = mallInfo.storeId();
        this.storeName = mallInfo.storeName();
        this.address = mallInfo.address();
        this.desc = mallInfo.desc();
        this.distance = mallInfo.distance();
        this.goodsInfos = new ArrayList<>();
        for (int i = 0; i < mallInfo.goodsListLength(); i++) {
            MallGoodsInfo goods = mallInfo.goodsList(i);
            this.goodsInfos.add(new GoodsInfo(goods.goodsId(), goods.goodsName(), goods.price(),
                    goods.storedNumber(), goods.unit()));
        }
        this.longitude = mallInfo.longitude();
        this.latitude = mallInfo.latitude();
        this.rank = mallInfo.rank();
        this.discountInfo = mallInfo.discountInfo();
        this.real = mallInfo.isReal();
        this.thumbPic = mallInfo.thumbPic();
        this.salesVolume = mallInfo.salesVolume();
        this.storeType = mallInfo.storeType();
        this.credit = mallInfo.isCredit();
    }

    public long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public double getDistance() {
        return distance;
    }

    public List<GoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getRank() {
        return rank;
    }

    public String getDiscountInfo() {
        return discountInfo;
    }

    public boolean isReal() {
        return real;
    }

    public String getThumbPic() {
        return thumbPic;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public int getStoreType() {
        return storeType;
    }

    public boolean isCredit() {
        return credit;
    }

    public void setCredit(boolean credit) {
        this.credit = credit;
    }
}
