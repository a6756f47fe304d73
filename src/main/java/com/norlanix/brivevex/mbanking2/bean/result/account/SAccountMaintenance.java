/*
 * Holds maintenance data for one account: its index, product code and the list of maturity options
 * offered for it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SAccountMaintenance extends SoapBaseBean
{
    private static final long serialVersionUID = 1284461711042087827L;

    private String index;

    /**
     * Implicit, so each SMaturityList element sits directly inside this bean with no wrapping
     * element. The getter returns null when none were read.
     */
    @XStreamImplicit
    private ArrayList<SMaturityList> maturityList;

    private String productCode;

    public String getIndex()
    {
        return index;
    }

    public ArrayList<SMaturityList> getMaturityList()
    {
        return maturityList;
    }

    public String getProductCode()
    {
        return productCode;
    }
}
