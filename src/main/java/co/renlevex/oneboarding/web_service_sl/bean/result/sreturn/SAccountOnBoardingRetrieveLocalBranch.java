/*
 * Maps the SOAP "return" element of a branch lookup to a list of SListBranch items.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SListBranch;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOnBoardingRetrieveLocalBranch extends SoapShareBaseBean {

	private static final long serialVersionUID = 6178125219533717260L;

	/**
	 * Branch elements repeat directly under "return". The list is null if nothing filled it, so
	 * callers should check it before iterating.
	 */
	@XStreamImplicit
	private ArrayList<SListBranch> listBranch;

	public SAccountOnBoardingRetrieveLocalBranch() {

	}

	/**
	 * @return the listBranch
	 */
	public ArrayList<SListBranch> getListBranch() {
		return listBranch;
	}

}
