/*
 * Maps a "return" response element that holds the e-statement entries as one SMapPojo.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SEStatement extends SoapShareBaseBean {

	private static final long serialVersionUID = 1373068725054811163L;
	private SMapPojo eStatementList;

	/**
	 * The lowercase e after get keeps the JavaBeans property name eStatementList, and the setter
	 * below lets the map be replaced after parsing.
	 */
	public SMapPojo geteStatementList() {
		return eStatementList;
	}

	public void seteStatementList(SMapPojo eStatementList) {
		this.eStatementList = eStatementList;
	}

}
