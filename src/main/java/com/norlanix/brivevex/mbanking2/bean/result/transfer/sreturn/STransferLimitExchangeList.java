/*
 * Maps a return element holding service exchange rate entries, collected from repeated child
 * elements without a wrapper through @XStreamImplicit.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SServiceExchangeRate;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STransferLimitExchangeList extends SoapShareBaseBean {

    private static final long serialVersionUID = -1264785519934607073L;

    @XStreamImplicit
    private ArrayList<SServiceExchangeRate> obTrxLimitExchangeList;

    /**
     * Falls back to a fresh empty list when no entries were present; that list is not stored in
     * the field.
     */
    public ArrayList<SServiceExchangeRate> getObTrxLimitExchangeList() {
        return obTrxLimitExchangeList == null ? new ArrayList<>() : obTrxLimitExchangeList;
    }
}
