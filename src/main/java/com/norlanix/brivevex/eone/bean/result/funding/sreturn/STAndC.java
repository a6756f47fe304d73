/*
 * Reply body for terms and conditions: two agreement texts held as MapPojo objects and a list of
 * STncValue entries.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.share.STncValue;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STAndC extends SoapShareBaseBean {
	private static final long serialVersionUID = -5652003834050481025L;
	private MapPojo termsAgreement1;
	private MapPojo termsAgreement2;
    /**
     * The field is implicit, so each STncValue is a direct child of return, while the two MapPojo
     * fields keep their own element names.
     */
    @XStreamImplicit
	private ArrayList<STncValue> tnc;

	public MapPojo getTermsAgreement1() {
		return termsAgreement1;
	}

	public MapPojo getTermsAgreement2() {
		return termsAgreement2;
	}

	public ArrayList<STncValue> getTnc() {
		return tnc;
	}
}
