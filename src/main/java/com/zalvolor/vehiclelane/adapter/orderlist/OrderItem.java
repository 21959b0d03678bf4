/*
 * Mutable record of one order in an order list, holding the order id, customer name and mobile
 * number, car type, creation time and status as strings. Each field has a getter and a setter. No
 * value is checked or converted.
 */
package com.zalvolor.vehiclelane.adapter.orderlist;

public class OrderItem {

	private String orderId;

	private String customerName;

	private String customerMobile;

	private String carType;

	private String createTime;

	private String status;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
