/*
 * Holds a business profile as strings: phone number, company name, and industry, job title and
 * work type. Each of the last three comes as a code field paired with a description field. The
 * setters store values untouched, while each getter returns SetupWS.noNullCheck of the field
 * followed by trim, so whitespace around stored text is dropped on read.
 */
package com.norlanix.brivevex.mbanking2.bean.result.setting.EditProfileInfo;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;

public class SEPIBusinessInfo extends SoapBaseBean {

	private static final long serialVersionUID = 2143713080653024538L;

	private String businessPhoneNumber;
	private String companyName;
	private String industry;
	/**
	 * Code and description are separate fields set independently; nothing in this class keeps a
	 * code and its description in step.
	 */
	private String industryDesc;
	private String jobsTitle;
	private String jobsTitleDesc;
	private String workType;
	private String workTypeDesc;

	public String getBusinessPhoneNumber() {
		// For stored text such as ' 021555 ', trim removes the surrounding spaces from whatever
		// noNullCheck returns, so readers see the value without them.
		return SetupWS.noNullCheck(businessPhoneNumber).trim();
	}

	public void setBusinessPhoneNumber(String businessPhoneNumber) {
		this.businessPhoneNumber = businessPhoneNumber;
	}

	public String getCompanyName() {
		return SetupWS.noNullCheck(companyName).trim();
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getIndustry() {
		return SetupWS.noNullCheck(industry).trim();
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustryDesc() {
		return SetupWS.noNullCheck(industryDesc).trim();
	}

	public void setIndustryDesc(String industryDesc) {
		this.industryDesc = industryDesc;
	}

	public String getJobsTitle() {
		return SetupWS.noNullCheck(jobsTitle).trim();
	}

	public void setJobsTitle(String jobsTitle) {
		this.jobsTitle = jobsTitle;
	}

	public String getJobsTitleDesc() {
		return SetupWS.noNullCheck(jobsTitleDesc).trim();
	}

	public void setJobsTitleDesc(String jobsTitleDesc) {
		this.jobsTitleDesc = jobsTitleDesc;
	}

	public String getWorkType() {
		return SetupWS.noNullCheck(workType).trim();
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}

	public String getWorkTypeDesc() {
		return SetupWS.noNullCheck(workTypeDesc).trim();
	}

	public void setWorkTypeDesc(String workTypeDesc) {
		this.workTypeDesc = workTypeDesc;
	}

}
