/*
 * Holds the STTOBAccountList entries from an XML return element plus two flags, todayIsWeekend and
 * allowProcess.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STTRequestSourceOfFund extends SoapShareBaseBean {

	
	private static final long serialVersionUID = 8965385779474568780L;
	@XStreamImplicit
	private ArrayList<STTOBAccountList> obAccountList;
	/**
	 * Both flags are primitive and read false when their element is missing.
	 */
	private boolean todayIsWeekend;
	private boolean allowProcess;
	
	/**
	 * No null guard: returns null when no account entries were unmarshalled.
	 */
	public ArrayList<STTOBAccountList> getObAccountList() {
		return obAccountList;
	}
	public boolean isTodayIsWeekend() {
		return todayIsWeekend;
	}
	public boolean isAllowProcess(){
		return allowProcess;
	}
}
