/*
 * One transaction history record: account and security numbers, an amount held in the field
 * nonimal, and an instruction, date, description and status, all kept and returned as raw strings.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SHistoryDetails extends SoapBaseBean {

    private static final long serialVersionUID = 5690226513037837499L;

    private String accountNo;
    /**
     * Field and getter are both spelled nonimal; renaming the field changes the element name
     * XStream matches by default.
     */
    private String nonimal;
    private String instruction;
    private String securityNo;
    private String trxDate;
    private String trxDesc;
    private String trxStatus;

    public String getAccountNo() {
        return accountNo;
    }

    public String getNonimal() {
        return nonimal;
    }

    public String getSecurityNo() {
        return securityNo;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getTrxDate() {
        return trxDate;
    }

    public String getTrxDesc() {
        return trxDesc;
    }

    public String getTrxStatus() {
        return trxStatus;
    }

}
