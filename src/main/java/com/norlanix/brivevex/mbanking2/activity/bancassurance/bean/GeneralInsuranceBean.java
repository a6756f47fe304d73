/*
 * Holds the state of one general-insurance flow in memory: a renewal lookup result, home-property
 * input, insured-person data, a confirmation result and two flags. Every member is a plain field
 * with a getter and a setter, so nothing is computed, validated or copied. Callers read back
 * exactly the reference or value they last stored.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGeneralInsuranceConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetRenewGeneralInsurance;

public class GeneralInsuranceBean extends BaseBean {
    /**
     * Defaults to false. It is read through isStoreData() and written through setStoreData(),
     * which follows the usual bean naming of dropping the is prefix in the setter.
     */
    private boolean isStoreData;
    /**
     * Null until setsBancaGetRenewGeneralInsurance is called. The getter does no check, so readers
     * must handle null.
     */
    private SBancaGetRenewGeneralInsurance sBancaGetRenewGeneralInsurance;
    private HomePartnerInsuredPropertyData homePartnerInsuredPropertyData;
    private LifeInsuredBean lifeInsuredBean;
    private SBancaGeneralInsuranceConfirmation sBancaGeneralInsuranceConfirmation;
    /**
     * Independent of isStoreData: setting one flag never changes the other, and both start false
     * on a new instance.
     */
    private boolean isRenewal;

    public SBancaGeneralInsuranceConfirmation getsBancaGeneralInsuranceConfirmation() {
        return sBancaGeneralInsuranceConfirmation;
    }

    public void setsBancaGeneralInsuranceConfirmation(SBancaGeneralInsuranceConfirmation sBancaGeneralInsuranceConfirmation) {
        this.sBancaGeneralInsuranceConfirmation = sBancaGeneralInsuranceConfirmation;
    }

    public HomePartnerInsuredPropertyData getHomePartnerInsuredPropertyData() {
        return homePartnerInsuredPropertyData;
    }

    public void setHomePartnerInsuredPropertyData(HomePartnerInsuredPropertyData homePartnerInsuredPropertyData) {
        this.homePartnerInsuredPropertyData = homePartnerInsuredPropertyData;
    }

    public SBancaGetRenewGeneralInsurance getsBancaGetRenewGeneralInsurance() {
        return sBancaGetRenewGeneralInsurance;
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

    public void setsBancaGetRenewGeneralInsurance(SBancaGetRenewGeneralInsurance sBancaGetRenewGeneralInsurance) {
        this.sBancaGetRenewGeneralInsurance = sBancaGetRenewGeneralInsurance;
    }

    public boolean isRenewal() {
        return isRenewal;
    }

    public void setRenewal(boolean renewal) {
        isRenewal = renewal;
    }
}
