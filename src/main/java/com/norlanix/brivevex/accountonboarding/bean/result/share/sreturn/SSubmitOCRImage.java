/*
 * Collects the uuid values from a return element into a list of strings.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SSubmitOCRImage extends SoapShareBaseBean {

	private static final long serialVersionUID = 152400081468156317L;

	/**
	 * Implicit means each uuid element sits directly under return with no wrapper. The getter
	 * returns this same list object, not a copy.
	 */
	@XStreamImplicit
	private ArrayList<String> uuid;

	public ArrayList<String> getUuid() {
		return uuid;
	}
	
}
