/*
 * Describes one credit card product for display: a code, name, description, benefit lines and raw
 * image bytes, all filled by deserialization.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SCreditCardInfo extends SoapBaseBean {

	private static final long serialVersionUID = -1485789500159207133L;

	private String cardProductCode;
    private String cardName;
    private String cardDesc;
    /**
     * Implicit, so each benefit string is a repeated element with no wrapper. The list is null
     * when no benefits arrive.
     */
    @XStreamImplicit
    private ArrayList<String> cardBenefits;
    private byte[] cardImage;

    public ArrayList<String> getCardBenefits() {
        return cardBenefits;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardProductCode() {
        return cardProductCode;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to it change this bean.
     */
    public byte[] getCardImage() {
        return cardImage;
    }
}
