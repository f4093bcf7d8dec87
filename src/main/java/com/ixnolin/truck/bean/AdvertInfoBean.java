package com.ixnolin.truck.bean;

/**
 * Plain copy of an AdvertInfo table entry.
 */
public class AdvertInfoBean {
    private long id;
    private String title;
    private String adUrl;
    private String imageUrl;

    public AdvertInfoBean(long id, String title, String adUrl, String imageUrl) {
        this.id = id;
        this.title = title;
        this.adUrl = adUrl;
        this.imageUrl = imageUrl;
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
}
