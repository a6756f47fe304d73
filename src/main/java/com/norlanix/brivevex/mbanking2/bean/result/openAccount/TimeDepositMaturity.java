/*
 * Holds one maturity option: code, description, value and renewal code as strings, each with a
 * getter and a plain setter, so instances can be built or changed in code as well as parsed.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class TimeDepositMaturity extends SoapBaseBean
{
    private static final long serialVersionUID = -436110319676072025L;

    public String getMaturityCode()
    {
        return maturityCode;
    }

    public String getMaturityDesc()
    {
        return maturityDesc;
    }

    public String getMaturityValue()
    {
        return maturityValue;
    }

    public String getRenewalCode()
    {
        return renewalCode;
    }

    /**
     * Setters store the argument as given, null included, with no validation.
     */
    public void setMaturityCode(String maturityCode)
    {
        this.maturityCode = maturityCode;
    }

    public void setMaturityDesc(String maturityDesc)
    {
        this.maturityDesc = maturityDesc;
    }

    public void setMaturityValue(String maturityValue)
    {
        this.maturityValue = maturityValue;
    }

    public void setRenewalCode(String renewalCode)
    {
        this.renewalCode = renewalCode;
    }

    private String maturityCode;

    private String maturityDesc;

    private String maturityValue;

    private String renewalCode;
}
