/*
 * Result carrying two SShareMapPojo selection sets, lsParamJabatan and lsAdditionalWorkInfo, read
 * from an XML element named return. Either one is null when its element is absent.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SShareMapPojo;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SFilterSelection extends SoapShareBaseBean {
	private static final long serialVersionUID = 7103407051676988992L;
	private SShareMapPojo lsParamJabatan, lsAdditionalWorkInfo;

	public SShareMapPojo getLsParamJabatan() {
		return lsParamJabatan;
	}

	public SShareMapPojo getLsAdditionalWorkInfo() {
		return lsAdditionalWorkInfo;
	}
}
