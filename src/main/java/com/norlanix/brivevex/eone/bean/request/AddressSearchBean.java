/*
 * Describes one address pick list: a tag, a title, the candidate strings and the item eventually
 * chosen from them.
 */
package com.norlanix.brivevex.eone.bean.request;

import com.norlanix.brivevex.eone.bean.BaseBean;

import java.util.ArrayList;

public class AddressSearchBean extends BaseBean {

	private static final long serialVersionUID = -8960497557633442035L;

	private String tag, title;
	private ArrayList<String> list;
	private String selectedItem;

	/**
	 * Keeps the passed list reference itself, so later changes to that list show through getList;
	 * selectedItem stays null until set.
	 */
	public AddressSearchBean(String tag, String title, ArrayList<String> list) {
		this.tag = tag;
		this.title = title;
		this.list = list;
	}
	
	public String getTitle() {
		return title;
	}
	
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
