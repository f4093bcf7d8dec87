package com.ixnolin.truck.bean.event;

/**
 * Outcome of a WeChat payment started from a web page: state 1 on success, 2 on failure with msg.
 */
public class WebWxPayEvent {
    public int state;
    public String msg;

    public WebWxPayEvent(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
