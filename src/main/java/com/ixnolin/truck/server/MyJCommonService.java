/*
 * Subclass of the JPush JCommonService that adds nothing of its own.
 */
package com.ixnolin.truck.server;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
