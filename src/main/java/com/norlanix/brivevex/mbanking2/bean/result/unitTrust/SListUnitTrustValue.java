/*
 * Holds one unit-trust transaction record as a read-only bean, with a getter for each private
 * field and no setters, constructor or other logic. Nothing in the class assigns a field, so every
 * value stays null, or false for the booleans, unless something outside the getters fills it
 * directly. Amounts, units, NAV values, dates, codes and statuses are all kept as raw Strings, so
 * parsing, formatting and comparison are left to the code that reads them. Many values come in
 * pairs: a plain field and a matching field whose name ends in SwitchTarget.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListUnitTrustValue extends SoapBaseBean {

    /**
     * Fixed stream identifier for Java serialization. Changing it makes instances serialized under
     * the old value fail to deserialize, so leave it as is unless that break is intended.
     */
    private static final long serialVersionUID = -7986508914768168730L;
    private String actionCode;
    /**
     * Every getter returns its field exactly as stored, with no defaulting or trimming, so callers
     * must expect null for any value that was never filled.
     */
    public String getActionCode() {
        return actionCode;
    }

    public String getAmountBalance() {
        return amountBalance;
    }

    public String getCif() {
        return cif;
    }

    public String getClientCode() {
        return clientCode;
    }

    /**
     * Each SwitchTarget getter reads its own field, separate from the partner without the suffix
     * (here getClientCode). Nothing in the class copies, checks or links the two, so keeping them
     * consistent is up to whoever fills the bean.
     */
    public String getClientCodeSwitchTarget() {
        return clientCodeSwitchTarget;
    }

    public String getClientID() {
        return clientID;
    }

    public String getClientIDSwitchTarget() {
        return clientIDSwitchTarget;
    }

    public String getClientRiskProfile() {
        return clientRiskProfile;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * The boolean getters return false when the field was never set. The caller cannot tell this
     * apart from an explicit false.
     */
    public boolean isDel() {
        return del;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public boolean isIncludeFee() {
        return includeFee;
    }

    /**
     * The getter keeps the field's name, so the method is isAddNewFlag() and the field is
     * isAddNewFlag. Property-based tools would see a property called addNewFlag, while field-based
     * mappers would use isAddNewFlag. The same split applies to isRDB and isAutoReedem.
     */
    public boolean isAddNewFlag() {
        return isAddNewFlag;
    }

    public String getMinNom() {
        return minNom;
    }

    public String getMinUnit() {
        return minUnit;
    }

    public String getMinUnitRemaining() {
        return minUnitRemaining;
    }

    public String getNav() {
        return nav;
    }

    public String getNavDate() {
        return navDate;
    }

    public String getNavDateSwitchTarget() {
        return navDateSwitchTarget;
    }

    public String getNavSwitchTarget() {
        return navSwitchTarget;
    }

    public String getOnlineSessionId() {
        return onlineSessionId;
    }

    public String getProcessDate() {
        return processDate;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductCodeSwitchTarget() {
        return productCodeSwitchTarget;
    }

    public String getProductCurrency() {
        return productCurrency;
    }

    public String getProductCurrencySwitchTarget() {
        return productCurrencySwitchTarget;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductIDSwitchTarget() {
        return productIDSwitchTarget;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNameSwitchTarget() {
        return productNameSwitchTarget;
    }

    public String getProductRiskProfile() {
        return productRiskProfile;
    }

    public String getProductRiskProfileSwitchTarget() {
        return productRiskProfileSwitchTarget;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getRelationAccount() {
        return relationAccount;
    }

    public String getRelationAccountName() {
        return relationAccountName;
    }

    public String getRelationAccountNameSwitchTarget() {
        return relationAccountNameSwitchTarget;
    }

    public String getRelationAccountNo() {
        return relationAccountNo;
    }

    public String getRelationAccountNoSwitchTarget() {
        return relationAccountNoSwitchTarget;
    }

    public String getRelationAccountSwitchTarget() {
        return relationAccountSwitchTarget;
    }

    public String getSuitability() {
        return suitability;
    }

    public String getSuitabilitySwitchTarget() {
        return suitabilitySwitchTarget;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public String getTransferStatusDesc() {
        return transferStatusDesc;
    }

    public String getTrxID() {
        return trxID;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitBalance() {
        return unitBalance;
    }

    public String getUnitBalanceSwitchTarget() {
        return unitBalanceSwitchTarget;
    }

    public String getVersion() {
        return version;
    }

    /**
     * xmlDetails is only a String here. This class never parses or checks any XML it may hold.
     */
    public String getXmlDetails() {
        return xmlDetails;
    }
    public String getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public String getTotalFeeAmount() {
        return totalFeeAmount;
    }

    public boolean isRDB() {
        return isRDB;
    }

    public String getTenor() {
        return tenor;
    }
    public boolean isAutoReedem() {
        return isAutoReedem;
    }

    public String getWithInsurance() {
        return withInsurance;
    }

    public String getListInsurance() {
        return listInsurance;
    }

    public String getAutoSubsUntil() {
        return autoSubsUntil;
    }

    public String getMonthlySubs() {
        return monthlySubs;
    }

    public String getInsuranceVendorName() {
        return insuranceVendorName;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public String getStartDate() {
        return startDate;
    }

    private String amountBalance;
    private String cif;
    private String clientCode;
    private String clientCodeSwitchTarget;
    private String clientID;
    private String clientIDSwitchTarget;
    private String clientRiskProfile;
    private String createdBy;
    /**
     * del, includeFee and isAddNewFlag are primitive booleans, so they cannot be null and default
     * to false.
     */
    private boolean del;
    private String errorCode;
    private String errorDesc;
    private String fee;
    private String feeAmount;
    private String feeCurrency;
    private boolean includeFee;
    private boolean isAddNewFlag;
    private String minNom;
    private String minUnit;
    private String minUnitRemaining;
    private String nav;
    private String navDate;
    private String navDateSwitchTarget;
    private String navSwitchTarget;
    private String onlineSessionId;
    private String processDate;
    private String productCategory;
    private String productCode;
    private String productCodeSwitchTarget;
    private String productCurrency;
    private String productCurrencySwitchTarget;
    private String productID;
    private String productIDSwitchTarget;
    private String productName;
    private String productNameSwitchTarget;
    private String productRiskProfile;
    private String productRiskProfileSwitchTarget;
    private String refNo;
    private String relationAccount;
    private String relationAccountName;
    private String relationAccountNameSwitchTarget;
    private String relationAccountNo;
    private String relationAccountNoSwitchTarget;
    private String relationAccountSwitchTarget;
    private String suitability;
    private String suitabilitySwitchTarget;
    private String timeCreated;
    private String totalAmount;
    private String transferStatus;
    private String transferStatusDesc;
    private String trxID;
    private String unit;
    private String unitBalance;
    private String unitBalanceSwitchTarget;
    private String version;
    private String startDate;
    /**
     * Each comma-separated line like this one declares several fields of one type. Changing the
     * type on such a line changes it for every name on that line, so split the line first if only
     * one field should change.
     */
    private String withInsurance,listInsurance,autoSubsUntil, monthlySubs;

    private String subscriptionAmount,totalFeeAmount,subscriptionType,maturityDate;
    /**
     * isRDB and isAutoReedem are primitive booleans. An absent value reads as false through
     * isRDB() and isAutoReedem().
     */
    private boolean isRDB, isAutoReedem;
    private String insuranceVendorName,tenor;

    /**
     * Like every other field here, xmlDetails has a getter but no setter. A new field needs both a
     * declaration and a getter to be readable.
     */
    private String xmlDetails;
}
