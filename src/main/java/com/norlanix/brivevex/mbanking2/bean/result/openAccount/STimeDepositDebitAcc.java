package com.norlanix.brivevex.mbanking2.bean.result.openAccount;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * The debit account of a time-deposit opening form or acknowledgement.
 */
public class STimeDepositDebitAcc extends SoapBaseBean {
    private static final long serialVersionUID = 4966553869930422327L;

}
