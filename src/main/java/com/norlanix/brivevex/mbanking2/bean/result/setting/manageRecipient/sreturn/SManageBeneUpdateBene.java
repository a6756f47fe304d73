/*
 * Carries errorCode, errorMessage and successMessage from an update-beneficiary response's
 * "return" element. All three are plain strings set by XStream and are null for any element the
 * response omits, so callers check each one before use.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneUpdateBene extends SoapShareBaseBean {

	private static final long serialVersionUID = -3894455667051070319L;
	
	private String errorCode;
	private String errorMessage;
	private String successMessage;
	
	public String getErrorCode() {
		return errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public String getSuccessMessage() {
		return successMessage;
	}
	
}
