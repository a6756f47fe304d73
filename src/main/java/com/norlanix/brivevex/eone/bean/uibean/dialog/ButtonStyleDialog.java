/*
 * Describes a single dialog button by its title, action id and button style. It reuses the base
 * dialog bean to hold the action id and takes its cross-button defaults from there.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;

public class ButtonStyleDialog extends UIDialogBeanBase {

	private static final long serialVersionUID = -3186103160621787113L;

	private String title;
	private GreatEOButtonView.ButtonType style;

	public ButtonStyleDialog(String title, String actionId, GreatEOButtonView.ButtonType style) {
		// Passes no tag, so getTag returns null; the base constructor still sets hasCrossBtn true
		// and hasCrossAction false.
		super(null, actionId);
		this.title = title;
		this.style = style;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public GreatEOButtonView.ButtonType getStyle() {
		return style;
	}

	public void setStyle(GreatEOButtonView.ButtonType style) {
		this.style = style;
	}

}
