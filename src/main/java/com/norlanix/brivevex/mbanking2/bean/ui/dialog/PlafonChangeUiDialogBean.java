/*
 * Dialog bean laid out like NormalUiDialogBean but without a sub-content slot: an image resource
 * id, a title, a subtitle, content, up to three label-value lines and a bottom text. Only the
 * static factories create it. Each factory passes the tag up with a null action id and supplies
 * empty strings for every slot it does not take.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;

public class PlafonChangeUiDialogBean extends UIDialogBeanBase {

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
	private String bottomText;

	/**
	 * Only the title, subtitle and content carry text; the three pairs and the bottom text are
	 * empty.
	 */
	public static PlafonChangeUiDialogBean InstanceNormal(String tag, int resId, String title, String subTitle, String content) {
		return new PlafonChangeUiDialogBean(tag, resId, title, subTitle, content, "", "", "", "", "", "");
	}

	/**
	 * The pairs arrive interleaved, content then value for each line. For example, ("Old",
	 * "1.000", "New", "2.000", ...) gives getContent() "Old", getValue() "1.000", getContent2()
	 * "New" and getValue2() "2.000".
	 */
	public static PlafonChangeUiDialogBean InstanceNormalButtomText(String tag, int resId, String title, String subTitle, String content, String value, String content2, String value2, String content3, String value3, String bottomText) {
		return new PlafonChangeUiDialogBean(tag, resId, title, subTitle, content, value, content2, value2, content3, value3, bottomText);
	}
	
	/**
	 * Passes -1 in place of the resource id; all extra slots are empty.
	 */
	public static PlafonChangeUiDialogBean InstanceWithoutResId(String tag, String title, String subTitle, String content) {
		return new PlafonChangeUiDialogBean(tag, -1, title, subTitle, content, "", "", "", "", "", "");
	}
	
	public static PlafonChangeUiDialogBean InstanceWithNoContent(String tag, int resId, String title, String subTitle, String content) {
		return new PlafonChangeUiDialogBean(tag, resId, title, subTitle, "", "", "", "", "", "", "");
	}
	
	/**
	 * Each argument is assigned to its same-named field, even though the assignments below group
	 * contents before values.
	 */
	private PlafonChangeUiDialogBean(String tag, int resId, String title, String subTitle, String content, String value, String content2, String value2, String content3, String value3, String bottomText) {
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

	public String getBottomText() {
		return bottomText;
	}
}
