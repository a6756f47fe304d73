/*
 * Holds a dialog with a tag, an int resource id, a title, a subtitle and content. It is built only
 * through two factories that differ in the resource id.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

public class PicTypeUiDialogBean extends UIDialogBeanBase {

	private static final long serialVersionUID = 8033568466344402397L;

	private int resId;
	private String title;
	private String subTitle;
	private String content;

	public static PicTypeUiDialogBean InstanceNormal(String tag, int resId, String title, String subTitle, String content) {
		return new PicTypeUiDialogBean(tag, resId, title, subTitle, content);
	}

	public static PicTypeUiDialogBean InstanceWithoutResId(String tag, String title, String subTitle, String content) {
		// Same as InstanceNormal but stores -1 as the resource id.
		return new PicTypeUiDialogBean(tag, -1, title, subTitle, content);
	}

	/**
	 * The bankName parameter becomes the title, and no action id is passed, so getActionId starts
	 * null.
	 */
	private PicTypeUiDialogBean(String tag, int resId, String bankName, String subTitle, String content) {
		super(tag, null);
		this.resId = resId;
		this.title = bankName;
		this.subTitle = subTitle;
		this.content = content;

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

}
