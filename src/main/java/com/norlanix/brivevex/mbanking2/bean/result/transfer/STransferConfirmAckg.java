/*
 * Maps a SOAP element named return into a transaction UUID and a list of per-transfer results.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STransferConfirmAckg extends SoapShareBaseBean
{
    private static final long serialVersionUID = -7648761653417807533L;

    /**
     * Results appear as repeated child elements with no wrapping list element.
     */
    @XStreamImplicit
    private ArrayList<STransferResult> obListTransResult;
    
    private String transactionUUID;

    public STransferConfirmAckg ()
    {
    }
    
    public ArrayList<STransferResult> getObListTransResult ()
    {
        // Null when no results were parsed; a new empty list is then returned and not stored.
        if (this.obListTransResult == null)
            return new ArrayList<STransferResult>();

        return this.obListTransResult;
    }
    
    public String getTransactionUUID ()
    {
        return this.transactionUUID;
    }
}
