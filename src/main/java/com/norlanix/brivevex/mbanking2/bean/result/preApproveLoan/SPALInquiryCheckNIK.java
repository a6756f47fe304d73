/*
 * A reply bound to a return element carrying an account onboarding form plus an error code, an
 * error content and an error title.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALInquiryCheckNIK extends SoapShareBaseBean {
    private SubBeanAccountOnBoardingForm accountOnBoardingForm;
    private String errorCode;
    private String errorContent;
    private String errorTitle;

    public SubBeanAccountOnBoardingForm getAccountOnBoardingForm() {
        // Returns a fresh empty form when none was set, so callers never get null. Changes made to
        // that fresh form are not kept, because each call makes a new one.
        if (accountOnBoardingForm == null)
            return new SubBeanAccountOnBoardingForm();
        else
            return accountOnBoardingForm;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorContent() {
        return errorContent;
    }

    public String getErrorTitle() {
        return errorTitle;
    }
}
