/*
 * Mutable record of one order status change: which order, who changed it and when, the old and new
 * status, and a remark. All values are strings, and every field except the order id can be read
 * back.
 */
package com.zalvolor.vehiclelane.adapter.orderlog;

public class OrderLogItem {

	private String orderId;

	private String updateUserName;

	private String updateTime;

	private String oldStatus;

	private String newStatus;

	private String remark;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUpdateUserName() {
		return updateUserName;
	}

	public void setUpdateUserName(String updateUserName) {
		this.updateUserName = updateUserName;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getOldStatus() {
		return oldStatus;
	}

	public void setOldStatus(String oldStatus) {
		this.oldStatus = oldStatus;
	}

	public String getNewStatus() {
		return newStatus;
	}

	public void setNewStatus(String newStatus) {
		this.newStatus = newStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
