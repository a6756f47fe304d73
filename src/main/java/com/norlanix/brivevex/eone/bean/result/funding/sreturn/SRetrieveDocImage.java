/*
 * Reply body returning stored document images: a list of UploadImageBean entries, each pairing a
 * document type with image bytes.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.funding.UploadImageBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveDocImage extends SoapShareBaseBean {
	private static final long serialVersionUID = 4873852447650570780L;
	/**
	 * The field is implicit, so image entries are direct children of return with no wrapping
	 * element.
	 */
	@XStreamImplicit
    private ArrayList<UploadImageBean> ocrImageBean;

	public ArrayList<UploadImageBean> getOcrImageBean() {
		return ocrImageBean;
	}
}
