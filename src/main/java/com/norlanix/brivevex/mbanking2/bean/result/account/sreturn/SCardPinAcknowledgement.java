/*
 * Marks a "return" response that declares no fields of its own and only adds the XStream alias to
 * SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCardPinAcknowledgement extends SoapShareBaseBean {

	private static final long serialVersionUID = -8663009424087581199L;

}
