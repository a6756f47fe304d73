/*
 * Holds a dialog with two int resource ids, a title, a subtitle and content text. The private
 * constructor can only be reached through InstanceWith2CardView.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

public class CardViewUiDialogBean extends UIDialogBeanBase {
	private static final long serialVersionUID = 8033568466344402397L;

	private int resId;
	private int resId2;
	private String title;
	private String subTitle;
	
	private String content;
	private String content2;

	public static CardViewUiDialogBean InstanceWith2CardView(String tag, int resId, int resId2, String title, String subTitle, String content) {
		// Passes null for content2, so getContent2 returns null for every bean built by this
		// factory.
		return new CardViewUiDialogBean(tag, resId, resId2, title, subTitle, content, null);
	}

	private CardViewUiDialogBean(String tag, int resId, int resId2, String title, String subTitle, String content, String content2) {
		// No action id is set here, so getActionId stays null unless setActionId is called later.
		super(tag, null);
		this.resId = resId;
		this.resId2 = resId2;
		this.title = title;
		this.subTitle = subTitle;
		this.content = content;
		this.content2 = content2;
	}

	public int getResId() {
		return resId;
	}

	public int getResId2() {
		return resId2;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getContent() {
		return content;
	}

	public String getContent2() {
		return content2;
	}
}
