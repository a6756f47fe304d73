/*
 * Carries a lookup result mapped from a "return" element: nested SKTPNIKInput data, a date string,
 * two flags and error texts. All fields are read-only and are set when XStream parses the
 * response.
 */
package com.norlanix.brivevex.mbanking2.bean.result.doc.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.doc.SKTPNIKInput;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SKTPInfo extends SoapShareBaseBean {

    private static final long serialVersionUID = -3337871793777395565L;

    private SKTPNIKInput ktpInfo;
    private String slaDate;
    /**
     * Primitive flags: when the response omits them they stay false, never null.
     */
    private boolean isExistIBMB;
    private boolean isTimeOutFlag;

    /**
     * The error strings are not checked here, so each can be null.
     */
    private String errorContent;
    private String errorContentTanda360;
    private String errorTitle;

    public SKTPNIKInput getKtpInfo() {
	return ktpInfo;
    }

    /**
     * @return the slaDate
     */
    public String getSlaDate() {
	return slaDate;
    }

    /**
     * @return the isExistIBMB
     */
    public boolean isExistIBMB() {
	return isExistIBMB;
    }

    /**
     * @return the isTimeOutFlag
     */
    public boolean isTimeOutFlag() {
	return isTimeOutFlag;
    }

    public String getErrorContent() {
	return errorContent;
    }

    public String getErrorContentTanda360() {
	return errorContentTanda360;
    }

    public String getErrorTitle() {
	return errorTitle;
    }
}
