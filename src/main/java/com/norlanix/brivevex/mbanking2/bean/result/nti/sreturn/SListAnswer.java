/*
 * One answer option for a question: the answer text, a code, a score and the page to show next,
 * each null when absent.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListAnswer extends SoapBaseBean {
    String answer;
    String code;
    String nextPage;
    /**
     * The score stays a String, so adding up scores requires parsing each one.
     */
    String score;

    public String getAnswer() {
        return answer;
    }

    public String getCode() {
        return code;
    }

    public String getNextPage() {
        return nextPage;
    }

    public String getScore() {
        return score;
    }
}
