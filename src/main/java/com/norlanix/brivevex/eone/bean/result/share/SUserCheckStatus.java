/*
 * Holds the result of a customer status check from a return element: identity fields, an error
 * title and content, five boolean flags, two addresses, business information and general info.
 * Every method is a plain getter, and hasBusinessInfo and isHasBusinessInfo return the same field.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.BusinessInformationRB;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.GeneralInfoRB;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SUserCheckStatus extends SoapShareBaseBean {
    private static final long serialVersionUID = 7078781992865810089L;
    private String cif,fullName,errorTitle,errorContent;
    /**
     * These booleans read false when their element is missing, and isEligibleLending and
     * isKTPExpired keep the is prefix, so the element names must carry it too.
     */
    private boolean customerSegment,hasBusinessInfo,hasNPWP,isEligibleLending,isKTPExpired;
    /**
     * Both addresses use AddressRB but are filled from separate elements.
     */
    private AddressRB mailingAddress, businessAddress;
    private BusinessInformationRB businessInformation;
    private GeneralInfoRB generalInfo;


	public String getCif() {
        return cif;
    }

    public boolean isCustomerSegment() {
        return customerSegment;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean hasBusinessInfo() {
        return hasBusinessInfo;
    }

    public boolean hasNPWP() {
        return hasNPWP;
    }

    public boolean isEligibleLending() {
        return isEligibleLending;
    }

    public boolean isKTPExpired() {
        return isKTPExpired;
    }

    public boolean isHasBusinessInfo() {
        return hasBusinessInfo;
    }

    public AddressRB getBusinessAddress() {
        return businessAddress;
    }

    public AddressRB getMailingAddress() {
        return mailingAddress;
    }

    public BusinessInformationRB getBusinessInformation() {
        return businessInformation;
    }

    public GeneralInfoRB getGeneralInfo() {
        return generalInfo;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public String getErrorContent() {
        return errorContent;
    }
}
