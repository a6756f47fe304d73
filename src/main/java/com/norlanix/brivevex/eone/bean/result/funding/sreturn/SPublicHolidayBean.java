/*
 * Reply body listing public holidays as plain strings, each a direct child of return, kept as
 * received without parsing.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPublicHolidayBean extends SoapShareBaseBean {
	private static final long serialVersionUID = 4834929823385922361L;
	@XStreamImplicit
	private ArrayList<String> listPublicHoliday;

	public ArrayList<String> getListPublicHoliday() {
		return listPublicHoliday;
	}
}
