/*
 * Carries the outcome of submitting the account opening: the opening transaction id, a reference
 * number, and a status text with its status code, all as strings. SOnaTandaHoldAcknowledgement
 * wraps one of these as its only field.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STandaHoldForm extends SoapBaseBean {

    private static final long serialVersionUID = 467000166359021091L;
    private String accountOpeningTransactionId;
    private String referenceNo;
    private String status;
    private String statusCd;

    public String getAccountOpeningTransactionId() {
        return accountOpeningTransactionId;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCd() {
        return statusCd;
    }
}
