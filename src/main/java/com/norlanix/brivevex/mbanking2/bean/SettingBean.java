/*
 * Row data for a settings list, with public fields tagged by one of three int type constants.
 */
package com.norlanix.brivevex.mbanking2.bean;

public class SettingBean extends BaseBean {

	public static final int HEADER_TYPE = 0;
	public static final int CONTENT_TYPE = 1;
	public static final int NOTIFICATION_TYPE = 2;

	public int type;
	public String text;
	public int textStringId;
	public String[] list;

	/**
	 * Text rows are always headers; textStringId stays 0.
	 */
	public SettingBean(String text) {
		this.type = HEADER_TYPE;
		this.text = text;
	}

	/**
	 * Rows built this way have null text, so readers must use getTextStringId instead of getText.
	 */
	public SettingBean(int type, int textStringId) {
		this.type = type;
		this.textStringId = textStringId;
	}

	public int getType() {
		return type;
	}

	public String getText() {
		return text;
	}

	public int getTextStringId() {
		return textStringId;
	}

	public String[] getList() {
		return list;
	}
}
