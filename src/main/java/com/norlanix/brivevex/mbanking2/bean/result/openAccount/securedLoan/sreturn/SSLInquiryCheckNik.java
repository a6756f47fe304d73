/*
 * Maps the "return" element of the NIK check reply into an inquiry status string and an
 * SDukcapilData object taken from the nti package.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SDukcapilData;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Class ini digunakan sebagai wrapper object untuk service check NIK
 */
@XStreamAlias("return")
public class SSLInquiryCheckNik extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -611665462544959470L;
	private String inqNikStatus;
	private SDukcapilData dukcapilData;
	
	/**
	 * There is no null fallback, so this returns null when the reply has no dukcapilData element.
	 */
	public SDukcapilData getDukcapilData() {
		return dukcapilData;
	}
	public String getInqNikStatus() {
		return inqNikStatus;
	}
}
