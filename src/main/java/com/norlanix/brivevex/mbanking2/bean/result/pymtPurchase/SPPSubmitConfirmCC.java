/*
 * Carries the result of submitting a credit-card payment for confirmation: the debit account's
 * currency, product and type, the selected payee, the total amount, and the card entries listed
 * under it. Every getter returns its field unchanged, and the total stays an unformatted string.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SPPSubmitConfirmCC extends SoapBaseBean {

    private static final long serialVersionUID = 6444848797524802855L;

    private String debitAccountCcy;

    private String debitAccountMcBit;

    private String debitAccountNo;

    private String debitAccountProdCode;

    private String debitAccountProdName;

    private String debitAccountType;

    /**
     * Marked implicit, so the card entries appear as repeated elements with no wrapping list
     * element around them.
     */
    @XStreamImplicit
    private ArrayList<SPPListCCOnCashLoan>  listCreditCardONCashLoan;

    private String selectedRegisteredPayee;

    private String totalAmount;

    public String getDebitAccountCcy() {
        return debitAccountCcy;
    }

    public String getDebitAccountMcBit() {
        return debitAccountMcBit;
    }

    public String getDebitAccountNo() {
        return debitAccountNo;
    }

    public String getDebitAccountProdCode() {
        return debitAccountProdCode;
    }

    public String getDebitAccountProdName() {
        return debitAccountProdName;
    }

    public String getDebitAccountType() {
        return debitAccountType;
    }

    /**
     * Returns the stored list itself rather than a copy, and may return null because no guard
     * replaces a missing list.
     */
    public ArrayList<SPPListCCOnCashLoan> getListCreditCardONCashLoan() {
        return listCreditCardONCashLoan;
    }

    public String getSelectedRegisteredPayee() {
        return selectedRegisteredPayee;
    }

    public String getTotalAmount() {
        return totalAmount;
    }
}
