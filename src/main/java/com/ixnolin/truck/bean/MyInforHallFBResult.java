/*
 * Wraps a list of MyInforHallFB records together with two long values, firstId and lastId, and an
 * int listenStatus. All four are mutable through setters.
 */
package com.ixnolin.truck.bean;

import java.util.List;

public class MyInforHallFBResult {
    private List<MyInforHallFB> myInforHallFBs;
    private long firstId;
    private long lastId;
    private int listenStatus;

    public int getListenStatus() {
        return listenStatus;
    }

    public void setListenStatus(int listenStatus) {
        this.listenStatus = listenStatus;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getMyInforHallFBs. No argument is checked or defaulted.
     */
    public MyInforHallFBResult(List<MyInforHallFB> myInforHallFBs, long firstId, long lastId, int listenStatus) {
        this.myInforHallFBs = myInforHallFBs;
        this.firstId = firstId;
        this.lastId = lastId;
        this.listenStatus = listenStatus;
    }

    public List<MyInforHallFB> getMyInforHallFBs() {
        return myInforHallFBs;
    }

    public void setMyInforHallFBs(List<MyInforHallFB> myInforHallFBs) {
        this.myInforHallFBs = myInforHallFBs;
    }

    public long getFirstId() {
        return firstId;
    }

    public void setFirstId(long firstId) {
        this.firstId = firstId;
    }

    public long getLastId() {
        return lastId;
    }

    public void setLastId(long lastId) {
        this.lastId = lastId;
    }
}
