/*
 * Holds a converted amount and an exchange rate read from an XML element named return, exposed
 * through getters only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class STTCalculateAmount extends SoapShareBaseBean{

	private static final long serialVersionUID = 969736007665423275L;
	/**
	 * Both stay strings; absent elements leave null.
	 */
	private String convertedAmount;
    private String exchangeRate;
	
    public String getConvertedAmount() {
        return convertedAmount;
    }
	public String getExchangeRate() {
        return exchangeRate;
    }
}
