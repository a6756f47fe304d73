/*
 * Describes one password rule as an item of the passwordRegex list in SLoginSecurityInfo: a
 * sequence value, labels in two languages and the pattern itself, all text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SRegex extends SoapBaseBean {
    private static final long serialVersionUID = 9157269071263374517L;
    /**
     * Sequence is held as a string, so sorting by it would compare text, not numbers.
     */
    private String sequence;
    private String labelEn;
    private String labelIn;
    private String regex;

    public String getLabelEn() {
        return labelEn;
    }

    public String getLabelIn() {
        return labelIn;
    }

    public String getRegex() {
        return regex;
    }

    public String getSequence() {
        return sequence;
    }
}
