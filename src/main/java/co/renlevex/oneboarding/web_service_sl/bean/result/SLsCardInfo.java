/*
 * Read-only card record combining display strings, a sequence number and four boolean flags. All
 * fields are private with no setters, so only reflection can fill them.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SLsCardInfo extends SoapBaseBean {

	private static final long serialVersionUID = -4700815093908901980L;

	/**
	 * Boolean flags read false when never set; a getter such as isDebitCard exposes the property
	 * debitCard under JavaBeans rules.
	 */
	private boolean isDebitCard;
	private String unselectedStatement;
	private String cardType;
	private String cardImage;
	private boolean isBonus;
	private String productType;
	private String cardDesc;
	/**
	 * seq is a primitive int, so it reads 0 when never set and cannot be told apart from an
	 * explicit 0.
	 */
	private int seq;
	private String productUrl;
	private boolean isAutocheck;
	private boolean isMandatory;
	private String productKey;
	/**
	 * Benefits are held in one string, not a list, so any splitting is left to callers.
	 */
	private String cardBenefits;

	public String getCardBenefits() {
		return this.cardBenefits;
	}

	public String getProductKey() {
		return this.productKey;
	}

	public boolean isMandatory() {
		return this.isMandatory;
	}

	public boolean isAutocheck() {
		return this.isAutocheck;
	}

	public String getProductUrl() {
		return this.productUrl;
	}

	public int getSeq() {
		return this.seq;
	}

	public String getCardDesc() {
		return this.cardDesc;
	}

	public String getProductType() {
		return this.productType;
	}

	public boolean isBonus() {
		return this.isBonus;
	}

	public String getCardImage() {
		return this.cardImage;
	}

	public String getCardType() {
		return this.cardType;
	}

	public String getUnselectedStatement() {
		return this.unselectedStatement;
	}

	public boolean isDebitCard() {
		return this.isDebitCard;
	}
}
