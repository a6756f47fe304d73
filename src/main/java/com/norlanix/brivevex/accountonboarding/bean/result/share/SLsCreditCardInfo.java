/*
 * Read-only card entry with benefit, description, type and product-type Strings, image bytes and a
 * bonus flag.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SLsCreditCardInfo extends SoapBaseBean {

	private static final long serialVersionUID = 7075803075308794553L;

	private String cardBenefits;
	private String cardDesc;
	private byte[] cardImage;
	private String cardType;
	private String productType;
	/**
	 * Primitive, so false when absent; field-based readers match the name isBonus, while bean
	 * tools see the property bonus through isBonus().
	 */
	private boolean isBonus;

	public String getCardBenefits() {
		return cardBenefits;
	}

	public String getCardDesc() {
		return cardDesc;
	}

	public byte[] getCardImage() {
		return cardImage;
	}

	public String getCardType() {
		return cardType;
	}

	public String getProductType() {
		return productType;
	}

	public boolean isBonus() {
		return isBonus;
	}
}
