/*
 * Content for one top-up page: a header, a description, an image resource id and a list of bullet
 * lines. All values are fixed at construction and read back through getters.
 */
package com.norlanix.brivevex.mbanking2.bean.ui.dialog;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

import java.util.ArrayList;

public class TopUpBean extends BaseBean {
	private String header;
	private String desc;
	private int resId;
	/**
	 * Stored and returned as the same list reference the constructor received, so changes the
	 * caller makes to that list show up here.
	 */
	private ArrayList<String> bulletDesc;


	public TopUpBean(String header, String desc, int resId, ArrayList<String> bulletDesc) {
		this.header = header;
		this.desc = desc;
		this.resId = resId;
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

	private static final long serialVersionUID = -2427377205347935409L;
}
