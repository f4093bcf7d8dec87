package com.ixnolin.truck.bean;

/**
 * One splash advert image.
 */
public class SplashInfoBean {
    private long id;
    private String title;
    private String adUrl;
    private String imageUrl;
    private long addTime;

    public SplashInfoBean(long id, String title, String adUrl, String imageUrl, long addTime) {
        this.id = id;
        this.title = title;
        this.adUrl = adUrl;
        this.imageUrl = imageUrl;
        this.addTime = addTime;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getAddTime() {
        return addTime;
    }
}
