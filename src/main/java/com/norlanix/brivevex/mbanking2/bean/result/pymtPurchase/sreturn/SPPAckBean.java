/*
 * Maps the SOAP "return" element to a list of transaction results, adding only that list to what
 * the shared base bean carries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPPAckBean extends SoapShareBaseBean {

    private static final long serialVersionUID = 7358827896031480069L;

    @XStreamImplicit
    private ArrayList<SPPListTransResult> listTransactionResult;

    /**
     * Returns the list as stored, with no null guard.
     */
    public ArrayList<SPPListTransResult> getListTransactionResult() {
        return listTransactionResult;
    }
}
