/*
 * Holds the have and owe composition summaries and the have and owe item lists from a "return"
 * response element. These are the same four pieces SAccountOverview carries, without the rest of
 * the overview.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatI;
import com.norlanix.brivevex.mbanking2.bean.result.account.SWhatIAccountComposition;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SBrowseAccountComposition extends SoapShareBaseBean {

	private static final long serialVersionUID = 2810846583329954171L;
	private SWhatIAccountComposition whatIHaveAccountComposition;
	private SWhatIAccountComposition whatIOweAccountComposition;

	@XStreamImplicit
	private ArrayList<SWhatI> whatIHave;
	@XStreamImplicit
	private ArrayList<SWhatI> whatIOwe;

	public SWhatIAccountComposition getWhatIHaveAccountComposition() {
		return whatIHaveAccountComposition;
	}

	public SWhatIAccountComposition getWhatIOweAccountComposition() {
		return whatIOweAccountComposition;
	}

	/**
	 * Unlike SAccountOverview, these list getters return null when no matching elements arrived,
	 * so callers must check before iterating.
	 */
	public ArrayList<SWhatI> getWhatIHave() {
		return whatIHave;
	}

	public ArrayList<SWhatI> getWhatIOwe() {
		return whatIOwe;
	}

}
