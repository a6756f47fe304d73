package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

/**
 * The bottom dialog shown when a product is complete: a title, a description and its buttons.
 */
public class CompletionUiBean extends UIDialogBeanBase {
	private static final long serialVersionUID = 5208473391662281054L;

	private String title;
	private String description;

	public static CompletionUiBean InstanceNormal(String tag, String title, String description) {
		return new CompletionUiBean(tag, title, description);
	}

	private CompletionUiBean(String tag, String title, String description) {
		super(tag, null);
		this.title = title;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
