/*
 * One selectable row in a delivery choice list: a key, a title, a content line, and a selected
 * flag that setSelected can flip.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

public class DeliverySelectionBean extends BaseBean {
	
	private String key;
	private String title;
	private String content;
	private boolean isSelected;

	/**
	 * The subTitle argument is stored as content.
	 */
	public DeliverySelectionBean(String key, String title, String subTitle, boolean isSelected) {
		this.key = key;
		this.title = title;
		this.content = subTitle;
		this.isSelected = isSelected;
	}

	/**
	 * Copies the MapPojo's key into key and its value into title. isSelected stays false, the Java
	 * default, and a null mapPojo throws NullPointerException.
	 */
	public DeliverySelectionBean(MapPojo mapPojo, String subTitle) {
		this.key = mapPojo.getKey();
		this.title = mapPojo.getValue();
		this.content = subTitle;
	}
	
	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}
	
	public String getContent() {
		return content;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
