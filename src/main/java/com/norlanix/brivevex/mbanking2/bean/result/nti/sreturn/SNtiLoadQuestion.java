/*
 * Maps a "return" element into a question and a risk profile.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.SRiskProfile;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SNtiLoadQuestion extends SoapShareBaseBean {
    SQuestion question;
    SRiskProfile riskProfile;

    /**
     * When the question is absent, a fresh default SQuestion is built on every call and never
     * stored, so changes made to it are not kept.
     */
    public SQuestion getQuestion() {
        return question == null ? new SQuestion() : question;
    }

    /**
     * Same null handling as getQuestion, applied to SRiskProfile.
     */
    public SRiskProfile getRiskProfile() {
        return riskProfile == null ? new SRiskProfile() : riskProfile;
    }
}
