/*
 * Write-only holder for a picture's path and file name.
 */
package com.zalvolor.vehiclelane.common.client;

public class PictureInfo {

	private String picPath;

	private String picName;

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setPicName(String picName) {
		this.picName = picName;
	}
}
