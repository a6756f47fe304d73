/*
 * A reply bound to a return element with one flag for address similarity, which reads false when
 * not set.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALpalCompareAddress extends SoapShareBaseBean {
    private boolean similarityAddress;

    public boolean isSimilarityAddress() {
        return similarityAddress;
    }
}
