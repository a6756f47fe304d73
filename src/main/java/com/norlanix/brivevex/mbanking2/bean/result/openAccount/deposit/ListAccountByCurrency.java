/*
 * Groups, for one currency, the candidate accounts, the allowed tenors and the amount limits.
 * STDSyariahStep1 holds a list of these groups.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SOAObAccList;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class ListAccountByCurrency extends SoapBaseBean {

    private static final long serialVersionUID = -8434656147370967418L;

    private String currency;

    /**
     * Implicit, so the list items sit directly in this element with no wrapping element. The
     * getter is named getListAccount, but the mapping binds the field name, not the getter.
     */
    @XStreamImplicit
    private ArrayList<SOAObAccList> obAccountList;

    @XStreamImplicit
    private ArrayList<String> listTenor;

    /**
     * The limits are stored as text, and nothing in this class compares any amount against them.
     */
    private String maxAmount;

    private String minAmount;

    public String getCurrency() {
        return currency;
    }

    public ArrayList<SOAObAccList> getListAccount() {
        return obAccountList;
    }

    public ArrayList<String> getListTenor() {
        return listTenor;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }
}
