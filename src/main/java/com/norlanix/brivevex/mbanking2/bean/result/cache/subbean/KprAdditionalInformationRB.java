/*
 * Holds three loan request values as strings: plafonRequested, purpose and tenor. No parsing or
 * checks are applied, so a tenor such as "120" stays plain text. SRetrieveCache passes this object
 * through cloneValue unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.cache.subbean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class KprAdditionalInformationRB extends BaseBean {
    private static final long serialVersionUID = -3398348364603781211L;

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
