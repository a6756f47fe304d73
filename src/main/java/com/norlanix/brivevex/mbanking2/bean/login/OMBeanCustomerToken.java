/*
 * Serializable bean describing one customer token, holding four strings that are set and read
 * through plain accessors; OMBeanResponseObject keeps a list of these.
 */
package com.norlanix.brivevex.mbanking2.bean.login;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class OMBeanCustomerToken extends BaseBean {

    private static final long serialVersionUID = 8728155322838205211L;

	private String returnCode;
    private String serialNo;
    private String deviceNumber;
    private String tokenTypeNo;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    /**
     * The accessor pair for the token type is named getTokenType and setTokenType, while the
     * backing field is tokenTypeNo; both read and write that field directly.
     */
    public String getTokenType() {
        return tokenTypeNo;
    }

    public void setTokenType(String tokenTypeNo) {
        this.tokenTypeNo = tokenTypeNo;
    }
}
