/*
 * Stores three int values for icon, label and background colour, set once in the constructor with
 * read-only getters.
 */
package com.norlanix.brivevex.mbanking2.bean;

public class SlideMenuBean extends BaseBean {

	private static final long serialVersionUID = 355331480170615912L;
	
	private int icon;
	private int label;
	private int backgroundColor;

	public SlideMenuBean(int icon, int label, int backgroundColor) {
		this.icon = icon;
		this.label = label;
		this.backgroundColor = backgroundColor;
	}

	public int getIcon() {
		return icon;
	}

	public int getLabel() {
		return label;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}
}
