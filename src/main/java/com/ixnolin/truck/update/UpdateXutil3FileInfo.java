/*
 * A Serializable carrier for one update-check answer. It travels in Message.obj to the agent's
 * handler and as an intent extra to the dialog and the download service, and putExtra accepts it
 * because it implements Serializable. Its fields are the update and force flags, the new version,
 * the download URL, the change log, the MD5 that names the downloaded files, and the size in
 * megabytes. The single-argument constructor leaves strings null, isForce false and the size 0.
 */
package com.ixnolin.truck.update;

import java.io.Serializable;

public class UpdateXutil3FileInfo implements Serializable{
    private boolean isForce;  //是否强制更新   true-强制更新 false-可以取消
    private boolean update;
    private String new_version;
    private String apk_url;
    private String update_log;  //	新版本更新内容
    /**
     * If this is null or empty, the agent reports Error and never opens the dialog, because file
     * paths are built from it.
     */
    private String new_md5;  //	新版本md5
    /**
     * Shown with "M" appended directly, so 12.5 is displayed as "12.5M".
     */
    private double target_size;  //	新版本大小，单位M

    /**
     * Suits a "no update" reply: the agent's handler reads only isUpdate() when the flag is false.
     */
    public UpdateXutil3FileInfo(boolean update) {
        this.update = update;
    }

    public UpdateXutil3FileInfo(boolean isForce, boolean update, String new_version, String apk_url, String update_log, String new_md5, double target_size) {
        this.isForce=isForce;
        this.update = update;
        this.new_version = new_version;
        this.apk_url = apk_url;
        this.update_log = update_log;
        this.new_md5 = new_md5;
        this.target_size = target_size;
    }

    public boolean isForce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getNew_md5() {
        return new_md5;
    }

    public void setNew_md5(String new_md5) {
        this.new_md5 = new_md5;
    }

    public double getTarget_size() {
        return target_size;
    }

    public void setTarget_size(double target_size) {
        this.target_size = target_size;
    }

    @Override
    public String toString() {
        return "UpdateXutil3FileInfo{" +
                "isForce=" + isForce +
                ", update=" + update +
                ", new_version=" + new_version +
                ", apk_url='" + apk_url + '\'' +
                ", update_log='" + update_log + '\'' +
                ", new_md5='" + new_md5 + '\'' +
                ", target_size=" + target_size +
                '}';
    }
}
