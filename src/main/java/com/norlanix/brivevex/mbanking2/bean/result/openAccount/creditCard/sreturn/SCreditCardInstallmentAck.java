/*
 * Maps an installment acknowledgement return element. It declares no fields of its own, so
 * anything it carries comes from SoapShareBaseBean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCreditCardInstallmentAck extends SoapShareBaseBean {

	private static final long serialVersionUID = 1928372787133808451L;
	
}
