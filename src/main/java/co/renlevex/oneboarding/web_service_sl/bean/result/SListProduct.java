/*
 * Read-only product record with display text, code, key, URL, account type and subscription type.
 * All fields are private strings with no setters or constructor, so only reflection can fill them.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SListProduct extends SoapBaseBean {

	private static final long serialVersionUID = -1386924740422155322L;

	private String title;
	private String description;
	private String productCode;
	/**
	 * productKey and productCode are separate values, and each getter returns its field as stored,
	 * with no normalising.
	 */
	private String productKey;
	private String productUrl;
	private String accountType;
	private String subscriptionType;

	public String getTitle() {
		return this.title;
	}

	public String getDescription() {
		return this.description;
	}

	public String getProductCode() {
		return this.productCode;
	}

	public String getProductUrl() {
		return this.productUrl;
	}

	public String getAccountType() {
		return this.accountType;
	}

	public String getSubscriptionType() {
		return this.subscriptionType;
	}

	public String getProductKey() {
		return this.productKey;
	}
}
