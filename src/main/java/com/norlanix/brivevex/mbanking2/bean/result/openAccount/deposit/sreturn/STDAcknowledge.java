/*
 * Maps an acknowledgement reply, aliased to the element return, that holds status text, a status
 * code and the echoed TDForm. status and statusCd are stored separately, and nothing links their
 * values.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.deposit.TDForm;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "return")
public class STDAcknowledge extends SoapShareBaseBean {

    private static final long serialVersionUID = -5608385109709516813L;

    private String status;
    private String statusCd;
    private TDForm tdForm;

    public String getStatusCd() {
        return statusCd;
    }

    public String getStatus() {
        return status;
    }

    public TDForm getTdForm() {
        return tdForm;
    }
}
