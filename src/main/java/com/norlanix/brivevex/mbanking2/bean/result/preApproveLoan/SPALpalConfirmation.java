/*
 * A reply bound to a return element carrying an action code, an error code and an error
 * description as strings, read through getters.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPALpalConfirmation extends SoapShareBaseBean {

    /**
     * This is the fixed Java serialization version; changing it stops previously serialized
     * instances from being read.
     */
    private static final long serialVersionUID = -3946194180936176833L;
    private String actionCode;
    private String errorCode;
    private String errorDesc;

    public String getActionCode() {
        return actionCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
