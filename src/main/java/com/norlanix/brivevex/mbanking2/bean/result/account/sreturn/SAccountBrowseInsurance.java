/*
 * Maps an XML "return" element whose repeated insurance children are collected straight into one
 * list, with no wrapper element around them.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountBrowseInsurance extends SoapShareBaseBean {

	private static final long serialVersionUID = -2407229435511958070L;

	/**
	 * Each SAccountInsurance child element becomes one item. The getter returns the field as it
	 * is, so it may be null.
	 */
	@XStreamImplicit
	private ArrayList<SAccountInsurance> insuranceBeanList;

	public ArrayList<SAccountInsurance> getInsuranceBeanList() { return insuranceBeanList; }
}
