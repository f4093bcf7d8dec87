/*
 * Serializable holder for two public strings: a sender code and an app security value.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class WlhyAccountBean implements Serializable {
  /**
   * 企业可用商家编码
   */
  public String enterpriseSenderCode;
  /**
   * 获取到的appSecurity
   */
  public String appSecurity;
}
