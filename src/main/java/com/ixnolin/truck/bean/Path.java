package com.ixnolin.truck.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A subscribed goods line from origin to destination, sent to and read from the server as JSON.
 * flag marks the line that is picked.
 */
public class Path implements Serializable {
    private String origin;
    private String destination;
    private boolean flag;

    public Path() {
    }

    public Path(boolean flag) {
        this.flag = flag;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * True while either end of the line is still empty.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(origin) || TextUtils.isEmpty(destination);
    }
}
