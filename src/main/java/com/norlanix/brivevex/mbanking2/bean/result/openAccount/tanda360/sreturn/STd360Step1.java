/*
 * Maps the return element of the first step of this account opening. It carries customer name,
 * email and address, the startCOT and endCOT strings with errorMessageCOT, purpose and fund-source
 * lookups, the first-deposit time limit, the offered products and currencies, and whether the flow
 * may go on. Getters expose each field unchanged, and nothing here parses or validates them.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value = "return")
public class STd360Step1 extends SoapShareBaseBean {

    private static final long serialVersionUID = -3234460543608027725L;
    private AddressRB custAddress;
    private String custEmail;
    private String custName;
    private String endCOT;
    private String errorMessageCOT;
    private SMapPojo listPurpose;
    private SMapPojo listSourceofFund;
    private String startCOT;
    private String timeLimitFirstDeposit;
    /**
     * Each ListTanda360Prod comes as a repeated sibling element with no wrapper. A response
     * without any leaves this list null, so check before iterating.
     */
    @XStreamImplicit
    private ArrayList<ListTanda360Prod> listTanda360Prod;
    /**
     * Currencies also come as repeated elements, and the field is likewise null when none are
     * sent.
     */
    @XStreamImplicit
    private ArrayList<String> listCurrency;
    /**
     * This is a primitive, so a missing element reads as false rather than null.
     */
    private boolean allowProcess;

    public AddressRB getCustAddress() {
        return custAddress;
    }

    public boolean isAllowProcess() {
        return allowProcess;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getCustName() {
        return custName;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getErrorMessageCOT() {
        return errorMessageCOT;
    }

    public SMapPojo getListPurpose() {
        return listPurpose;
    }

    public SMapPojo getListSourceofFund() {
        return listSourceofFund;
    }

    public String getStartCOT() {
        return startCOT;
    }

    public String getTimeLimitFirstDeposit() {
        return timeLimitFirstDeposit;
    }

    public ArrayList<String> getListCurrency() {
        return listCurrency;
    }

    public ArrayList<ListTanda360Prod> getListTanda360Prod() {
        return listTanda360Prod;
    }
}
