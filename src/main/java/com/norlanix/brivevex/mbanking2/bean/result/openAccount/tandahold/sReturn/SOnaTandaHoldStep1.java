/*
 * Maps the return element of the first step of this account opening. It carries whether processing
 * may go on, the customer email, the startCOT and endCOT strings with their error message, the
 * offered product packages, purpose and fund-source lookups, and the customer's existing accounts.
 * Both lists are built from repeated elements rather than wrapper elements.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.ProductPackage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.STandaHoldListAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value = "return")
public class SOnaTandaHoldStep1 extends SoapShareBaseBean {

    private static final long serialVersionUID = 1354346092067823433L;
    /**
     * This is a primitive boolean, so a missing element yields false instead of null.
     */
    private boolean allowProcess;

    private String custEmail;
    private String startCOT;
    private String endCOT;
    private String errorMessageCOT;
    /**
     * Each ProductPackage is a repeated element under return. The field is left null when the
     * response has no packages, so check for null before iterating.
     */
    @XStreamImplicit
    private ArrayList<ProductPackage> listProductPackage;
    private SMapPojo listPurpose;
    private SMapPojo listSourceofFund;
    /**
     * Each account comes as a repeated element and is left null when none arrive. The items are
     * Parcelable, so a single account can be put into an Intent or Bundle.
     */
    @XStreamImplicit
    private ArrayList<STandaHoldListAccount> listAccount;

    public boolean getAllowProcess() {
        return allowProcess;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getStartCOT() {
        return startCOT;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getErrorMessageCOT() {
        return errorMessageCOT;
    }

    public ArrayList<STandaHoldListAccount> getListAccount() {
        return listAccount;
    }

    public ArrayList<ProductPackage> getListProductPackage() {
        return listProductPackage;
    }

    public SMapPojo getListPurpose() {
        return listPurpose;
    }

    public SMapPojo getListSourceofFund() {
        return listSourceofFund;
    }

}
