/*
 * Describes one product as read from a SOAP reply: name, title, subtitle, description text,
 * account, category, type and subscription strings, a sequence number, a video URL and the
 * nationality entries that apply to it. The class exposes only getters and never sets a value
 * itself.
 */
package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class ProductInfo extends SoapBaseBean {
	private static final long serialVersionUID = -6986325562143523979L;
	private String accountType;
	private String category;
    private String productDesc;
    private String productDescP2;
    private String productKey;
    private String productName;
    /**
     * This is a primitive int, so it reads 0 rather than null when the reply leaves it out.
     */
    private int productSequence;
    private String productType;
    private String subscriptionType;
    /**
     * The field is implicit, so each NationalityInfo sits as a direct child element of the product
     * with no list wrapper around it.
     */
    @XStreamImplicit
    private ArrayList<NationalityInfo> lsNationalityInfo;
	private String productSubtitle;
	private String productTitle;
	private String videoUrl;

	public String getAccountType() {
		return accountType;
	}

	public String getCategory() {
		return category;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getProductDescP2() {
		return productDescP2;
	}

	public String getProductKey() {
		return productKey;
	}

	public String getProductName() {
		return productName;
	}

	public int getProductSequence() {
		return productSequence;
	}

	public String getProductType() {
		return productType;
	}

	public String getSubscriptionType() {
		return subscriptionType;
	}

	public ArrayList<NationalityInfo> getLsNationalityInfo() {
		return lsNationalityInfo;
	}

	public String getProductSubtitle() {
		return productSubtitle;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
