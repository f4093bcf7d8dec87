/*
 * Holds three values for a WebSocket message: a command string, a truck id string and a numeric
 * info id, all set by the constructor and replaceable through setters.
 */
package com.ixnolin.truck.bean;

public class WebSocketDate {

    private String cmd;
    private String truckId;
    private long infoId;

    public WebSocketDate(String cmd, String truckId, long infoId) {
        this.cmd = cmd;
        this.truckId = truckId;
        this.infoId = infoId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getTruckId() {
        return truckId;
    }

    public void setTruckId(String truckId) {
        this.truckId = truckId;
    }

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }
}
