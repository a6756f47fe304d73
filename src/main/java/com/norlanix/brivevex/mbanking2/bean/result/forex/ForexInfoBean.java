package com.norlanix.brivevex.mbanking2.bean.result.forex;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * Bean result holding the forex OTP token and transaction ID.
 **/
public class ForexInfoBean extends BaseBean {

    /**
     * Serial version UID
     **/
    private static final long serialVersionUID = 4001424418631131272L;

    /**
     * One time password value
     **/
    private String otpToken;

    /**
     * Transaction ID value
     **/
    private String transactionId;

    /**
     * Method to get the OTP token value.
     *
     * @return The OTP token value.
     */
    public String getOtpToken() {
        return this.otpToken;
    }

    /**
     * Method to set the OTP token value.
     *
     * @param otpToken The OTP token value to be set.
     */
    public void setOtpToken(final String otpToken) {
        // The token is stored exactly as given, with no null check or trimming, so a null from the
        // result stays null for callers of getOtpToken.
        this.otpToken = otpToken;
    }

    /**
     * Method to get the transaction ID value.
     *
     * @return The transaction ID value.
     */
    public String getTransactionId() {
        return this.transactionId;
    }

    /**
     * Method to set the transaction ID value.
     *
     * @param transactionId The transaction ID value to be set.
     */
    public void setTransactionId(final String transactionId) {
        // Stored unchanged, like the OTP token, so a null value is kept as null.
        this.transactionId = transactionId;
    }
}
