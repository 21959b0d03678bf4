/*
 * Mutable record of one local image: id, name, path, size, MIME type and title are filled in by
 * setters. A selection flag is read and toggled by the album adapter, and only the path and the
 * selection flag can be read back.
 */
package com.zalvolor.platform.internalexpansion.photo;

public class PhotoInfo {

	private int id;

	private String photoName;

	private String photoPath;

	private long size;

	private String mimeType;

	private String title;

	private boolean whetherSelected;

	public void setId(int id) {
		this.id = id;
	}

	public void setPhotoName(String photoName) {
		this.photoName = photoName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isWhetherSelected() {
		return whetherSelected;
	}

	public void setWhetherSelected(boolean whetherSelected) {
		this.whetherSelected = whetherSelected;
	}
}
