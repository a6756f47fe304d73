package com.norlanix.brivevex.eone.activity.funding;

/**
 * One step of the refer-a-friend explanation: a title, its text and an icon.
 */
public class CgcStepItem {
	private final String title;
	private final String content;
	private final int iconRes;

	public CgcStepItem(String title, String content, int iconRes) {
		this.title = title;
		this.content = content;
		this.iconRes = iconRes;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getIconRes() {
		return iconRes;
	}
}
