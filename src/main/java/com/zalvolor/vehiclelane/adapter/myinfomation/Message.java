/*
 * Mutable record of one user message: its text, related order id, creation time and status. Every
 * field except the creation time can be read back.
 */
package com.zalvolor.vehiclelane.adapter.myinfomation;

public class Message {

	private String content;

	private String orderID;

	private String createTime;

	private String status;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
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
