/*
 * Plain bean with content and sequence-number strings. It extends SoapBaseBean and, unlike its
 * neighbours, has no XStream alias.
 */
package com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn;

import com.norlanix.brivevex.accountonboarding.bean.result.SoapBaseBean;

public class SubBeantncCheckBoxList extends SoapBaseBean {
	
	
	String content;
	String seqNo;
	public String getContent() {
		return content;
	}
	public String getSeqNo() {
		return seqNo;
	}
	
	

}
