/*
 * Dialog bean for a message with up to three label-value lines, an optional sub-content line and
 * an optional bottom text, alongside an image resource id and title texts. It is built only
 * through the static factories, which all route to one private constructor. Every slot a factory
 * does not take is filled with an empty string, so getters for unused slots return "" rather than
 * null unless a caller passes null itself.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;

public class NormalUiDialogBean extends UIDialogBeanBase {

	private static final long serialVersionUID = 8033568466344402397L;
	
	private int resId;
	private String title;
	private String subTitle;
	private String content;
	private String content2;
	private String content3;
	private String value;
	private String value2;
	private String value3;
	private String subContent;
	private String bottomText;

	/**
	 * Only the title, subtitle and content carry text; all label-value pairs, the sub-content and
	 * the bottom text are empty.
	 */
	public static NormalUiDialogBean InstanceNormal(String tag, int resId, String title, String subTitle, String content) {
		return new NormalUiDialogBean(tag, resId, title, subTitle, content, "", "", "", "", "", "", "");
	}

	/**
	 * Takes the three label-value pairs in interleaved order, followed by a sub-content;
	 * bottomText is set to empty.
	 */
	public static NormalUiDialogBean InstanceNormalSubContent(String tag, int resId, String title, String subTitle, String content, String value, String content2, String value2, String content3, String value3, String subContent) {
		return new NormalUiDialogBean(tag, resId, title, subTitle, content, value, content2, value2, content3, value3, subContent, "");
	}

	/**
	 * Works like InstanceNormalSubContent, except the last argument becomes bottomText and
	 * subContent is empty. For example, passing "Fee", "5000", ..., "Note" yields getValue()
	 * "5000" and getBottomText() "Note".
	 */
	public static NormalUiDialogBean InstanceNormalButtomText(String tag, int resId, String title, String subTitle, String content, String value, String content2, String value2, String content3, String value3, String bottomText) {
		return new NormalUiDialogBean(tag, resId, title, subTitle, content, value, content2, value2, content3, value3, "", bottomText);
	}
	
	/**
	 * Passes -1 in place of a resource id; all slots after content are empty.
	 */
	public static NormalUiDialogBean InstanceWithoutResId(String tag, String title, String subTitle, String content) {
		return new NormalUiDialogBean(tag, -1, title, subTitle, content, "", "", "", "", "", "", "");
	}
	
	public static NormalUiDialogBean InstanceWithLeftContent(String tag, int resId, String title, String subTitle, String content) {
		return new NormalUiDialogBean(tag, resId, title, subTitle, "", "", "", "", "", "", "", "");
	}
	
	/**
	 * The arguments interleave each content with its value, while the assignments below group
	 * contents before values. Each argument still lands in its same-named field. The base class
	 * receives a null action id.
	 */
	private NormalUiDialogBean(String tag, int resId, String title, String subTitle, String content, String value, String content2, String value2, String content3, String value3, String subContent, String bottomText) {
		super(tag, null);
		
		this.resId = resId;
		this.title = title;
		this.subTitle = subTitle;
		this.content = content;
		this.content2 = content2;
		this.content3 = content3;
		this.value = value;
		this.value2 = value2;
		this.value3 = value3;
		this.subContent = subContent;
		this.bottomText = bottomText;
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
	
	public String getContent3() {
		return content3;
	}
	
	public String getValue() {
		return value;
	}
	
	public String getValue2() {
		return value2;
	}
	
	public String getValue3() {
		return value3;
	}

	public String getSubContent() {
		return subContent;
	}

	public String getBottomText() {
		return bottomText;
	}
}
