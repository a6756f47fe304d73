/*
 * Reply that adds listPublicHoliday Strings, each a repeated element directly under the root with
 * no wrapper.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPublicHolidayBean extends SoapShareBaseBean {

	private static final long serialVersionUID = 4834929823385922361L;
	@XStreamImplicit
	private ArrayList<String> listPublicHoliday;

	/**
	 * Returns the stored list itself, or null when no entries were set.
	 */
	public ArrayList<String> getListPublicHoliday() {
		return listPublicHoliday;
	}
}
