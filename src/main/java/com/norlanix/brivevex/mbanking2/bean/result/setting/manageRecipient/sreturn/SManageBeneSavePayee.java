/*
 * Carries successMessage and responseCodeOTP from a save-payee response's "return" element.
 * XStream fills both by field name, and each getter returns null when its element was absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneSavePayee extends SoapShareBaseBean {

	private static final long serialVersionUID = -7909574668201577451L;
	
	private String successMessage;
	private String responseCodeOTP;

	public String getSuccessMessage() {
		return successMessage;
	}
	public String getResponseCodeOTP() {
		return responseCodeOTP;
	}
	
}
