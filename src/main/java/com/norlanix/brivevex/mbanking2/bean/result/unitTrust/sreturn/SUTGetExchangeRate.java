/*
 * Maps an exchange rate response with root element return onto an implicit list of
 * SExchangeRateList items, read through one getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SExchangeRateList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTGetExchangeRate extends SoapShareBaseBean
{

    private static final long serialVersionUID = -2071812087629682394L;

    @XStreamImplicit
    private ArrayList<SExchangeRateList> exchangeRateList;

    /**
     * Returns the field directly, so it is null when no rate items were present.
     */
    public ArrayList<SExchangeRateList> getExchangeRateList() {
        return exchangeRateList;
    }
}
