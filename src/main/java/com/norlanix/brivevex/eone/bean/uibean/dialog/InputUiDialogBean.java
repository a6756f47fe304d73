/*
 * Describes an input dialog: texts, an optional resource id, the current input string and
 * edit-text labels, plus style, length and phone-check settings. Three static factories fill the
 * private constructor with different defaults. The remaining settings, and the input string
 * itself, are changed afterwards through setters.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

public class InputUiDialogBean extends UIDialogBeanBase {

	private static final long serialVersionUID = 8602259749856190869L;

	private int resId;
	private String title;
	private String subTitle;
	private String content;
	private String InputString;
	/**
	 * No factory sets style, maxLength or phone validation, so every bean starts with style -1,
	 * maxLength 0 and validation false until the setters change them.
	 */
	private int style = -1;
	private boolean isHighlightedDescriptions;
	private String editTextHeader;
	private String editTextHints;
	private String bottomHints;
	private int maxLength = 0;
	private boolean isValidatephoneNumber = false;

	private InputUiDialogBean(String tag, int resId, String title, String subTitle, String content, String InputString, boolean isHighlightedDescriptions, String editTextHeader, String editTextHints, String bottomHints) {
		super(tag, null);
		this.resId = resId;
		this.title = title;
		this.subTitle = subTitle;
		this.content = content;
		this.InputString = InputString;
		this.isHighlightedDescriptions = isHighlightedDescriptions;
		this.editTextHeader = editTextHeader;
		this.editTextHints = editTextHints;
		this.bottomHints = bottomHints;
	}

	public static InputUiDialogBean InstanceNormal(String tag, int resId, String title, String subTitle, String content) {
		// For example, InstanceNormal("t", 5, "A", "B", "C") gives resId 5, an input string of "",
		// highlight false and all three edit-text strings "".
		return new InputUiDialogBean(tag, resId, title, subTitle, content, "", false, "", "", "");
	}

	public static InputUiDialogBean InstanceWithoutResId(String tag, String title, String subTitle, String content, String inputString) {
		// Uses resId -1 and keeps the given input string as the starting value; the edit-text
		// strings are "".
		return new InputUiDialogBean(tag, -1, title, subTitle, content, inputString, false, "", "", "");
	}

	public static InputUiDialogBean InstanceNormal2(String tag, String title, String subTitle, String content, boolean isHighlightedDescriptions, String editTextHeader, String editTextHints, String bottomHints) {
		// Also uses resId -1 with an empty input string. It is the only factory that passes the
		// highlight flag and the edit-text strings through.
		return new InputUiDialogBean(tag, -1, title, subTitle, content, "", isHighlightedDescriptions, editTextHeader, editTextHints, bottomHints);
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

	public String getInputString() {
		return InputString;
	}

	public void setInputString(String InputString) {
		this.InputString = InputString;
	}

	public boolean isHighlightedDescriptions() {
		return isHighlightedDescriptions;
	}

	public String getEditTextHeader() {
		return editTextHeader;
	}

	public String getEditTextHints() {
		return editTextHints;
	}

	public String getBottomHints() {
		return bottomHints;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public boolean isValidatephoneNumber() {
		return isValidatephoneNumber;
	}

	public void setValidatephoneNumber(boolean isValidatephoneNumber) {
		this.isValidatephoneNumber = isValidatephoneNumber;
	}
}
