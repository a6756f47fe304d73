/*
 * Holds one entry of SRetrieveTnC's checkbox list: its content text and a sequence number kept as
 * a string.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class SubBeantncCheckboxList extends SoapBaseBean {

	String content;
	String seqNo;

	public String getContent() {
		return content;
	}

	public String getSeqNo() {
		return seqNo;
	}
}
