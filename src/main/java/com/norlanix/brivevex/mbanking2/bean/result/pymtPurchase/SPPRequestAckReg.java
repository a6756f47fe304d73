/*
 * Extends the debit account fields of SPPRequestAckCC and SPPRequestAckNonReg with an available
 * balance, an online session id, a selected payee, a total amount, and a list of SPPListRegPayee
 * entries. The getters return stored strings unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SPPRequestAckReg extends SoapBaseBean {
    private static final long serialVersionUID = -2503230323428415077L;

    /**
     * Stored and returned as a raw string. Unlike SPPObAcc.getAvailableBalances, it is never
     * passed through a formatter here.
     */
    private String debitAccountAvailableBalance;
    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountNo;
    private String debitAccountProdCode;
    private String debitAccountProdName;
    private String debitAccountType;
    private String onlineSessionId;
    private String selectedRegisteredPayee;
    private String totalAmount;

    @XStreamImplicit
    private ArrayList<SPPListRegPayee> listRegisteredPayee;

    public String getDebitAccountAvailableBalance() {
        return debitAccountAvailableBalance;
    }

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

    public ArrayList<SPPListRegPayee> getListRegisteredPayee() {
        return listRegisteredPayee;
    }

    public String getOnlineSessionId() {
        return onlineSessionId;
    }

    public String getSelectedRegisteredPayee() {
        return selectedRegisteredPayee;
    }

    /**
     * Returned as received, with no parsing or formatting.
     */
    public String getTotalAmount() {
        return totalAmount;
    }
}
