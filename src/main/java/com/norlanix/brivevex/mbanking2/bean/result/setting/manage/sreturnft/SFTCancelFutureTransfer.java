/*
 * Carries the response code and message of a cancel request, read from an XML element named return
 * that the XStreamAlias annotation maps to this class.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manage.sreturnft;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SFTCancelFutureTransfer extends SoapShareBaseBean {
	
	private static final long serialVersionUID = 8603457910334483639L;
	
	private String responseCode;
	private String responseMessage;
	
	public String getResponseCode() {
		return responseCode;
	}
	public String getResponseMessage() {
		return responseMessage;
	}

}
