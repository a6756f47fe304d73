/*
 * Describes a pick-from-list step for address search. The caller supplies a tag, a title and the
 * candidate strings, and the chosen entry is stored back through setSelectedItem.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.address;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

import java.util.ArrayList;

public class AddressSearchBean extends BaseBean {

	private static final long serialVersionUID = -8960497557633442035L;
	private String tag;
	private String title;
	private ArrayList<String> list;
	/**
	 * Null until setSelectedItem is called.
	 */
	private String selectedItem;

	public AddressSearchBean(String tag, String title, ArrayList<String> list) {
		this.tag = tag;
		this.title = title;
		this.list = list;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the list passed to the constructor, not a copy.
	 */
	public ArrayList<String> getList() {
		return list;
	}

	public String getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(String selectedItem) {
		this.selectedItem = selectedItem;
	}

	public String getTag() {
		return tag;
	}
}
