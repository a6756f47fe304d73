/*
 * Collects the choices and server data of a giro account-opening flow: referral code, base
 * currency, source of funds, purpose, transaction ID, card options, images, a terms bean, chosen
 * currencies and the first setup result. initData seeds a bean from the setup result; the rest is
 * filled through setters as the flow proceeds, and unset fields stay null or false.
 */
package com.norlanix.brivevex.mbanking2.bean.openAccount;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.adapter.AdpChooseCcy;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.giro.SGiroSetup1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;

import java.util.ArrayList;

public class OAGiroResultBean extends BaseBean {

    private static final long serialVersionUID = -1285235817027049005L;
    private String referralCode;
    private String baseCurrency;
    private String sof;
    private String purpose;
    private String transactionId;
    private String noNpWp;
    /**
     * Stored as a boolean even though its setter takes a string flag.
     */
    private boolean deliveryCard;
    private boolean isATMCard;
    private boolean hasCustEmail;
    private ArrayList<ImageInfoListRB> imageInfoListRBs;
    private SGiroSetup1 sGiroSetup1;
    private STakaTnc takaTnc;
    /**
     * Currencies picked through the currency chooser adapter's bean type; null until the setter is
     * called.
     */
    private ArrayList<AdpChooseCcy.ChooseCcyBean> selectedCurrencyList;

    public ArrayList<AdpChooseCcy.ChooseCcyBean> getSelectedCurrencyList() {
        return selectedCurrencyList;
    }

    public void setSelectedCurrencyList(ArrayList<AdpChooseCcy.ChooseCcyBean> selectedCurrencyList) {
        this.selectedCurrencyList = selectedCurrencyList;
    }

    public boolean isHasCustEmail() {
        return hasCustEmail;
    }

    public void setHasCustEmail(boolean hasCustEmail) {
        this.hasCustEmail = hasCustEmail;
    }

    public String getNoNpWp() {
        return noNpWp;
    }

    public void setNoNpWp(String noNpWp) {
        this.noNpWp = noNpWp;
    }

    public boolean isATMCard() {
        return isATMCard;
    }

    /**
     * The setter for the isATMCard field is named setATMCard, while the getter isATMCard shares
     * the field's name.
     */
    public void setATMCard(boolean ATMCard) {
        isATMCard = ATMCard;
    }

    public boolean isDeliveryCard() {
        return deliveryCard;
    }

    /**
     * Only "Y" in any case gives true, so "y" is true and "N", "" or any other text is false; a
     * null argument throws NullPointerException.
     */
    public void setDeliveryCard(String deliveryCard) {
        this.deliveryCard = deliveryCard.equalsIgnoreCase("Y") ? true:false;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public void setBaseCurrency(String baseCurrency) {
        this.baseCurrency = baseCurrency;
    }

    public String getSof() {
        return sof;
    }

    public void setSof(String sof) {
        this.sof = sof;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public ArrayList<ImageInfoListRB> getImageInfoListRBs() {
        return imageInfoListRBs;
    }

    public void setImageInfoListRBs(ArrayList<ImageInfoListRB> imageInfoListRBs) {
        this.imageInfoListRBs = imageInfoListRBs;
    }

    public SGiroSetup1 getsGiroSetup1() {
        return sGiroSetup1;
    }

    public void setsGiroSetup1(SGiroSetup1 sGiroSetup1) {
        this.sGiroSetup1 = sGiroSetup1;
    }

    public STakaTnc getTakaTnc() {
        return takaTnc;
    }

    public void setTakaTnc(STakaTnc takaTnc) {
        this.takaTnc = takaTnc;
    }
    /**
     * Requires a non-null setup bean. hasCustEmail becomes true only when the setup's customer
     * email is non-empty; TextUtils.isEmpty counts both null and "" as empty, so either gives
     * false, while any non-empty text gives true. All other fields keep their defaults.
     */
    public static OAGiroResultBean initData(SGiroSetup1 sGiroSetup1)
    {
        OAGiroResultBean result = new OAGiroResultBean();
        result.setsGiroSetup1(sGiroSetup1);
        result.setHasCustEmail(TextUtils.isEmpty(sGiroSetup1.getCustEmail())?false:true);
        return result;
    }
}
