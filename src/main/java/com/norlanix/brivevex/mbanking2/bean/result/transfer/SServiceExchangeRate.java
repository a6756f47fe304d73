/*
 * Groups one SLimitExchangeRate per transfer service code, seven in all, each reached through its
 * own getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SServiceExchangeRate extends SoapBaseBean
{
    /**
     * Each getter returns null when its field was never filled, so callers check before reading
     * limits or rates.
     */
    private SLimitExchangeRate IFTC;

    private SLimitExchangeRate IFTS;

    private SLimitExchangeRate LLGS;

    private SLimitExchangeRate OATC;

    private SLimitExchangeRate OATS;

    private SLimitExchangeRate OLTS;

    private SLimitExchangeRate RTGSS;

    private static final long serialVersionUID = -7184929636526715879L;

    /**
     * The no-argument constructor leaves all seven services null.
     */
    public SServiceExchangeRate ()
    {
    }

    public SLimitExchangeRate getIFTC ()
    {
        return IFTC;
    }

    public SLimitExchangeRate getIFTS ()
    {
        return IFTS;
    }

    public SLimitExchangeRate getLLGS ()
    {
        return LLGS;
    }

    public SLimitExchangeRate getOATC ()
    {
        return OATC;
    }

    public SLimitExchangeRate getOATS ()
    {
        return OATS;
    }

    public SLimitExchangeRate getOLTS ()
    {
        return OLTS;
    }

    public SLimitExchangeRate getRTGSS ()
    {
        return RTGSS;
    }
}
