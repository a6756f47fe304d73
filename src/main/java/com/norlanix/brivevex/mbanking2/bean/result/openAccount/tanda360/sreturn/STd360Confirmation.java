/*
 * Maps the XStream element named return for the confirmation step of this account opening. It
 * carries customer identity and address, the base currency and allowed currencies, the amount
 * range, the chosen purpose and fund-source codes with their names, the first-deposit time limit,
 * the transaction id and two ATM card choices. Getters return fields unchanged, except the two ATM
 * flags, which are turned from text into booleans.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.tanda360.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * The alias lets XStream map an XML element named return onto this class once its annotations are
 * processed.
 */
@XStreamAlias(value = "return")
public class STd360Confirmation extends SoapShareBaseBean {

    private static final long serialVersionUID = 4249118478270300269L;
    private String accountType;
    private String baseCurrency;
    private String custName;
    private AddressRB custAddress;
    private String custEmail;
    /**
     * Implicit collection: each currency comes as its own repeated element directly inside return,
     * with no wrapping element. When there are none, the field stays null.
     */
    @XStreamImplicit
    private ArrayList<String> listCurrency;
    private String maximumAmount;
    private String minimumAmount;
    private String purposeAcctOpeningCode;
    private String purposeAcctOpeningName;
    private String sourceFundCode;
    private String sourceFundName;
    private String timeLimitFirstDeposit;
    private String transactionId;
    private String isCreateATMCard;
    private String isSendATMCard;

    public String getAccountType() {
        return accountType;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public AddressRB getCustAddress() {
        return custAddress;
    }

    public String getCustEmail() {
        return custEmail;
    }

    public String getCustName() {
        return custName;
    }

    /**
     * The match ignores case, so Y or y give true and any other text, including an empty string,
     * gives false. If the element was missing, the field is null and this call throws
     * NullPointerException.
     */
    public boolean getIsCreateATMCard() {
        return isCreateATMCard.equalsIgnoreCase("Y");
    }

    /**
     * Applies the same Y test as the create flag to the send-card flag. It throws the same
     * NullPointerException when the value was never set.
     */
    public boolean getIsSendATMCard() {
        return isSendATMCard.equalsIgnoreCase("Y");
    }

    public ArrayList<String> getListCurrency() {
        return listCurrency;
    }

    public String getMaximumAmount() {
        return maximumAmount;
    }

    public String getMinimumAmount() {
        return minimumAmount;
    }

    public String getPurposeAcctOpeningCode() {
        return purposeAcctOpeningCode;
    }

    public String getPurposeAcctOpeningName() {
        return purposeAcctOpeningName;
    }

    public String getSourceFundCode() {
        return sourceFundCode;
    }

    public String getSourceFundName() {
        return sourceFundName;
    }

    public String getTimeLimitFirstDeposit() {
        return timeLimitFirstDeposit;
    }

    public String getTransactionId() {
        return transactionId;
    }


}
