/*
 * Maps the "return" element of the status-inquiry reply into LOSID, loan status, error description
 * and message, email address, and an offer-letter flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service Status Inquiry
 */
@XStreamAlias("return")
public class SSLStatusInquiry extends SoapShareBaseBean {

	private static final long serialVersionUID = 4629110741062513787L;

	/**
	 * This field has no alias, so XStream matches it to an element of the same name, LOSID.
	 */
	private String LOSID;
	private String loanStatus;
	private String errorDesc;
	private String errorMsg;
	private String emailAddress;
	/**
	 * Because this is a primitive, it reads false when the reply leaves out the element.
	 */
	private boolean hasOfferLetter;

	public boolean isHasOfferLetter() {
		return hasOfferLetter;
	}

	public String getLOSID() {
		return LOSID;
	}

	public String getLoanStatus() {
		return loanStatus;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getEmailAddress() {
		return emailAddress;
	}
}
