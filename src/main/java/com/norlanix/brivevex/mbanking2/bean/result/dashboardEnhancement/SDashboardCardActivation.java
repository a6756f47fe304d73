/*
 * Maps the XML return element of the card activation call onto an error code and an error
 * description, filled by XStream and exposed through getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class SDashboardCardActivation extends SoapShareBaseBean {
    String errorCode;
    String errorDesc;

    public SDashboardCardActivation(){ }

    public String getErrorCode() { return errorCode; }
    public String getErrorDesc() { return errorDesc; }
}
