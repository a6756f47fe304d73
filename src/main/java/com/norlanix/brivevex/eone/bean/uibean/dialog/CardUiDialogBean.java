/*
 * Models a card dialog offering a list of delivery choices, with a tag, title, subtitle and the
 * currently chosen MapPojo. InstanceNormal is the only way to create one, and the selection starts
 * as a new MapPojo until setSelected swaps it. The value field starts null until setValue is
 * called.
 */
package com.norlanix.brivevex.eone.bean.uibean.dialog;

import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;

import java.util.ArrayList;

public class CardUiDialogBean extends UIDialogBeanBase {

	private static final long serialVersionUID = 8033568466344402397L;
	
	private String title;
	private String subTitle;
	private String value;
	private	ArrayList<DeliverySelectionBean> deliverySelection;
	private MapPojo mapPojo;
	
	public static CardUiDialogBean InstanceNormal(String tag, String title, String subTitle, ArrayList<DeliverySelectionBean> deliverySelection) {
		return new CardUiDialogBean(tag, title, subTitle, deliverySelection);
	}
	
	private CardUiDialogBean(String tag, String title, String subTitle, ArrayList<DeliverySelectionBean> deliverySelection) {
		// Passes a null action id, so dialogs built here carry only their tag.
		super(tag, null);
		this.title = title;
		this.subTitle = subTitle;
		this.deliverySelection = deliverySelection;
		mapPojo = new MapPojo();
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public ArrayList<DeliverySelectionBean> getDeliverySelection() {
		return deliverySelection;
	}
	
	public MapPojo getMapPojo() {
		return mapPojo;
	}
	
	/**
	 * Replaces the held MapPojo rather than changing it, so getMapPojo returns whatever was passed
	 * last, including null.
	 */
	public void setSelected(MapPojo mapPojo) {
		this.mapPojo = mapPojo;
	}
}
