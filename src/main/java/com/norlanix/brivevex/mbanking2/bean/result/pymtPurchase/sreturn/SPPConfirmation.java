/*
 * Maps the SOAP "return" element to a confirmation result that pairs the transaction results with
 * the debit account selected for them. The account bean formats its own number and balance when
 * read, so this class passes it through untouched.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPListTransResult;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPSelectedDebitAcc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPPConfirmation extends SoapShareBaseBean {

    private static final long serialVersionUID = 6189401108510131792L;

    /**
     * Implicit list, so the results arrive as repeated elements without a wrapper.
     */
    @XStreamImplicit
    private ArrayList<SPPListTransResult>  listTransactionResult;

    private SPPSelectedDebitAcc selectedDebitAccount;

    public ArrayList<SPPListTransResult> getListTransactionResult() {
        return listTransactionResult;
    }

    public SPPSelectedDebitAcc getSelectedDebitAccount() {
        return selectedDebitAccount;
    }
}
