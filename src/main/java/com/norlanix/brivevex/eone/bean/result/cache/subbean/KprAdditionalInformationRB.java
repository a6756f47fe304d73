/*
 * Three text values, plafonRequested, purpose and tenor, each with a getter and setter that store
 * input unchanged; SRetrieveCache forwards one instance through setKprAdditionalInformation.
 */
package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

public class KprAdditionalInformationRB extends BaseBean {

    private static final long serialVersionUID = -3398348364603781211L;

    /**
     * All three are Strings, so numeric-looking values such as tenor must be parsed by callers.
     */
    private String plafonRequested;
    private String purpose;
    private String tenor;

    public String getPlafonRequested() {
        return plafonRequested;
    }

    public void setPlafonRequested(String plafonRequested) {
        this.plafonRequested = plafonRequested;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getTenor() {
        return tenor;
    }

    public void setTenor(String tenor) {
        this.tenor = tenor;
    }
}
