/*
 * Holds the answer to whether a time deposit request may go ahead now, as a processing window
 * bounded by start and end times plus an error message, read by XStream from a return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STimeDepositCOT extends SoapShareBaseBean{

    private static final long serialVersionUID = 3781408225610187844L;

    /**
     * This is a primitive boolean, so a missing element leaves it false, and a response without it
     * reads as not allowed.
     */
    private boolean allowProcess;

    /**
     * The start and end of the window are kept as unparsed strings.
     */
    private String startCOT;

    private String endCOT;

    private String errorMessageCOT;

    public boolean isAllowProcess() {
        return allowProcess;
    }

    public String getStartCOT() {
        return startCOT;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getErrorMessageCOT() {
        return errorMessageCOT;
    }

}
