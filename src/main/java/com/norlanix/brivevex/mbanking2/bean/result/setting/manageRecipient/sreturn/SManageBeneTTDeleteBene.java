/*
 * Adds no fields, so binding a "return" element to this type can fill only fields inherited from
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SManageBeneTTDeleteBene extends SoapShareBaseBean {
	
	private static final long serialVersionUID = 8020712554567971355L;

}
