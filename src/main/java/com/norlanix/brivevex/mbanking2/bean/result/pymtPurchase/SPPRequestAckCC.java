/*
 * Carries a debit account summary as six plain strings, plus a list of SPPListCCOnCashLoan
 * entries. Unlike SPPObAcc, no getter formats its value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SPPRequestAckCC extends SoapBaseBean {
    private static final long serialVersionUID = -5072462281013869042L;

    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountNo;
    private String debitAccountProdCode;
    private String debitAccountProdName;
    private String debitAccountType;

    @XStreamImplicit
    private ArrayList<SPPListCCOnCashLoan> listCreditCardONCashLoan;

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

    public ArrayList<SPPListCCOnCashLoan> getListCreditCardONCashLoan() {
        return listCreditCardONCashLoan;
    }
}
