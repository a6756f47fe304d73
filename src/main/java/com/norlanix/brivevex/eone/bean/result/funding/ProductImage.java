/*
 * Groups a product name with a list of ProductInfo entries from a SOAP reply; XStream reads the
 * list from repeated child elements that have no wrapping element.
 */
package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class ProductImage extends SoapBaseBean {
    private static final long serialVersionUID = -4728658775471542923L;
    @XStreamImplicit
    private ArrayList<ProductInfo> lsProductTitleDesc;
    private String productName;

	public ArrayList<ProductInfo> getLsProductTitleDesc() {
		return lsProductTitleDesc;
	}

	public String getProductName() {
		return productName;
	}
}
