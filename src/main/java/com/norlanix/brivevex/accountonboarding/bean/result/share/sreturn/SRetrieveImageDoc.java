/*
 * Result carrying a list of SlsOcrImageBean entries, read from an XML element named return.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SlsOcrImageBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveImageDoc extends SoapShareBaseBean{	
	private static final long serialVersionUID = 5348406548259225000L;
	/**
	 * Implicit list with package-private access. Entries appear directly under return, and the
	 * getter returns null when there are none.
	 */
	@XStreamImplicit
	ArrayList<SlsOcrImageBean> ocrImageBean;
	public ArrayList<SlsOcrImageBean> getOcrImageBean() {
		return ocrImageBean;
	}
}
