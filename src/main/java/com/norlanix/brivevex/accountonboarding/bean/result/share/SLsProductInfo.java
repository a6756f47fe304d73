package com.norlanix.brivevex.accountonboarding.bean.result.share;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SLsNationalInfo;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * One product that can be opened: its key and codes, its name and category in the product list,
 * the nationalities that may open it, and the welcome pages (title, description, image).
 */
public class SLsProductInfo extends SoapBaseBean {

    private static final long serialVersionUID = -6120873954133802614L;

    private String productKey;
    private String productType;
    private String subscriptionType;
    private String accountType;
    private String category;
    private String productName;
    private String productDesc;
    @XStreamImplicit(itemFieldName = "lsNationalityInfo")
    private ArrayList<SLsNationalInfo> lsNationalityInfo;
    @XStreamImplicit(itemFieldName = "lsProductTitleDesc")
    private ArrayList<SLsProductTitleDesc> lsProductTitleDesc;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCategory() {
        return category;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public ArrayList<SLsNationalInfo> getLsNationalityInfo() {
        if (lsNationalityInfo == null) {
            lsNationalityInfo = new ArrayList<>();
        }
        return lsNationalityInfo;
    }

    public void setLsNationalityInfo(ArrayList<SLsNationalInfo> lsNationalityInfo) {
        this.lsNationalityInfo = lsNationalityInfo;
    }

    public ArrayList<SLsProductTitleDesc> getLsProductTitleDesc() {
        if (lsProductTitleDesc == null) {
            lsProductTitleDesc = new ArrayList<>();
        }
        return lsProductTitleDesc;
    }

    public void setLsProductTitleDesc(ArrayList<SLsProductTitleDesc> lsProductTitleDesc) {
        this.lsProductTitleDesc = lsProductTitleDesc;
    }
}
