/*
 * Result element "return" carrying a single user name string. The field has no initial value, so
 * the getter returns null until it is filled.
 */
package com.norlanix.brivevex.eone.bean.result.registration;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class PRegSystemUsername extends SoapShareBaseBean {
	private static final long serialVersionUID = 8896416855222224539L;

	private String userName;

	public String getUserName() {
		return userName;
	}

}
