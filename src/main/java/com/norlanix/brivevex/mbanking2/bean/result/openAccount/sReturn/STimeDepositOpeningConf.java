/*
 * Holds the confirmation data for opening a time deposit, read by XStream from a return element.
 * It carries the cif, the user id, an index string and the account opening form to confirm.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.STimeDepositAccOpeningForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STimeDepositOpeningConf extends SoapShareBaseBean {

    private static final long serialVersionUID = 1799308993257532493L;

    private String cif;

    private String userId;

    /**
     * The index is kept as a string and is not parsed or range-checked here.
     */
    private String index;

    /**
     * This stays null if the response has no such element.
     */
    private STimeDepositAccOpeningForm accountOpeningForm;

    public String getCif() {
        return cif;
    }

    public String getUserId() {
        return userId;
    }

    public String getIndex() {
        return index;
    }

    public STimeDepositAccOpeningForm getAccountOpeningForm() {
        return accountOpeningForm;
    }
}
