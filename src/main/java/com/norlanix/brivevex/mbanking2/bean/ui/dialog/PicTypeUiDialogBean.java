/*
 * Dialog bean holding an image resource id, a title, a subtitle and content text. It is built only
 * through the two static factories, which differ only in whether a resource id is given or -1 is
 * passed in its place. The tag goes to the base class with a null action id.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;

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
		return new PicTypeUiDialogBean(tag, -1, title, subTitle, content);
	}
	
	/**
	 * The base constructor leaves the cross button on and its action off for every instance.
	 */
	private PicTypeUiDialogBean(String tag, int resId, String title, String subTitle, String content) {
		super(tag, null);
		
		this.resId = resId;
		this.title = title;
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
