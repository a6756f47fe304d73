/*
 * Holds the successMessage of an update-payee response's "return" element. XStream sets it by
 * field name, and it is null when the element is missing.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneUpdatePayee extends SoapShareBaseBean {

	private static final long serialVersionUID = -2834454316431974313L;
	
	private String successMessage;

	public String getSuccessMessage() {
		return successMessage;
	}
	
}
