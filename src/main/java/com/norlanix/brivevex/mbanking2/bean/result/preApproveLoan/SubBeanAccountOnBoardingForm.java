/*
 * Wraps one nested SubBeanDukcapilDataOri record and guarantees callers a non-null object when
 * they read it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SubBeanAccountOnBoardingForm extends SoapBaseBean {
    private SubBeanDukcapilDataOri dukcapilDataOri;

    public SubBeanDukcapilDataOri getDukcapilDataOri() {
        // On null it builds a fresh empty instance without storing it, so two calls return
        // different objects and values set on the returned one are lost.
        return dukcapilDataOri == null ? new SubBeanDukcapilDataOri() : dukcapilDataOri;
    }
}
