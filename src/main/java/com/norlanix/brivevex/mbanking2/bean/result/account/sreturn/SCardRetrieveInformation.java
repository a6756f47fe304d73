/*
 * Maps a "return" response element to a bean that carries only the card status string, which is
 * null when the element is missing.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SCardRetrieveInformation extends SoapShareBaseBean {
	
	private static final long serialVersionUID = 3978047413098865148L;
	
	private String cardStatus;
	
	public String getCardStatus() {
		return cardStatus;
	}
}
