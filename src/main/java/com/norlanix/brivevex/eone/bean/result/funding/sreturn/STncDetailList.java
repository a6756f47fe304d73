/*
 * Holds two content strings and an SMapPojo; unlike the reply beans beside it, it has setters, so
 * code can fill it in or change it after creation.
 */
package com.norlanix.brivevex.eone.bean.result.funding.sreturn;

import com.norlanix.brivevex.eone.bean.result.SMapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;

/**
 * It has no XStreamAlias annotation, unlike the reply beans in this package that map to return.
 */
public class STncDetailList extends SoapShareBaseBean {
	private static final long serialVersionUID = 1259197199837773600L;
	private String contentA;
	private String contentB;
	private SMapPojo mapPojo;

	public String getContentA() {
		return contentA;
	}

	public String getContentB() {
		return contentB;
	}

	public SMapPojo getMapPojo() {
		return mapPojo;
	}

	public void setContentA(String contentA) {
		this.contentA = contentA;
	}

	public void setContentB(String contentB) {
		this.contentB = contentB;
	}

	public void setMapPojo(SMapPojo mapPojo) {
		this.mapPojo = mapPojo;
	}
}
