/*
 * Immutable entry for a single-choice list, holding an id, a title, a code and a selected flag
 * that are all fixed by the constructor.
 */
package com.zalvolor.platform.companent.picture;

/**
 * 单列表条目对象
 */
public class SingleItem {

	private int id;

	private String title;

	private String code;

	private boolean whetherSelect;

	public SingleItem(int id, String title, String code, boolean whetherSelect) {
		this.id = id;
		this.title = title;
		this.code = code;
		this.whetherSelect = whetherSelect;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public boolean isWhetherSelect() {
		return whetherSelect;
	}
}
