/*
 * Maps the first-step return element: whether processing may continue, the customer email, a COT
 * window and message, debit account choices, purpose and source-of-fund lookups, and product
 * packages that each hold AvailableProduct entries. It is read-only with no setters. Both lists
 * are implicit, so their items sit directly inside the return element with no wrapper.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.ProductPackage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STakaHadiahStep1 extends SoapShareBaseBean {
    
	private static final long serialVersionUID = 7268741955829123893L;
	
	/**
	 * This field is primitive, so a reply without the element yields false rather than null.
	 */
	private boolean allowProcess;
	private String custEmail;
    /**
     * startCOT and endCOT stay as unparsed text, and this class does no time comparison on them.
     */
    private String startCOT;
    private String endCOT;
    private String errorMessageCOT;
    @XStreamImplicit
    private ArrayList<STakaListAccount> listAccount;
    private SMapPojo listPurpose;
    private SMapPojo listSourceofFund;
    @XStreamImplicit
    private ArrayList<ProductPackage> listProductPackage;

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

    public ArrayList<STakaListAccount> getListAccount() {
        return listAccount;
    }

    public SMapPojo getListPurpose() {
        return listPurpose;
    }

    public SMapPojo getListSourceofFund() {
        return listSourceofFund;
    }

    public ArrayList<ProductPackage> getListProductPackage() {
        return listProductPackage;
    }
}
