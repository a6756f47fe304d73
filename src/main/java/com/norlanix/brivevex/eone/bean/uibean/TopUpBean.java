/*
 * Holds one page of top-up content: a header, a description, an int resource id and a list of
 * bullet lines. All are fixed by the constructor and read back through getters, and this class has
 * no setters.
 */
package com.norlanix.brivevex.eone.bean.uibean;

import com.norlanix.brivevex.eone.bean.BaseBean;

import java.util.ArrayList;

public class TopUpBean extends BaseBean{
	private static final long serialVersionUID = -2427377205347935409L;
	private String header;
	private String desc;
	private int resId;
	
	private ArrayList<String> bulletDesc;

	public TopUpBean(String header, String desc, int resId, ArrayList<String> bulletDesc) {
		super();
		this.header = header;
		this.desc = desc;
		this.resId = resId;
		// Keeps the caller's list itself rather than a copy, so later edits to that list show
		// through getBulletDesc.
		this.bulletDesc = bulletDesc;
	}

	
	public int getResId() {
		return resId;
	}
	
	public String getHeader() {
		return header;
	}
	
	public String getDesc() {
		return desc;
	}

	public ArrayList<String> getBulletDesc() {
		return bulletDesc;
	}
}
