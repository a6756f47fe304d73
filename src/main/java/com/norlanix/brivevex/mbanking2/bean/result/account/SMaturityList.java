/*
 * Describes one maturity option for a deposit: its code, value, description and renewal code, with
 * a default flag and a selectable flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SMaturityList extends SoapBaseBean
{
    private static final long serialVersionUID = 7548513603181730984L;

    private String maturityCode;
    private String maturityValue;
    private boolean isDefault;
    /**
     * Of all the fields, only this one has a setter, so callers can enable or disable the option
     * after it is read without touching anything else.
     */
    private boolean isSelectable;
    private String maturityDesc;
    private String renewalCode;

    public String getMaturityCode()
    {
        return maturityCode;
    }

    public String getMaturityValue()
    {
        return maturityValue;
    }

    public boolean isDefault()
    {
        return isDefault;
    }

    public boolean isSelectable()
    {
        return isSelectable;
    }

    public String getMaturityDesc()
    {
        return maturityDesc;
    }

    public String getRenewalCode()
    {
        return renewalCode;
    }

    public void setSelectable(boolean selectable)
    {
        isSelectable = selectable;
    }
}
