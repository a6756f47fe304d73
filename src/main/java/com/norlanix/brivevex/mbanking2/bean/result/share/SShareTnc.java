/*
 * One terms-and-conditions entry: its content text, a sequence number, and an optional checkbox
 * link with display text and a flag.
 */
package com.norlanix.brivevex.mbanking2.bean.result.share;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SShareTnc extends SoapBaseBean {

    private static final long serialVersionUID = -4404768529504469332L;

    private String content;
    private String seqNo;
    private String checkboxUrl;
    private String checkboxUrlText;
    /**
     * A primitive boolean, so it reads false whenever the source gave no value.
     */
    private boolean checkboxUrlFlag;

    public String getContent() {
        return content;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getCheckboxUrl() {
        return checkboxUrl;
    }

    public String getCheckboxUrlText() {
        return checkboxUrlText;
    }

    public boolean isCheckboxUrlFlag() {
        return checkboxUrlFlag;
    }
}
