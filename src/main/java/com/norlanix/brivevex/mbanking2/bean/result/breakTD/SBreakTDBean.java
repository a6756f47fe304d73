/*
 * Pairs an account detail with an account listing in one holder. Both fields start null and are
 * read and replaced only through their getter and setter pairs, with no check on the values passed
 * in.
 */
package com.norlanix.brivevex.mbanking2.bean.result.breakTD;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;

public class SBreakTDBean extends BaseBean {
	private SAccountDetail sAccountDetail;
	private SAccountListing sAccountListing;

	public SAccountDetail getsAccountDetail() {
		return sAccountDetail;
	}

	public void setsAccountDetail(SAccountDetail sAccountDetail) {
		this.sAccountDetail = sAccountDetail;
	}

	public SAccountListing getsAccountListing() {
		return sAccountListing;
	}

	public void setsAccountListing(SAccountListing sAccountListing) {
		this.sAccountListing = sAccountListing;
	}


}
