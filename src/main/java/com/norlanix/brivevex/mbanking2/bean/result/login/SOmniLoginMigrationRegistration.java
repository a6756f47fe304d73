/*
 * Maps the return root of a migration registration result to request, registration and sequence
 * identifiers plus error code and description, all kept as text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SOmniLoginMigrationRegistration extends SoapShareBaseBean {

    private static final long serialVersionUID = -445219725284871747L;

    private String requestId;
    private String registrationCd;
    private String trxSeqNo;
    /**
     * These error fields are declared here on top of whatever the shared base class holds, and
     * they are read from this response's own elements.
     */
    private String errorCode;
    private String errorDesc;

    public String getRequestId() {
        return requestId;
    }

    public String getRegistrationCd() {
        return registrationCd;
    }

    public String getTrxSeqNo() {
        return trxSeqNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
