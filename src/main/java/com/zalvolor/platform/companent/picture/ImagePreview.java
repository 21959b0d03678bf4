/*
 * Holds two URLs for one picture: the thumbnail URL, which ImageManageAdapter loads into each grid
 * cell, and the full-size image URL.
 */
package com.zalvolor.platform.companent.picture;

/**
 * 图片预览对象
 *
 */
public class ImagePreview {

	private String thumbUrl;//图片预览缩略图的访问路径
	private String originalUrl;//原图访问路径

	public String getThumbUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public String getOriginalUrl() {
		return originalUrl;
	}

	public void setOriginalUrl(String originalUrl) {
		this.originalUrl = originalUrl;
	}

}
