/*
 * Maps an XStream element aliased "return" into a list of SDocInfoDataPAL document entries, read
 * as repeated unwrapped children; getListDocument hands back the field as is, with no empty-list
 * fallback.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SListDocumentPAL extends SoapShareBaseBean {
	private static final long serialVersionUID = -4473338770633507676L;
	@XStreamImplicit
    private ArrayList<SDocInfoDataPAL> listDocument;

	public ArrayList<SDocInfoDataPAL> getListDocument() {
		return listDocument;
	}



}
