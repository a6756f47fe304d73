/*
 * Holds a content string and a seqNo string; as text, "10" sorts before "9", so ordering by seqNo
 * numerically needs parsing first.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SubBeantncCheckboxList extends SoapBaseBean {

    String content;
    String seqNo;

    public String getContent() {
        return content;
    }

    public String getSeqNo() {
        return seqNo;
    }
}
