/*
 * Pairs one bank code with one transfer service string; SBankDetail holds a list of these, and
 * only getters are exposed.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SBankServiceDetail extends SoapBaseBean
{
    private static final long serialVersionUID = -8374557696331158818L;

    private String bankCode;

    private String transferService;

    public String getBankCode ()
    {
        return this.bankCode;
    }

    public String getTransferService ()
    {
        return this.transferService;
    }
}
