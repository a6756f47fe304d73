/*
 * Reply body listing the documents to upload, each as an UploadDocDetail, together with an int
 * field named digit.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.UploadDocDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveDocList extends SoapShareBaseBean {
	private static final long serialVersionUID = -2477421155113141967L;
	@XStreamImplicit
	private ArrayList<UploadDocDetail> lsDocumentInfo;
	/**
	 * This is a primitive int, so it reads 0 if the reply omits it.
	 */
	private int digit;

	public ArrayList<UploadDocDetail> getLsDocumentInfo() {
		return lsDocumentInfo;
	}

	public int getDigit() {
		return digit;
	}
}
