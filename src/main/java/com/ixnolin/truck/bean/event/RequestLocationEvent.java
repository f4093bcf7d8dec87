package com.ixnolin.truck.bean.event;

/**
 * Posted to ask for a new location fix.
 */
public class RequestLocationEvent {
}
