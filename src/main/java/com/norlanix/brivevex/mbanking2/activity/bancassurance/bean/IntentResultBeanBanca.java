/*
 * Gathers in one object the results of separate bancassurance steps. These are the chosen product,
 * the age and questionnaire eligibility checks, the selected package, a balance check, a
 * general-insurance premium, the product detail and list, two kinds of selected account, and a
 * promo code. It also holds the nested general-insurance, non-unit-link and travel beans. It has
 * no logic beyond getters and setters, so each step can fill its own field and leave the others as
 * they were. Getters hand back the stored reference, so changes made through a nested bean such as
 * GeneralInsuranceBean are seen by every holder of this object.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.activity.bancassurance.adapter.AdpChoosePackageViewPager;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCalculatePremiumGeneralInsurance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckAgeIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckInsufficientBalance;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckQuestionnaireIsEligible;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaGetProductList;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListProduct;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;

public class IntentResultBeanBanca extends BaseBean {
    /**
     * No field here is initialised. A reader that runs before the step that fills a field gets
     * null from its getter.
     */
    private SListProduct sListProduct;
    private SBancaCheckAgeIsEligible sBancaCheckAgeIsEligible;
    private GeneralInsuranceBean generalInsuranceBean;
    private SBancaCheckQuestionnaireIsEligible sBancaCheckQuestionnaireIsEligible;
    /**
     * Typed as a class nested in AdpChoosePackageViewPager, so this bean depends at compile time
     * on that adapter class.
     */
    private AdpChoosePackageViewPager.ChoosePackageBean selectedPackageBean;
    private SBancaCheckInsufficientBalance sBancaCheckInsufficientBalance;
    private SBancaCalculatePremiumGeneralInsurance sBancaCalculatePremiumGeneralInsurance;
    private NonUnitLinkBean nonUnitLinkBean;
    /**
     * The two account selections are kept apart: this one is an STakaListAccount and
     * userSelectedAccountBean is an SListAccountBean. Setting either one leaves the other
     * untouched.
     */
    private STakaListAccount userChoosedAccountBean;
    private SListAccountBean userSelectedAccountBean;
    private SBancaGetProductDetail sBancaGetProductDetail;
    private SBancaGetProductList sBancaGetProductList;
    private TravelFirstBean travelFirstBean;
    /**
     * Stored independently of the promoCode in HomePartnerInsuredPropertyData, so a flow that uses
     * both has to set each one itself.
     */
    private String promoCode;

    public TravelFirstBean getTravelFirstBean() {
        return travelFirstBean;
    }

    public void setTravelFirstBean(TravelFirstBean travelFirstBean) {
        this.travelFirstBean = travelFirstBean;
    }

    public SBancaGetProductList getsBancaGetProductList() {
        return sBancaGetProductList;
    }

    public void setsBancaGetProductList(SBancaGetProductList sBancaGetProductList) {
        this.sBancaGetProductList = sBancaGetProductList;
    }

    public void setsBancaGetProductDetail(SBancaGetProductDetail sBancaGetProductDetail) {
        this.sBancaGetProductDetail = sBancaGetProductDetail;
    }

    public SBancaGetProductDetail getsBancaGetProductDetail() {
        return sBancaGetProductDetail;
    }

    public void setUserSelectedAccountBean(SListAccountBean userSelectedAccountBean) {
        this.userSelectedAccountBean = userSelectedAccountBean;
    }

    public SListAccountBean getUserSelectedAccountBean() {
        return userSelectedAccountBean;
    }

    public void setUserChoosedAccountBean(STakaListAccount userChoosedAccountBean) {
        this.userChoosedAccountBean = userChoosedAccountBean;
    }

    public STakaListAccount getUserChoosedAccountBean() {
        return userChoosedAccountBean;
    }

    public NonUnitLinkBean getNonUnitLinkBean() {
        return nonUnitLinkBean;
    }

    public void setNonUnitLinkBean(NonUnitLinkBean nonUnitLinkBean) {
        this.nonUnitLinkBean = nonUnitLinkBean;
    }

    public void setsBancaCalculatePremiumGeneralInsurance(SBancaCalculatePremiumGeneralInsurance sBancaCalculatePremiumGeneralInsurance) {
        this.sBancaCalculatePremiumGeneralInsurance = sBancaCalculatePremiumGeneralInsurance;
    }

    public SBancaCalculatePremiumGeneralInsurance getsBancaCalculatePremiumGeneralInsurance() {
        return sBancaCalculatePremiumGeneralInsurance;
    }

    public void setsBancaCheckInsufficientBalance(SBancaCheckInsufficientBalance sBancaCheckInsufficientBalance) {
        this.sBancaCheckInsufficientBalance = sBancaCheckInsufficientBalance;
    }

    public SBancaCheckInsufficientBalance getsBancaCheckInsufficientBalance() {
        return sBancaCheckInsufficientBalance;
    }

    public void setSelectedPackageBean(AdpChoosePackageViewPager.ChoosePackageBean selectedPackageBean) {
        this.selectedPackageBean = selectedPackageBean;
    }

    public AdpChoosePackageViewPager.ChoosePackageBean getSelectedPackageBean() {
        return selectedPackageBean;
    }

    public SBancaCheckQuestionnaireIsEligible getsBancaCheckQuestionnaireIsEligible() {
        return sBancaCheckQuestionnaireIsEligible;
    }

    public void setsBancaCheckQuestionnaireIsEligible(SBancaCheckQuestionnaireIsEligible sBancaCheckQuestionnaireIsEligible) {
        this.sBancaCheckQuestionnaireIsEligible = sBancaCheckQuestionnaireIsEligible;
    }

    public GeneralInsuranceBean getGeneralInsuranceBean() {
        return generalInsuranceBean;
    }

    public void setGeneralInsuranceBean(GeneralInsuranceBean generalInsuranceBean) {
        this.generalInsuranceBean = generalInsuranceBean;
    }

    public SBancaCheckAgeIsEligible getsBancaCheckAgeIsEligible() {
        return sBancaCheckAgeIsEligible;
    }

    public void setsBancaCheckAgeIsEligible(SBancaCheckAgeIsEligible sBancaCheckAgeIsEligible) {
        this.sBancaCheckAgeIsEligible = sBancaCheckAgeIsEligible;
    }

    public SListProduct getsListProduct() {
        return sListProduct;
    }

    public void setsListProduct(SListProduct sListProduct) {
        this.sListProduct = sListProduct;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
