/*
 * Holds one operation row for OperIndexAdapter: an image resource id shown in the row's ImageView,
 * a display name, and a one-letter code that the adapter's click listener maps to the screen it
 * opens.
 */
package com.zalvolor.vehiclelane.adapter.index;

public class OperIndex {

	private int operResId;
	
	private String operName;
	
	/** M：修改密码 W：微信 P：支付宝 F：反馈 A：关于我们 I：查看信息**/
	private char  operChar ;

	public char getOperChar() {
		return operChar;
	}

	public void setOperChar(char operChar) {
		this.operChar = operChar;
	}

	public int getOperResId() {
		return operResId;
	}

	public void setOperResId(int operResId) {
		this.operResId = operResId;
	}

	public String getOperName() {
		return operName;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}
	
	
}
