/*
 * Carries the balance check answer: an isEligible flag as text and one nested SListQuestionnare
 * object, both filled by XStream from the return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaCheckInsufficientBalance extends SoapShareBaseBean {

    /**
     * The flag is kept as a string and never parsed here, so callers must compare its text
     * themselves.
     */
    private String isEligible;
    private SListQuestionnare listQuestionnare;

    public String getIsEligible() {
        return isEligible;
    }

    public SListQuestionnare getListQuestionnare() {
        return listQuestionnare;
    }
}
