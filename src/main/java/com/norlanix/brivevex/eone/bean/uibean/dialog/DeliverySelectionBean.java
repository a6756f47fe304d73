/*
 * Represents one delivery option in a selection list. It wraps a MapPojo with a title, content and
 * two flags: whether the option may be chosen and whether it is chosen.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.eone.bean.result.MapPojo;

public class DeliverySelectionBean extends BaseBean {

	private String key;
	/**
	 * Starts false because the constructor never sets it; only setSelected changes it.
	 */
	private boolean isSelected;
	private boolean isAllow;
	private MapPojo mapPojo;
	private String title;
	private String content;

	public DeliverySelectionBean(MapPojo mapPojo, String title, String content, boolean isAllow) {
		// The key is read once here, so a null mapPojo throws NullPointerException, and getKey
		// keeps this value even if the MapPojo's key changes later.
		this.key = mapPojo.getKey();
		this.mapPojo = mapPojo;
		this.title = title;
		this.content = content;
		this.isAllow = isAllow;
	}

	public String getKey() {
		return key;
	}
	
	public MapPojo getMapPojo() {
		return mapPojo;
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

	public boolean isAllow() {
		return isAllow;
	}
	
	public void setAllow(boolean isAllow) {
		this.isAllow = isAllow;
	}
}
