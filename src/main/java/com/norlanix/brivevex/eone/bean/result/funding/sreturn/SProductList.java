/*
 * Reply body carrying a message title and message content beside a list of ProductInfo entries.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.ProductInfo;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SProductList extends SoapShareBaseBean {
	private static final long serialVersionUID = 4160414446585253L;
	private String msgTitle;
	private String msgContent;
    /**
     * The field is implicit, so each product appears as a direct child of return, and the getter
     * returns this list itself, not a copy.
     */
    @XStreamImplicit
    private ArrayList<ProductInfo> lsProductInfo;

	public ArrayList<ProductInfo> getLsProductInfo() {
		return lsProductInfo;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgTitle() {
		return msgTitle;
	}
}
