/*
 * XStream maps a SOAP "return" element onto this class as the result of the first giro opening
 * step. It says whether the user may go on, gives a COT time window with its error message, and
 * lists the giro products, purposes, sources of fund and currencies. It also returns customer data
 * already on file, such as NPWP status, address and email.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * De-serialization Step One Giro
 * 
 */
@XStreamAlias("return")
public class SGiroSetup1 extends SoapShareBaseBean {

	private static final long serialVersionUID = 7749685463729881846L;

	/**
	 * A primitive boolean, so it reads as false when the response has no such element.
	 */
	private boolean allowProcess;
	/**
	 * The start and end of the window stay as raw text; errorMessageCOT holds the message that
	 * goes with them.
	 */
	private String startCOT;
	private String endCOT;

	/**
	 * Repeated product elements sit directly under "return", and each one becomes a ListGiroProd.
	 * If none arrive, the list can stay null.
	 */
	@XStreamImplicit()
	
	private ArrayList<ListGiroProd> listGiroProd;
	/**
	 * The purpose and source-of-fund choices each come as one SMapPojo, not as a list.
	 */
	private SMapPojo listPurpose;
	private SMapPojo listSourceofFund;
	@XStreamImplicit()
	private ArrayList<String> listCurrency;
	private String timeLimitFirstDeposit;
	/**
	 * Kept as text rather than a boolean, so callers must compare its value as a string.
	 */
	private String isExistingNPWP;

	private String noNPWP;
	private AddressRB custAddress;
	private String custEmail;
	private String errorMessageCOT;

	public boolean isAllowProcess() {
		return allowProcess;
	}

	public AddressRB getCustAddress() {
		return custAddress;
	}

	public String getCustEmail() {
		return custEmail;
	}

	public String getEndCOT() {
		return endCOT;
	}

	public String getErrorMessageCOT() {
		return errorMessageCOT;
	}

	public String getIsExistingNPWP() {
		return isExistingNPWP;
	}

	public ArrayList<String> getListCurrency() {
		return listCurrency;
	}

	public ArrayList<ListGiroProd> getListGiroProd() {
		return listGiroProd;
	}

	public SMapPojo getListPurpose() {
		return listPurpose;
	}

	public SMapPojo getListSourceofFund() {
		return listSourceofFund;
	}

	public String getNoNPWP() {
		return noNPWP;
	}

	public String getStartCOT() {
		return startCOT;
	}

	public String getTimeLimitFirstDeposit() {
		return timeLimitFirstDeposit;
	}

	
}
