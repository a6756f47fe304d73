/*
 * Unmarshalled from a "return" element, it carries only the submitted form object, read-only with
 * no setter; the getter returns null if the element lacked it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaFrom;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STakaAcknowledgement extends SoapShareBaseBean {

	private static final long serialVersionUID = 6382890934603162286L;
	
	private STakaFrom takaForm;
	
	public STakaFrom getTakaForm() {
		return takaForm;
	}
	
}
