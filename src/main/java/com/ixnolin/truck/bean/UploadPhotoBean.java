package com.ixnolin.truck.bean;

/**
 * Plain copy of an UploadPhoto answer: picPath is the stored path the server takes back, picUrl the
 * full address to show, picType the upload type asked for.
 */
public class UploadPhotoBean {
    private String picPath;
    private String picUrl;
    private String picType;

    public UploadPhotoBean(String picPath, String picUrl) {
        this.picPath = picPath;
        this.picUrl = picUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicType() {
        return picType;
    }

    public void setPicType(String picType) {
        this.picType = picType;
    }
}
