package com.zalvolor.platform.companent.picture;

/**
 * Implemented by list rows and by the camera/album chooser's forwarder.
 */
public interface SingleItemInterface {
	/**
	 * 选择元素条目对象
	 * 
	 * @param singleItem 被选中的条目对象
	 */
	public void selectSingleItem(SingleItem singleItem);
}
