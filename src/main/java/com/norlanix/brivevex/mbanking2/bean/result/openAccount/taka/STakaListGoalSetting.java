/*
 * Holds one goal option: its code, title, description and an image reference, all as Strings.
 * goalImg is the only field this class lets callers change.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STakaListGoalSetting extends SoapBaseBean {

	private static final long serialVersionUID = 1112544638849685556L;
	
	private String goalCode;
	private String goalDesc;
	private String goalTitle;
	
	private String goalImg;

	public String getGoalCode() {
		return goalCode;
	}

	public String getGoalDesc() {
		return goalDesc;
	}

	public String getGoalTitle() {
		return goalTitle;
	}

	public String getGoalImg() {
		return goalImg;
	}

	public void setGoalImg(String goalImg) {
		this.goalImg = goalImg;
	}
}
