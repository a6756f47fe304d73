/*
 * Result of the check on whether a forex transaction may proceed, read from a SOAP "return"
 * element, with the start and end values, an error message and a public holiday flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="return")
public class SForexIsAllowedToProceed extends SoapShareBaseBean{

	private static final long serialVersionUID = -3257839285555117669L;

	/**
	 * Stays false when the response leaves the element out, so a missing value reads as not
	 * allowed.
	 */
	private boolean allowProcess;
	private String endCOT;
	private String errorMessageCOT;
	private boolean isPublicHoliday;
	private String startCOT;

	public boolean isAllowProcess() {
		return allowProcess;
	}

	public String getEndCOT() {
		return endCOT;
	}

	public String getErrorMessageCOT() {
		return errorMessageCOT;
	}
	public boolean isPublicHoliday() {
		return isPublicHoliday;
	}

	public String getStartCOT() {
		return startCOT;
	}



}
