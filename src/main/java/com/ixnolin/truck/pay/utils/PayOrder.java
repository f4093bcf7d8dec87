package com.ixnolin.truck.pay.utils;

/**
 * The "data" object of the llzfInfoCode reply, parsed with Gson and handed to the caller as code
 * 16. No screen reads its fields, so none are mapped.
 */
public class PayOrder {
}
