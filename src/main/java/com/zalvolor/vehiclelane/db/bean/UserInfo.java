/*
 * Mutable record of the logged-in user: id, name, mobile and telephone strings, each with a getter
 * and a setter.
 */
package com.zalvolor.vehiclelane.db.bean;

public class UserInfo {

	private String userId;

	private String userName;

	private String mobile;

	private String telephone;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
