/*
 * Serializable record of one order's status: a status history string, the order number, an int
 * status code, a message and an action bean, all given to the single constructor. message has a
 * getter but no setter, so it stays fixed once the object is built; the other values can be
 * replaced through setters.
 */
package com.ixnolin.truck.bean;

import java.io.Serializable;

public class OrderSummaryStatus implements Serializable{

	/**
	 * 订单状态记录
	 */
	private String StatusHistory; 
	/**
	 * 订单号
	 */
	private String  orderNo;
	/**
	 * 订单状态
	 */
	private int OrderStatus;
	
	private String message;

	private WaybillOrderStatusActionBean actionBean;

	public String getMessage() {
		return message;
	}

	public String getStatusHistory() {
		return StatusHistory;
	}

	public void setStatusHistory(String statusHistory) {
		StatusHistory = statusHistory;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}



	/**
	 * There is no no-arg constructor, so every instance starts from these five values;
	 * statusHistory comes first and orderNo third.
	 */
	public OrderSummaryStatus(String statusHistory, int orderStatus, String orderNo, String message, WaybillOrderStatusActionBean actionBean) {
		StatusHistory = statusHistory;
		OrderStatus = orderStatus;
		this.orderNo = orderNo;
		this.message = message;
		this.actionBean = actionBean;
	}

	public WaybillOrderStatusActionBean getActionBean() {
		return actionBean;
	}

	public void setActionBean(WaybillOrderStatusActionBean actionBean) {
		this.actionBean = actionBean;
	}
}
