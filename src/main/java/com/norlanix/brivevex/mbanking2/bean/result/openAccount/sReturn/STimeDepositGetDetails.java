/*
 * Holds the options and limits for opening a time deposit, read by XStream from a return element.
 * It carries the minimum and maximum amounts, a default currency, five SMapPojo option lists and a
 * list of maturity instructions. The getters return the stored objects directly.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TimeDepositMaturity;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STimeDepositGetDetails extends SoapShareBaseBean {

    private static final long serialVersionUID = -3827798771935546606L;

    /**
     * The minimum and maximum amounts arrive as strings. Any range check against a requested
     * amount has to parse them first.
     */
    private String minAmount;

    private String maxAmount;

    private String currency;

    /**
     * Currency, tenor, maturity, source of fund and purpose each come as an SMapPojo built from a
     * wrapping element of the same name.
     */
    private SMapPojo listCurrency;

    private SMapPojo listTenor;

    private SMapPojo listMaturity;

    private SMapPojo listSourceofFund;

    private SMapPojo listPurpose;

    /**
     * With XStreamImplicit, each maturity entry appears as a repeated child directly under return,
     * with no wrapping list element. The field stays null when no entry arrives.
     */
    @XStreamImplicit
    private ArrayList<TimeDepositMaturity> maturityInstructionListing;

    public String getCurrency() {
        return currency;
    }

    public SMapPojo getListCurrency() {
        return listCurrency;
    }

    public SMapPojo getListMaturity() {
        return listMaturity;
    }

    public SMapPojo getListPurpose() {
        return listPurpose;
    }

    public SMapPojo getListSourceofFund() {
        return listSourceofFund;
    }

    public SMapPojo getListTenor() {
        return listTenor;
    }

    public ArrayList<TimeDepositMaturity> getMaturityInstructionListing() {
        return maturityInstructionListing;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

}
