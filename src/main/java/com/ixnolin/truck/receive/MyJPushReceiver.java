/*
 * Subclasses the push library's message receiver without overriding anything, so the base behavior
 * applies unchanged.
 */
package com.ixnolin.truck.receive;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushReceiver extends JPushMessageReceiver {

}
