/*
 * Maps an installment confirmation return element to the fields of SoapShareBaseBean plus one
 * transactionId, which is kept as text and is null when absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCreditCardInstallmentConfirmation extends SoapShareBaseBean {

	private static final long serialVersionUID = 2680331138164313668L;
	
	private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

}
