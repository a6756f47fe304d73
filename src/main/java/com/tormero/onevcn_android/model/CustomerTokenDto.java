/*
 * Token record holding a numeric return code and three string identifiers: serial number, device
 * number and token type number.
 */
package com.tormero.onevcn_android.model;

public class CustomerTokenDto {

    /**
     * The return code is an int, so it reads 0 when never set and cannot signal absence, whereas
     * the string fields read null.
     */
    private int returnCode;
    private String serialNo;
    private String deviceNumber;
    private String tokenTypeNo;


    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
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

    public String getTokenTypeNo() {
        return tokenTypeNo;
    }

    public void setTokenTypeNo(String tokenTypeNo) {
        this.tokenTypeNo = tokenTypeNo;
    }
}
