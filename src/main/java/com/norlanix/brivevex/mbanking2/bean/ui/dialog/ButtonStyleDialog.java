/*
 * Describes one dialog button: a title, a ButtonType style and, through the base class, the action
 * id it triggers. Instances are placed into the button rows of a UIDialogBeanBase.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean.ButtonType;

public class ButtonStyleDialog extends UIDialogBeanBase {

	private static final long serialVersionUID = -3186103160621787113L;

	private String title;
	private ButtonType style;
	
	public ButtonStyleDialog(String title, String actionId, ButtonType style) {
		// Passes a null tag. The base constructor also sets the cross-button flag true and the
		// cross-action flag false on the button bean.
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
	
	public ButtonType getStyle() {
		return style;
	}
	
	public void setStyle(ButtonType style) {
		this.style = style;
	}
}
