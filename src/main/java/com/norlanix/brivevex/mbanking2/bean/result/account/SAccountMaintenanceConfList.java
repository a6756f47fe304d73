/*
 * Holds one confirmation row of an account maintenance request. It pairs the new maturity code,
 * label, name and WS code with the nested SDepositAccountBean describing the deposit they apply
 * to. Values are returned exactly as received.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SAccountMaintenanceConfList extends SoapBaseBean
{
    private static final long serialVersionUID = -9053969783648102485L;

    private String index;
    private String maturityCodeNew;
    private String maturityLabelNew;
    private String maturityNameNew;
    private String maturityWSCodeNew;

    private SDepositAccountBean obDepositAccountBean;

    public String getIndex()
    {
        return index;
    }

    public String getMaturityCodeNew()
    {
        return maturityCodeNew;
    }

    public String getMaturityLabelNew()
    {
        return maturityLabelNew;
    }

    public String getMaturityNameNew()
    {
        return maturityNameNew;
    }

    public String getMaturityWSCodeNew()
    {
        return maturityWSCodeNew;
    }

    public SDepositAccountBean getObDepositAccountBean()
    {
        return obDepositAccountBean;
    }
}
