/*
 * Holds a unit trust switch request as a mutable bean: the holding to switch from, the target
 * product, the unit count, the minimum redemption nominal and the transaction ID, each behind a
 * plain getter/setter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class UnitTrustSwitchBean extends BaseBean
{
    private static final long serialVersionUID = -7460509904832484347L;

    /**
     * Source and target use different types, SListUnitTrust for the from side and
     * SListUnitTrustOther for the to side, so they cannot be swapped.
     */
    private SListUnitTrust selectedFrom;
    private SListUnitTrustOther  selectedTo;
    /**
     * Kept as text, and no numeric check against minRedemptNom happens here.
     */
    private String noOfUnits;
    private String minRedemptNom;
    private String transactionID;

    public SListUnitTrust getSelectedFrom() {
        return selectedFrom;
    }

    public void setSelectedFrom(SListUnitTrust selectedFrom) {
        this.selectedFrom = selectedFrom;
    }

    public SListUnitTrustOther getSelectedTo() {
        return selectedTo;
    }

    public void setSelectedTo(SListUnitTrustOther selectedTo) {
        this.selectedTo = selectedTo;
    }

    public String getNoOfUnits() {
        return noOfUnits;
    }

    public void setNoOfUnits(String noOfUnits) {
        this.noOfUnits = noOfUnits;
    }

    public String getMinRedemptNom() {
        return minRedemptNom;
    }

    public void setMinRedemptNom(String minRedemptNom) {
        this.minRedemptNom = minRedemptNom;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }
}
