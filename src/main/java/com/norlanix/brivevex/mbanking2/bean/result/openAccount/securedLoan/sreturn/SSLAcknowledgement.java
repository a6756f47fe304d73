/*
 * Holds the parsed "return" element of the acknowledgement reply, which carries a status, a status
 * code, an email address and a navigation value that XStream fills from the XML and the getters
 * expose read-only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service Acknowledgement
 */
@XStreamAlias("return")
public class SSLAcknowledgement extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -1788954205059455343L;
	private String status;
	private String statusCd;
	private String emailAddress;
	private String navigation;
	
	public String getStatus() {
		return status;
	}
	public String getStatusCd() {
		return statusCd;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public String getNavigation() {
		// TextUtils.isEmpty treats null and zero length alike, so callers get "" here, never null.
		return TextUtils.isEmpty(navigation) ? "" : navigation;
	}
}
