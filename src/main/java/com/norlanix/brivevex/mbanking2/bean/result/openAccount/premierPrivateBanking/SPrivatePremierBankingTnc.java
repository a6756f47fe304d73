/*
 * XStream binds a <return> element carrying a productKey and its tncContent text to this bean. Its
 * getters return the two strings unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.premierPrivateBanking;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SPrivatePremierBankingTnc extends SoapShareBaseBean {

	private static final long serialVersionUID = -4081686786756497804L;
	
	private String productKey;
	/**
	 * Held as one String as unmarshalled; this class does no formatting or splitting of it.
	 */
	private String tncContent;
	
	/**
	 * @return the productKey
	 */
	public String getProductKey() {
		return productKey;
	}
	/**
	 * @return the tncContent
	 */
	public String getTncContent() {
		return tncContent;
	}

}
