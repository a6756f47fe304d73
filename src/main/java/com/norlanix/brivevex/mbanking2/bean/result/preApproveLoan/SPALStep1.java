/*
 * A reply bound to a return element that carries the customer's account list, an onboarding form,
 * work and business details, and flags about the offer, an existing application and a saved cache.
 * Every field is read through a plain getter. userChoosedToRestoreCache is the only field with a
 * setter, so callers can record on this reply whether a saved cache is to be restored. Boolean
 * fields read false and object fields read null when not set.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.activity.preApproveLoan.bean.SubBeanAOBForm;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPALStep1 extends SoapShareBaseBean {
    private static final long serialVersionUID = -6152522187162887086L;
    /**
     * This list is implicit, so account entries repeat directly under return with no wrapping
     * element; it is returned as held, which may be null.
     */
    @XStreamImplicit
    private ArrayList<SubBeanAccountList> accountList;
    private SubBeanAOBForm accountOnBoardingForm;
    private boolean alreadyUploadedNPWP;
    private String businessIndustry;
    private String businessName;
    /**
     * This flag is read-only here and is separate from userChoosedToRestoreCache, which callers
     * set.
     */
    private boolean cacheExists;
    private String customerType;
    private boolean existingApplication;
    private String fullName;
    private String identificationRisk;
    /**
     * The getter isKTAActive reads this field directly, and the field name itself already starts
     * with is.
     */
    private boolean isKTAActive;
    private String mscCode;
    private String position;
    private String preApprovedExpireDate;
    private boolean preApprovedFlag;
    private boolean programExpired;
    private String referenceNumber;
    /**
     * This can change after the object is built through its setter, unlike every other field in
     * this class.
     */
    private boolean userChoosedToRestoreCache;
    private String workSinceMonth;
    private String workSinceYear;
    private String workType;
    private String workTypeDetail;

    public ArrayList<SubBeanAccountList> getAccountList() {
        return accountList;
    }

    public SubBeanAOBForm getAccountOnBoardingForm() {
        return accountOnBoardingForm;
    }

    public boolean isAlreadyUploadedNPWP() {
        return alreadyUploadedNPWP;
    }

    public boolean isExistingApplication() {
        return existingApplication;
    }

    public boolean isPreApprovedFlag() {
        return preApprovedFlag;
    }

    public boolean isProgramExpired() {
        return programExpired;
    }

    public boolean isCacheExists() {
        return cacheExists;
    }

    public boolean isKTAActive() {
        return isKTAActive;
    }

    public String getBusinessIndustry() {
        return businessIndustry;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdentificationRisk() {
        return identificationRisk;
    }

    public String getMscCode() {
        return mscCode;
    }

    public String getPosition() {
        return position;
    }

    public String getPreApprovedExpireDate() {
        return preApprovedExpireDate;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getWorkSinceMonth() {
        return workSinceMonth;
    }

    public String getWorkSinceYear() {
        return workSinceYear;
    }

    public String getWorkType() {
        return workType;
    }

    public String getWorkTypeDetail() {
        return workTypeDetail;
    }

    public boolean isUserChoosedToRestoreCache() {
        return userChoosedToRestoreCache;
    }

    public void setUserChoosedToRestoreCache(boolean userChoosedToRestoreCache) {
        this.userChoosedToRestoreCache = userChoosedToRestoreCache;
    }
}
