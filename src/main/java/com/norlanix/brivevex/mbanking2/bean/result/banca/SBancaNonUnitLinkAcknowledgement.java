/*
 * Holds the answer to a non unit link submission: error code and description, status and status
 * text, an SPAJNo and a refNo. All are strings that XStream fills from the return element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SBancaNonUnitLinkAcknowledgement extends SoapShareBaseBean {

    private String errorCode;
    private String errorDesc;
    private String status;
    private String statusDesc;

    /**
     * XStream matches the element by this exact name, SPAJNo, which differs from the SPANumber
     * field in the general insurance acknowledgement.
     */
    private String SPAJNo;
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

    public String getSPAJNo() {
        return SPAJNo;
    }

    public String getRefNo() {
        return refNo;
    }
}
