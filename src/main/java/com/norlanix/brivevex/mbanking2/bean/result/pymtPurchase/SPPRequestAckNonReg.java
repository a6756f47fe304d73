/*
 * Has the same six debit account strings as SPPRequestAckCC, but its list holds SPPListNonRegPayee
 * entries. The getters return stored values unformatted.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SPPRequestAckNonReg extends SoapBaseBean {
    private static final long serialVersionUID = -3774937323001321671L;

    private String debitAccountCcy;
    private String debitAccountMcBit;
    private String debitAccountNo;
    private String debitAccountProdCode;
    private String debitAccountProdName;
    private String debitAccountType;

    @XStreamImplicit
    private ArrayList<SPPListNonRegPayee> listNonRegisteredPayee;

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

    public ArrayList<SPPListNonRegPayee> getListNonRegisteredPayee() {
        return listNonRegisteredPayee;
    }
}
