/*
 * Dialog bean for a prompt with a text input. It holds an image resource id, a title, a subtitle
 * and content text, plus the input's starting value, its label, its hint and a zakat-amount
 * text-watcher flag. The static factories are the only way to build it; each fills the slots it
 * does not take with empty strings and false. The factories without a resId pass -1 in its place.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;

public class InputUiDialogBean extends UIDialogBeanBase {

	private static final long serialVersionUID = 8602259749856190869L;
	
	private int resId;
	private String title;
	private String subTitle;
	private String content;

	// For EditText
	private String InputString;
	private String inputTitle;
	private String inputHint;
	/**
	 * Only the eight-argument InstanceWithoutResId can set this true; the other factories pass
	 * false.
	 */
	private boolean syariahZakatAmountTextWatcherListener;

	/**
	 * For example, InstanceNormal(tag, id, "T", "S", "C") leaves the input value, input title and
	 * hint as "" each.
	 */
	public static InputUiDialogBean InstanceNormal(String tag, int resId, String title, String subTitle, String content) {
		return new InputUiDialogBean(tag, resId, title, subTitle, content, "", "", "", false);
	}

	/**
	 * value becomes the initial input string, while the input title and hint stay empty.
	 */
	public static InputUiDialogBean InstanceWithoutResId(String tag, String title, String subTitle, String content, String value) {
		return new InputUiDialogBean(tag, -1, title, subTitle, content, value, "", "", false);
	}

	public static InputUiDialogBean InstanceWithoutResId(String tag, String title, String subTitle, String content, String value, String inputTitle, String inputHint, boolean syariahZakatAmountTextWatcherListener) {
		return new InputUiDialogBean(tag, -1, title, subTitle, content, value, inputTitle, inputHint, syariahZakatAmountTextWatcherListener);
	}

	/**
	 * Passes the tag up with a null action id, so the base class turns the cross button on and its
	 * action off.
	 */
	private InputUiDialogBean(String tag, int resId, String title, String subTitle, String content, String value, String inputTitle, String inputHint, boolean syariahZakatAmountTextWatcherListener) {
		super(tag, null);
		
		this.resId = resId;
		this.title = title;
		this.subTitle = subTitle;
		this.content = content;
		this.InputString = value;
		this.inputTitle = inputTitle;
		this.inputHint = inputHint;
		this.syariahZakatAmountTextWatcherListener = syariahZakatAmountTextWatcherListener;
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

	public String getInputTitle() {
		return inputTitle;
	}

	public String getInputHint() {
		return inputHint;
	}

	public boolean isSyariahZakatAmountTextWatcherListener() {
		return syariahZakatAmountTextWatcherListener;
	}

	/**
	 * Overwrites the initial value, after which getInputString returns the new text.
	 */
	public void setInputString(String value) {
		InputString = value;
	}


}
