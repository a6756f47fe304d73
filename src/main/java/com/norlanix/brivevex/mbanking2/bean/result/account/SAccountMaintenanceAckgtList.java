/*
 * Holds one acknowledgement row of an account maintenance request: the account number and type,
 * the new maturity name, a reference number, a status text and code, and the transaction date.
 * Every value is returned exactly as received, with no formatting.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SAccountMaintenanceAckgtList extends SoapBaseBean
{
    private static final long serialVersionUID = -4073503889223796830L;

    private String accountNo;
    private String accountType;
    private String maturityNameNew;
    private String referenceNo;
    private String status;
    private String statusCd;
    private String transactionDate;

    public String getAccountNo()
    {
        return accountNo;
    }

    public String getAccountType()
    {
        return accountType;
    }

    public String getMaturityNameNew()
    {
        return maturityNameNew;
    }

    public String getReferenceNo()
    {
        return referenceNo;
    }

    public String getStatus()
    {
        return status;
    }

    public String getStatusCd()
    {
        return statusCd;
    }

    public String getTransactionDate()
    {
        return transactionDate;
    }
}
