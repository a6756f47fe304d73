package com.norlanix.brivevex.accountonboarding.bean.value;

import com.norlanix.brivevex.accountonboarding.bean.ValueBaseBean;

/**
 * The credit card the applicant chose.
 */
public class ChooseCCBean extends ValueBaseBean {

    private String productType;
    private String cardDesc;
    private boolean bonus;
    private String cardBenefits;
    private byte[] cardImage;
    private String cardType;

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public boolean isBonus() {
        return bonus;
    }

    public void setBonus(boolean bonus) {
        this.bonus = bonus;
    }

    public void setCardBenefits(String cardBenefits) {
        this.cardBenefits = cardBenefits;
    }

    public void setCardImage(byte[] cardImage) {
        this.cardImage = cardImage;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
