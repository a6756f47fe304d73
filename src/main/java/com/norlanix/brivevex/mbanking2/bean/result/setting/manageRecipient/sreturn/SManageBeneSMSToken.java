/*
 * Declares no fields of its own, so when XStream binds a "return" element to this type, only
 * fields inherited from SoapShareBaseBean can receive data.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneSMSToken extends SoapShareBaseBean {

	private static final long serialVersionUID = -6252224084777725091L;
	
}
