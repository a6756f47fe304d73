/*
 * Holds the account details returned when a quick-pay QR is generated, reached through
 * SQRQuickPayGenerateQR. Unlike SObAccountBean, its permission and account flags are real
 * booleans, so XStream converts their text and a missing flag reads as false.
 */
package com.norlanix.brivevex.mbanking2.bean.result.quickTransfer;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SQRQuickAccount extends SoapBaseBean {
    String accountNumber;
    boolean allowDisplay;
    boolean allowTransactionFrom;
    boolean allowTransactionTo;
    boolean islamic;
    boolean mach;
    boolean serviceChargePayer;
    boolean shareLimit;
    String productName;
    /**
     * qrImage is carried as a string exactly as received; this class does not decode or render it.
     */
    String qrImage;

    public String getAccountNumber() {
        return accountNumber;
    }

    public boolean isAllowDisplay() {
        return allowDisplay;
    }

    public boolean isAllowTransactionFrom() {
        return allowTransactionFrom;
    }

    public boolean isAllowTransactionTo() {
        return allowTransactionTo;
    }

    public boolean isIslamic() {
        return islamic;
    }

    public boolean isMach() {
        return mach;
    }

    public boolean isServiceChargePayer() {
        return serviceChargePayer;
    }

    public boolean isShareLimit() {
        return shareLimit;
    }

    public String getProductName() {
        return productName;
    }

    public String getQrImage() {
        return qrImage;
    }

}
