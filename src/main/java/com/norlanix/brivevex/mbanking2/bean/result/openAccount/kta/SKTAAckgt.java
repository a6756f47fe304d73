/*
 * XStream maps a SOAP "return" element onto this class, and it holds only the status and status
 * code sent back for a KTA request.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.kta;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SKTAAckgt extends SoapShareBaseBean {
	
	private static final long serialVersionUID = 229771465196151627L;

	private String status;
	private String statusCd;

	public String getStatus() {
		return status;
	}

	public String getStatusCd() {
		return statusCd;
	}
	
}
