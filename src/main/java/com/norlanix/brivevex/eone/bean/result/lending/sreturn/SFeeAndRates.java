/*
 * Result element named "return" that carries a list of FeeAndRateDetail entries.
 */
package com.norlanix.brivevex.eone.bean.result.lending.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.lending.FeeAndRateDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SFeeAndRates extends SoapShareBaseBean {

	private static final long serialVersionUID = -6775097702224567905L;

	/**
	 * Implicit collection: each detail appears as a repeated child element with no wrapping list
	 * element. The field has no initial value and the getter returns it unchanged, so callers
	 * should expect null.
	 */
	@XStreamImplicit
	private ArrayList<FeeAndRateDetail> lsFeeRate;

	public ArrayList<FeeAndRateDetail> getLsFeeRate() {
		return lsFeeRate;
	}
}
