/*
 * Base state shared by the dialog beans: a tag, an action id, cross-button flags, an input result
 * and a grid of buttons kept as a list of rows. Subclasses call the two-argument constructor.
 * Callers then add rows with addButtonRow or addButtonSingleRow and read them back through
 * getButtonStyleArray, row by row in insertion order.
 */
package com.norlanix.brivevex.eone.bean.uibean;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.ButtonStyleDialog;

import java.util.ArrayList;

public class UIDialogBeanBase extends BaseBean {

	private static final long serialVersionUID = 7234006901229106408L;

	private boolean hasCrossAction;
	private String actionId;
	private String tag;
	/**
	 * This initializer keeps the grid non-null under both constructors, since the two-argument
	 * constructor does not assign it.
	 */
	private ArrayList<ArrayList<ButtonStyleDialog>> buttonStyleArray = new ArrayList<ArrayList<ButtonStyleDialog>>();
	private boolean hasCrossBtn;
	private String resultInputValue;

	public UIDialogBeanBase() {
		buttonStyleArray = new ArrayList<ArrayList<ButtonStyleDialog>>();
	}

	/**
	 * Unlike the no-argument constructor, which leaves both flags false, this one turns the cross
	 * button on and its action off.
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

	/**
	 * Returns the live outer list, so changes made by the caller alter this bean's rows.
	 */
	public ArrayList<ArrayList<ButtonStyleDialog>> getButtonStyleArray() {
		return buttonStyleArray;
	}

	public void addButtonRow(ArrayList<ButtonStyleDialog> row) {
		buttonStyleArray.add(row);
	}

	/**
	 * Wraps one button in a fresh row list, so each call adds a row of exactly one button; two
	 * calls give two rows, not one row of two.
	 */
	public void addButtonSingleRow(ButtonStyleDialog row) {
		ArrayList<ButtonStyleDialog> rowList = new ArrayList<ButtonStyleDialog>();
		rowList.add(row);
		buttonStyleArray.add(rowList);
	}

	public String getResultInputValue() {
		return resultInputValue;
	}

	public void setResultInputValue(String resultInputValue) {
		this.resultInputValue = resultInputValue;
	}
}
