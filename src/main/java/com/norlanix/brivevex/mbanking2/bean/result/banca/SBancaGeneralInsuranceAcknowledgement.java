/*
 * Holds the answer to a general insurance submission: error code and description, status and
 * status text, an SPANumber and a refNo. All are strings that XStream reads from the return
 * element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaGeneralInsuranceAcknowledgement extends SoapShareBaseBean {

    private String errorCode;
    private String errorDesc;
    private String status;
    private String statusDesc;

    /**
     * The field name, with its upper case SPA prefix, is the element name XStream matches.
     * Renaming the field would break the mapping.
     */
    private String SPANumber;
    private String refNo;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSPANumber() {
        return SPANumber;
    }

    public String getRefNo() {
        return refNo;
    }
}
