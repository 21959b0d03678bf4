/*
 * Carries one line of an order's detail: who acted, the content, an optional tip text, and an
 * execuFun key. OrderDetailItemAdapter matches that key to decide how the line is drawn and
 * whether tapping it dials.
 */
package com.zalvolor.vehiclelane.adapter.orderdetail;

public class OrderDetailItem {
	
	/**操作人**/
	private String operName;
	/**内容**/
	private String content;
	
	/**
	 * Stays null unless set, and it is displayed only for the execuFun values the adapter colors
	 * red.
	 */
	private String extendInformation = null;
	
	private String execuFun;
	
	
	
	public String getExecuFun() {
		return execuFun;
	}

	public void setExecuFun(String execuFun) {
		this.execuFun = execuFun;
	}

	public String getExtendInformation() {
		return extendInformation;
	}

	public void setExtendInformation(String extendInformation) {
		this.extendInformation = extendInformation;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
	

}
