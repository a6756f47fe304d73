/*
 * Maps a return element listing transfer service details from repeated children via
 * @XStreamImplicit.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferServiceDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STransferTypeServiceList extends SoapShareBaseBean {

    private static final long serialVersionUID = 1842199129944140075L;

    @XStreamImplicit
    private ArrayList<STransferServiceDetails> lsTransferServiceDetails;

    /**
     * Unlike the other list responses, returns the field without a fallback. It is null when no
     * entries were parsed, so callers must check before iterating.
     */
    public ArrayList<STransferServiceDetails> getLsTransferServiceDetails() {
        return lsTransferServiceDetails;
    }
}
