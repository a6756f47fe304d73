/*
 * Exchange rate result for one currency pair, read from a SOAP "return" element. Every value,
 * including rate, min and max, is kept as a String, so callers must parse numbers themselves and
 * handle null for absent elements. The four kursBI fields differ from the rest in having setters,
 * so they can be overwritten after deserialization, while the other fields are read-only.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="return")
public class SForexGetExchangeRate extends SoapShareBaseBean{

	private static final long serialVersionUID = 3179741739250837086L;

	private String exchangeRate;
	private String buyCcy;
	private String countdown;
	private String pairCcy;
	private String fullPairCcy;
	private String tradeable;
	private String sellCcy;
	/**
	 * Textual values exactly as received; no range check between min and max is made here.
	 */
	private String min;
	private String max;

	/**
	 * These two values and the pair below have setters, unlike the other fields of this class.
	 */
	private String kursBISellLeft;
	private String kursBIBuyLeft;

	private String kursBISellRight;
	private String kursBIBuyRight;

	public String getExchangeRate() {
		return exchangeRate;
	}
	public String getBuyCcy() {
		return buyCcy;
	}
	public String getPairCcy() {
		return pairCcy;
	}
	public String getFullPairCcy() {
		return fullPairCcy;
	}
	public String getSellCcy() {
		return sellCcy;
	}
	public String getCountdown() {
		return countdown;
	}
	public String getTradeable() {
		return tradeable;
	}
	public String getMin() {
		return min;
	}
	public String getMax() {
		return max;
	}

	public String getKursBISellLeft() {
		return kursBISellLeft;
	}

	public void setKursBISellLeft(String kursBISellLeft) {
		this.kursBISellLeft = kursBISellLeft;
	}

	public String getKursBIBuyLeft() {
		return kursBIBuyLeft;
	}

	public void setKursBIBuyLeft(String kursBIBuyLeft) {
		this.kursBIBuyLeft = kursBIBuyLeft;
	}

	public String getKursBIBuyRight() {
		return kursBIBuyRight;
	}

	public void setKursBIBuyRight(String kursBIBuyRight) {
		this.kursBIBuyRight = kursBIBuyRight;
	}

	public String getKursBISellRight() {
		return kursBISellRight;
	}

	public void setKursBISellRight(String kursBISellRight) {
		this.kursBISellRight = kursBISellRight;
	}
}
