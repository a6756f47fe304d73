package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

/**
 * What the host app hands to the onboarding module when it opens it (CallOnBoarding.goModule):
 * the blocked-module list and flags of the security info, the input regexes, and the chosen
 * product.
 */
public class BridgeDataPassingBean extends BaseBean {

    private static final long serialVersionUID = 3016623493713650982L;

    private String strModuleBlocking;
    private boolean ocrFlag;
    private boolean staffDirFlag;
    private boolean fromSimulator;
    private String aoAlphaRegexCode;
    private String aoAlphaNumericRegexCode;
    private String aoNameRegex;
    private String productKey;
    private String productCode;
    private String subscriptionType;
    private String accountType;

    public String getStrModuleBlocking() {
        return strModuleBlocking;
    }

    public void setStrModuleBlocking(String strModuleBlocking) {
        this.strModuleBlocking = strModuleBlocking;
    }

    public boolean isOcrFlag() {
        return ocrFlag;
    }

    public void setOcrFlag(boolean ocrFlag) {
        this.ocrFlag = ocrFlag;
    }

    public boolean isStaffDirFlag() {
        return staffDirFlag;
    }

    public void setStaffDirFlag(boolean staffDirFlag) {
        this.staffDirFlag = staffDirFlag;
    }

    public boolean isFromSimulator() {
        return fromSimulator;
    }

    public void setFromSimulator(boolean fromSimulator) {
        this.fromSimulator = fromSimulator;
    }

    public String getAoAlphaRegexCode() {
        return aoAlphaRegexCode;
    }

    public void setAoAlphaRegexCode(String aoAlphaRegexCode) {
        this.aoAlphaRegexCode = aoAlphaRegexCode;
    }

    public String getAoAlphaNumericRegexCode() {
        return aoAlphaNumericRegexCode;
    }

    public void setAoAlphaNumericRegexCode(String aoAlphaNumericRegexCode) {
        this.aoAlphaNumericRegexCode = aoAlphaNumericRegexCode;
    }

    public String getAoNameRegex() {
        return aoNameRegex;
    }

    public void setAoNameRegex(String aoNameRegex) {
        this.aoNameRegex = aoNameRegex;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
