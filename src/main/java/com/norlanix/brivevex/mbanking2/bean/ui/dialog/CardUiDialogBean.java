/*
 * Dialog bean for choosing a card delivery option: a title, a subtitle, the list of
 * DeliverySelectionBean choices and a MapPojo holding the current selection. The static
 * InstanceNormal factories are the only way to build it, and they pass the tag up with a null
 * action id. setSelected later swaps out the stored MapPojo.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;

import java.util.ArrayList;

public class CardUiDialogBean extends UIDialogBeanBase {

	private static final long serialVersionUID = 8033568466344402397L;
	
	private String title;
	private String subTitle;
	private ArrayList<DeliverySelectionBean> deliverySelection;
	/**
	 * The four-argument path fills this with a new empty MapPojo, so getMapPojo returns an object.
	 * The five-argument path stores whatever the caller gave, null included.
	 */
	private MapPojo mapPojo;
	
	public static CardUiDialogBean InstanceNormal(String tag, String title, String subTitle, ArrayList<DeliverySelectionBean> deliverySelection) {
		return new CardUiDialogBean(tag, title, subTitle, deliverySelection);
	}

	public static CardUiDialogBean InstanceNormal(String tag, String title, String subTitle, ArrayList<DeliverySelectionBean> deliverySelection, MapPojo mapPojo) {
		return new CardUiDialogBean(tag, title, subTitle, deliverySelection, mapPojo);
	}
	
	private CardUiDialogBean(String tag, String title, String subTitle, ArrayList<DeliverySelectionBean> deliverySelection) {
		super(tag, null);
		
		this.title = title;
		this.subTitle = subTitle;
		this.deliverySelection = deliverySelection;

		this.mapPojo = new MapPojo();
	}

	private CardUiDialogBean(String tag, String title, String subTitle, ArrayList<DeliverySelectionBean> deliverySelection, MapPojo mapPojo) {
		super(tag, null);

		this.title = title;
		this.subTitle = subTitle;
		this.deliverySelection = deliverySelection;

		this.mapPojo = mapPojo;
	}

	public String getTitle() {
		return title;
	}
	
	public String getSubTitle() {
		return subTitle;
	}
	
	/**
	 * Returns the caller's list reference as passed to the factory.
	 */
	public ArrayList<DeliverySelectionBean> getDeliverySelection() {
		return deliverySelection;
	}

	public MapPojo getMapPojo() {
		return mapPojo;
	}

	/**
	 * Replaces the reference rather than copying into the old object, so anyone holding the
	 * previous MapPojo still sees the old value.
	 */
	public void setSelected(MapPojo mapPojo) {
		this.mapPojo = mapPojo;
	}


}
