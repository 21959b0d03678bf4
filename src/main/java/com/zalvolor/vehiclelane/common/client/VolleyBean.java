/*
 * Generic server reply with a success flag, a content string and a message string.
 */
package com.zalvolor.vehiclelane.common.client;

public class VolleyBean {

	private boolean success;

	private String content;

	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
