/*
 * Carries login security settings from the return root: a nonce, several validation patterns,
 * session timing, a time window with a holiday flag, key material for card PINs, an OTP timer, a
 * link value and a list of password rules. All values are returned unchanged with no parsing or
 * validation, so any conversion or checking belongs to the caller.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SLoginSecurityInfo extends SoapShareBaseBean {
    private static final long serialVersionUID = 1480552104649143277L;

    /**
     * Kept as the exact text received, since the getter returns it as is.
     */
    private String nonce;
    private String regexCode;
    private String resendTagCount;
    private String sessionDuration;
    private String upfrontNoticeTime;
    private String moduleTypeFlag;
    private String aoAlphaNumericRegexCode;
    private String aoAlphaRegexCode;
    private String aobEndTime;
    private String aobStartTime;
    /**
     * A primitive, so it reads false when the response has no such element.
     */
    private boolean isAobPublicHoliday;
    private String remarkRegexCode;
    /**
     * The modulus and exponent below are held as the raw strings sent; this class does no decoding
     * or key building.
     */
    private String cardPINModulus;
    private String cardPINExponent;
    private String otpTimer;
    private String forgotUserPassAzureLink;

    /**
     * Implicit list of SRegex rules under the root with no wrapper element. It stays null when no
     * rules are sent.
     */
    @XStreamImplicit
    private ArrayList<SRegex> passwordRegex;

    public String getNonce() {
        return nonce;
    }

    public String getRegexCode() {
        return regexCode;
    }

    public String getResendTagCount() {
        return resendTagCount;
    }

    public String getSessionDuration() {
        return sessionDuration;
    }

    public String getUpfrontNoticeTime() {
        return upfrontNoticeTime;
    }

    public String getModuleTypeFlag() {
        return moduleTypeFlag;
    }

    public String getAoAlphaNumericRegexCode() {
        return aoAlphaNumericRegexCode;
    }

    public String getAoAlphaRegexCode() {
        return aoAlphaRegexCode;
    }

    public String getAobEndTime() {
        return aobEndTime;
    }

    public String getAobStartTime() {
        return aobStartTime;
    }

    public boolean isAobPublicHoliday() {
        return isAobPublicHoliday;
    }

    public String getRemarkRegexCode() {
        return remarkRegexCode;
    }

    public String getCardPINModulus() {
        return cardPINModulus;
    }

    public String getCardPINExponent() {
        return cardPINExponent;
    }

    public String getOtpTimer() {
        return otpTimer;
    }

    public ArrayList<SRegex> getPasswordRegex() {
        return passwordRegex;
    }

    public String getForgotUserPassAzureLink() {
        return forgotUserPassAzureLink;
    }
}
