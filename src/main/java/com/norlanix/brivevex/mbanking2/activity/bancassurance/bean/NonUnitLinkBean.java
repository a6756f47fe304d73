/*
 * Holds the working state of a non-unit-link insurance flow. This covers three flags, the insured
 * and inheritor input data, the premium calculation and confirmation results, a nationality lookup
 * and a LifeInsuredBean. It only stores and returns references through getters and setters. Every
 * object field is null and every flag false until a caller sets it.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumNonUnitLink;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaNonUnitLinkConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SRetrieveNationality;

public class NonUnitLinkBean extends BaseBean {
    /**
     * The three flags are independent booleans. Nothing here links isSkipInheritorPage to
     * nonUnitLinkInheritorInputData, so a value set in one is not reflected in the other.
     */
    private boolean isStoreData;
    private boolean isInsuredIsPolicyHolder;
    private boolean isSkipInheritorPage;
    private LifeInsuredBean lifeInsuredBean;
    /**
     * Unlike the neighbouring fields this one has no leading s, so its accessors are
     * getBancaNonUnitLinkConfirmation and setBancaNonUnitLinkConfirmation.
     */
    private SBancaNonUnitLinkConfirmation bancaNonUnitLinkConfirmation;
    private NonUnitLinkInheritorInputData nonUnitLinkInheritorInputData;
    private SBancaCalculatePremiumNonUnitLink sBancaCalculatePremiumNonUnitLink;
    /**
     * Separate from lifeInsuredBean. The two are stored and returned independently, and neither is
     * derived from the other.
     */
    private NonUnitLinkInsuredInputData nonUnitLinkInsuredInputData;
    private SRetrieveNationality sRetrieveNationality;

    public NonUnitLinkInsuredInputData getNonUnitLinkInsuredInputData() {
        return nonUnitLinkInsuredInputData;
    }

    public void setNonUnitLinkInsuredInputData(NonUnitLinkInsuredInputData nonUnitLinkInsuredInputData) {
        this.nonUnitLinkInsuredInputData = nonUnitLinkInsuredInputData;
    }

    public SRetrieveNationality getsRetrieveNationality() {
        return sRetrieveNationality;
    }

    public void setsRetrieveNationality(SRetrieveNationality sRetrieveNationality) {
        this.sRetrieveNationality = sRetrieveNationality;
    }

    public SBancaCalculatePremiumNonUnitLink getsBancaCalculatePremiumNonUnitLink() {
        return sBancaCalculatePremiumNonUnitLink;
    }

    public void setsBancaCalculatePremiumNonUnitLink(SBancaCalculatePremiumNonUnitLink sBancaCalculatePremiumNonUnitLink) {
        this.sBancaCalculatePremiumNonUnitLink = sBancaCalculatePremiumNonUnitLink;
    }

    public NonUnitLinkInheritorInputData getNonUnitLinkInheritorInputData() {
        return nonUnitLinkInheritorInputData;
    }

    public void setNonUnitLinkInheritorInputData(NonUnitLinkInheritorInputData nonUnitLinkInheritorInputData) {
        this.nonUnitLinkInheritorInputData = nonUnitLinkInheritorInputData;
    }

    public SBancaNonUnitLinkConfirmation getBancaNonUnitLinkConfirmation() {
        return bancaNonUnitLinkConfirmation;
    }

    public void setBancaNonUnitLinkConfirmation(SBancaNonUnitLinkConfirmation bancaNonUnitLinkConfirmation) {
        this.bancaNonUnitLinkConfirmation = bancaNonUnitLinkConfirmation;
    }

    public LifeInsuredBean getLifeInsuredBean() {
        return lifeInsuredBean;
    }

    public void setLifeInsuredBean(LifeInsuredBean lifeInsuredBean) {
        this.lifeInsuredBean = lifeInsuredBean;
    }

    public boolean isStoreData() {
        return isStoreData;
    }

    public void setStoreData(boolean storeData) {
        isStoreData = storeData;
    }

    public boolean isInsuredIsPolicyHolder() {
        return isInsuredIsPolicyHolder;
    }

    /**
     * The getter is isInsuredIsPolicyHolder and keeps the doubled Is from the field name, while
     * the setter drops only the leading is.
     */
    public void setInsuredIsPolicyHolder(boolean insuredIsPolicyHolder) {
        isInsuredIsPolicyHolder = insuredIsPolicyHolder;
    }

    public boolean isSkipInheritorPage() {
        return isSkipInheritorPage;
    }

    public void setSkipInheritorPage(boolean skipInheritorPage) {
        isSkipInheritorPage = skipInheritorPage;
    }
}
