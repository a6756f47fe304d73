/*
 * Maps the SOAP "return" element to a biller listing: a list of biller groups plus two SMapPojo
 * maps, one for credit-card recurring intervals and one for registered recurring intervals. Only
 * the group list is null-guarded, and the two maps come back as stored and may be null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPBillerGroupBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPPUnregAndRegBillerList extends SoapShareBaseBean {

    private static final long serialVersionUID = 1955123730513939066L;

    private SMapPojo creditCardListIntervalRecurring;

    @XStreamImplicit
    private ArrayList<SPPBillerGroupBean>  lsBillerGroup;

    private SMapPojo registeredListIntervalRecurring;

    public ArrayList<SPPBillerGroupBean> getLsBillerGroup() {
        // Returns a fresh empty list when none was set, so callers can iterate without a null
        // check, though additions to that empty list are lost.
        return lsBillerGroup == null ? new ArrayList<SPPBillerGroupBean>() : lsBillerGroup;
    }

    public SMapPojo getCreditCardListIntervalRecurring() {
        return creditCardListIntervalRecurring;
    }

    public SMapPojo getRegisteredListIntervalRecurring() {
        return registeredListIntervalRecurring;
    }
}
