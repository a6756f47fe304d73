/*
 * Reply body wrapping the bank list as one SMapPojo under return, exposed through a single getter.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SMapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SRetrieveBankList extends SoapShareBaseBean {
	private static final long serialVersionUID = 2230724065490493859L;
	private SMapPojo listBank;

	public SMapPojo getListBank() {
		return listBank;
	}
}
