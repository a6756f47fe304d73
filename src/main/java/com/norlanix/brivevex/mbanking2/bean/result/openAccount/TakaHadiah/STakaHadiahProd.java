/*
 * Describes the single product chosen for a Taka Hadiah opening and is nested in STakaHadiahForm.
 * It repeats the eight product fields of AvailableProduct and five package fields of
 * ProductPackage (all except packageUuid and the product list), and adds giftCode and giftName.
 * One object therefore carries product, package and gift together. Values are text and, with no
 * setters, are filled by deserialization.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class STakaHadiahProd extends SoapBaseBean {

	private static final long serialVersionUID = 2470800308455836596L;

	private String productCode;
    private String tenor;
    private String monthlyInstallment;
    private String initialSaving;
    private String targetAmount;
    private String penalty;
    private String interestRate;
    private String programCode;
    /**
     * These package-level values are held as plain fields. This class holds no reference to a
     * ProductPackage instance.
     */
    private String cashbackValue;
    private String currency;
    private String groupProgCode;
    private String descGroupProgCode;
    private String groupProgType;
    private String giftCode;
    private String giftName;
    
    public String getCashbackValue() {
        return cashbackValue;
    }

    public String getCurrency() {
        return currency;
    }

    public String getGroupProgCode() {
        return groupProgCode;
    }

    public String getDescGroupProgCode() {
        return descGroupProgCode;
    }

    public String getGroupProgType() {
        return groupProgType;
    }

    public String getTenor() {
        return tenor;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getMonthlyInstallment() {
        return monthlyInstallment;
    }

    public String getInitialSaving() {
        return initialSaving;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public String getGiftName() {
        return giftName;
    }
}
