/*
 * Maps an XML "return" element but declares no fields, so only what SoapShareBaseBean declares
 * gets filled.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountConfigAutoRenewal extends SoapShareBaseBean {

	private static final long serialVersionUID = 7452148369990211471L;

}
