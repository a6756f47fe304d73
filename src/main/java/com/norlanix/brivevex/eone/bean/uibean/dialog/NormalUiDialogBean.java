/*
 * Holds a plain message dialog with a tag, an int resource id, a title, a subtitle and one of two
 * content slots. Three factories feed the private constructor, and they differ only in the
 * resource id and which content slot gets the text.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

public class NormalUiDialogBean extends UIDialogBeanBase {
	private static final long serialVersionUID = 8033568466344402397L;

	private int resId;
	private String title;
	private String subTitle;

	private String content;
	private String content2;

	public static NormalUiDialogBean InstanceNormal(String tag, int resId, String title, String subTitle, String content) {
		return new NormalUiDialogBean(tag, resId, title, subTitle, content, null);
	}

	public static NormalUiDialogBean InstanceWithoutResId(String tag, String title, String subTitle, String content) {
		// Stores -1 as the resource id instead of taking a value from the caller.
		return new NormalUiDialogBean(tag, -1, title, subTitle, content, null);
	}

	public static NormalUiDialogBean InstanceWithLeftContent(String tag, int resId, String title, String subTitle, String content) {
		// Puts the text into content2 and leaves content null, the reverse of the other two
		// factories.
		return new NormalUiDialogBean(tag, resId, title, subTitle, null, content);
	}

	/**
	 * The bankName parameter is stored as the title.
	 */
	private NormalUiDialogBean(String tag, int resId, String bankName, String subTitle, String content, String content2) {
		super(tag, null);
		this.resId = resId;
		this.title = bankName;
		this.subTitle = subTitle;
		this.content = content;
		this.content2 = content2;
	}

	public int getResId() {
		return resId;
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
