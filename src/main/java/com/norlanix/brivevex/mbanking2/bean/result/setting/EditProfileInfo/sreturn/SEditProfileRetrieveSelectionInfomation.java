/*
 * Carries seven SMapPojo lists parsed by XStream from an XML reply and read through getters, with
 * one list also replaceable by callers.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SEditProfileRetrieveSelectionInfomation extends SoapShareBaseBean {

	private static final long serialVersionUID = 6643411602706705440L;
	
	/**
	 * Getters return the fields unchanged, so any list the reply omitted comes back null, unlike
	 * the lazily created list in SEditProfileFilterSelection.
	 */
	private SMapPojo averageTransactionMapPojoList;
	private SMapPojo industryMapPojoList;
	private SMapPojo jobsTitleMapPojoList;
	private SMapPojo maritalStatusMapPojoList;
	private SMapPojo netIncomeMapPojoList;
	private SMapPojo religionMapPojoList;
	private SMapPojo workTypeMapPojoList;
	
	public SMapPojo getAverageTransactionMapPojoList() {
		return this.averageTransactionMapPojoList;
	}

	public SMapPojo getIndustryMapPojoList() {
		return this.industryMapPojoList;
	}

	public SMapPojo getJobsTitleMapPojoList() {
		return this.jobsTitleMapPojoList;
	}
	
	/**
	 * This is the only setter, so the job title list is the one list a caller can swap after
	 * parsing; passing null clears it.
	 */
	public void setJobsTitleMapPojoList(SMapPojo src) {
		this.jobsTitleMapPojoList = src;
	}

	public SMapPojo getMaritalStatusMapPojoList() {
		return this.maritalStatusMapPojoList;
	}

	public SMapPojo getNetIncomeMapPojoList() {
		return this.netIncomeMapPojoList;
	}

	public SMapPojo getReligionMapPojoList() {
		return this.religionMapPojoList;
	}

	public SMapPojo getWorkTypeMapPojoList() {
		return this.workTypeMapPojoList;
	}
}
