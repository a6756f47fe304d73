/*
 * Read-only holder for one document entry in a SOAP result: its name, type, group and an optional
 * flag; with no setters, nothing in this class assigns the fields.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.updoc;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SDocInfoDataPAL extends SoapBaseBean {

	private static final long serialVersionUID = 2642284531286620335L;
	private String docName ;
	private String docType ;
	private String group ;
	private boolean isOptional ;
	public String getDocName() {
		return docName;
	}
	public String getDocType() {
		return docType;
	}
	public String getGroup() {
		return group;
	}

	public boolean isOptional() {
		return isOptional;
	}


}
