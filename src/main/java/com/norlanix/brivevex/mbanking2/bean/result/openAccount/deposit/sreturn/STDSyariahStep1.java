/*
 * Maps a reply, aliased to return, that carries the inputs for a time-deposit form. These are an
 * allowProcess flag, the startCOT and endCOT values with errorMessageCOT, and the listed
 * currencies and maturity instructions. It also holds the purpose and source-of-fund maps, a
 * productKey, and per-currency account groups. The class only exposes values. Because several
 * classes share the return alias, the alias alone does not say which class a reply becomes.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TimeDepositMaturity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.ListAccountByCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value = "return")
public class STDSyariahStep1 extends SoapShareBaseBean {

    private static final long serialVersionUID = 3792774641786808264L;

    /**
     * allowProcess is a primitive, so a reply without this element reads as false.
     */
    private boolean allowProcess;

    private String endCOT;

    private String errorMessageCOT;

    @XStreamImplicit
    private ArrayList<String> listCurrency;

    @XStreamImplicit
    private ArrayList<TimeDepositMaturity> maturityInstructionListing;

    private SMapPojo listPurpose;

    private SMapPojo listSourceofFund;

    private String productKey;

    private String startCOT;

    public boolean getAllowProcess() {
        return allowProcess;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getErrorMessageCOT() {
        return errorMessageCOT;
    }

    public ArrayList<String> getListCurrency() {
        return listCurrency;
    }

    /**
     * The getter name differs from the field name; the mapping binds maturityInstructionListing,
     * not getListMaturity.
     */
    public ArrayList<TimeDepositMaturity> getListMaturity() {
        return maturityInstructionListing;
    }

    public SMapPojo getListPurpose() {
        return listPurpose;
    }

    public SMapPojo getListSourceofFund() {
        return listSourceofFund;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getStartCOT() {
        return startCOT;
    }

    public ArrayList<ListAccountByCurrency> getTdListAccountByCurrency() {
        return tdListAccountByCurrency;
    }

    /**
     * This list is implicit like the others, so its items sit directly in the reply with no
     * wrapping element. It stays null when nothing was unmarshalled into it, even though it is
     * declared after the getters.
     */
    @XStreamImplicit
    private ArrayList<ListAccountByCurrency> tdListAccountByCurrency;
}
