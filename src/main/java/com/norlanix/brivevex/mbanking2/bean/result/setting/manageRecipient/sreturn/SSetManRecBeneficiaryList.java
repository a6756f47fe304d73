/*
 * Holds the four beneficiary lists that XStream fills from a SOAP "return" element and hands each
 * one out with every entry stamped with the beneficiary kind its list stands for. Each getter
 * falls back to a fresh empty list when its field was never filled. Otherwise it sets the type on
 * every element in place and returns a shallow clone of the list. Callers can therefore reorder or
 * drop entries without touching the stored list, while still sharing the same element objects.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.SSetManRecBeneficiary;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("return")
public class SSetManRecBeneficiaryList extends SoapShareBaseBean {

    private static final long serialVersionUID = -4676491016255295863L;

    /**
     * Implicit collection: these entries appear directly inside the return element, with no
     * wrapping list tag.
     */
    @XStreamImplicit
    private ArrayList<SSetManRecBeneficiary> listPaymentBeneficiary;
    @XStreamImplicit
    private ArrayList<SSetManRecBeneficiary> listPurchaseBeneficiary;
    @XStreamImplicit
    private ArrayList<SSetManRecBeneficiary> listTransferBeneficiary;
    @XStreamImplicit
    private ArrayList<SSetManRecBeneficiary> listTelegraphicTransferBeneficiary;

    public List<SSetManRecBeneficiary> getListPaymentBeneficiary() {
        // The field is null when the response carried none of these entries, so callers never need
        // a null check; anything added to the returned empty list is not kept.
        if (listPaymentBeneficiary == null) return new ArrayList<>();

        for (int i = 0; i < listPaymentBeneficiary.size(); i++) {
            SSetManRecBeneficiary mPaymentBeneficiary = listPaymentBeneficiary.get(i);
            // This changes the stored element itself, so the type is seen through the field and
            // through every list returned; calling the getter again just sets the same value
            // again.
            mPaymentBeneficiary.setBeneType(SSetManRecBeneficiary.BeneType.PAYMENT);
        }

        // clone copies the list but not its elements; the unchecked cast is needed because
        // ArrayList.clone returns Object.
        return (List<SSetManRecBeneficiary>) listPaymentBeneficiary.clone();
    }

    public List<SSetManRecBeneficiary> getListPurchaseBeneficiary() {
        if (listPurchaseBeneficiary == null) return new ArrayList<>();

        for (SSetManRecBeneficiary mPurchaseBeneficiary : listPurchaseBeneficiary) {
            mPurchaseBeneficiary.setBeneType(SSetManRecBeneficiary.BeneType.PURCHASE);
        }

        return (List<SSetManRecBeneficiary>) listPurchaseBeneficiary.clone();
    }

    public List<SSetManRecBeneficiary> getListTransferBeneficiary() {
        if (listTransferBeneficiary == null) return new ArrayList<>();
        for (SSetManRecBeneficiary mTransferBeneficiary : listTransferBeneficiary) {
            mTransferBeneficiary.setBeneType(SSetManRecBeneficiary.BeneType.TRANSFER);
        }
        return (List<SSetManRecBeneficiary>) listTransferBeneficiary.clone();
    }

    public List<SSetManRecBeneficiary> getListTelegraphicTransferBeneficiary() {
        if (listTelegraphicTransferBeneficiary == null) return new ArrayList<>();
        for (SSetManRecBeneficiary mTelegraphicTransferBeneficiary : listTelegraphicTransferBeneficiary) {
            // Telegraphic entries are tagged INTERNATIONAL_TRANSFER, not a constant named after
            // the field.
            mTelegraphicTransferBeneficiary.setBeneType(SSetManRecBeneficiary.BeneType.INTERNATIONAL_TRANSFER);
        }
        return (List<SSetManRecBeneficiary>) listTelegraphicTransferBeneficiary.clone();
    }
}
