/*
 * Holds the state shared by the dialog beans: a tag, an action id, whether a cross button is
 * shown, whether that button triggers an action, and a grid of buttons kept as a list of rows.
 * Subclasses pass the tag and action id up through the two-argument constructor, which turns the
 * cross button on and its action off. Buttons are then added either a whole row at a time or one
 * button per row.
 */
package com.norlanix.brivevex.mbanking2.bean.ui;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;

import java.util.ArrayList;

public class UIDialogBeanBase extends BaseBean {

	private static final long serialVersionUID = 7234006901229106408L;
	
	private boolean hasCrossBtn;
	private boolean hasCrossAction;
	private String tag;
	private String actionId;
	/**
	 * The outer list holds rows in display order and each inner list holds the buttons of one row.
	 * The initializer runs for both constructors and nothing reassigns the field afterwards, so it
	 * is never null.
	 */
	private ArrayList<ArrayList<ButtonStyleDialog>> buttonStyleArray = new ArrayList<ArrayList<ButtonStyleDialog>>();

	public UIDialogBeanBase(){
		buttonStyleArray = new ArrayList<ArrayList<ButtonStyleDialog>>();
	}

	/**
	 * Every subclass here goes through this constructor. The no-argument constructor leaves both
	 * cross flags false and the tag and action id null.
	 */
	public UIDialogBeanBase(String tag, String actionId) {
		this.actionId = actionId;
		this.tag = tag;
		this.hasCrossBtn = true;
		this.hasCrossAction = false;
	}
	
	public boolean hasCrossBtn() {
		return hasCrossBtn;
	}
	
	public void setHasCrossBtn(boolean hasCrossBtn) {
		this.hasCrossBtn = hasCrossBtn;
	}

	public boolean hasCrossAction() {
		return hasCrossAction;
	}

	public void setCrossAction(boolean hasCrossAction) {
		this.hasCrossAction = hasCrossAction;
	}

	public String getTag() {
		return tag;
	}
	
	public String getActionId() {
		return actionId;
	}
	
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public ArrayList<ArrayList<ButtonStyleDialog>> getButtonStyleArray() {
		return buttonStyleArray;
	}
	
	/**
	 * Appends the caller's list itself as one row, so later changes to that list show up in this
	 * bean.
	 */
	public void addButtonRow(ArrayList<ButtonStyleDialog> row) {
		buttonStyleArray.add(row);
	}
	
	/**
	 * Wraps one button in a new row of its own. For example, two calls give two rows of one button
	 * each.
	 */
	public void addButtonSingleRow(ButtonStyleDialog button) {
		ArrayList<ButtonStyleDialog> row = new ArrayList<ButtonStyleDialog>();
		row.add(button);
		buttonStyleArray.add(row);
	}
	
}
