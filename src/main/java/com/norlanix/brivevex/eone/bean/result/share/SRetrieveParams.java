/*
 * Holds the lists of selectable values returned under an XML element named return, one SMapPojo
 * per form field such as education, gender, income, tenor and loan purpose. All 27 fields have
 * getters and none has a setter, so the private fields can be changed only by reflection, as
 * XStream's field mapping does. Each getter returns the stored reference, which is null when the
 * response had no element for that field.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import com.norlanix.brivevex.eone.bean.result.SMapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * The alias return is shared with the other result beans in this package, so the element name
 * alone does not say which bean a response fills.
 */
@XStreamAlias("return")
public class SRetrieveParams extends SoapShareBaseBean {
	private static final long serialVersionUID = 2752473895285240808L;
	/**
	 * XStream matches child elements to fields by name unless an alias says otherwise, so renaming
	 * a field breaks its match with the response.
	 */
	private SMapPojo lsAdditionalWorkInfo;
	private SMapPojo lsCardDeliveryLocation;
	private SMapPojo lsCreditCardStatement;
	private SMapPojo lsEContactRelation;// Additional contact relation
	private SMapPojo lsEducation;// Education
	private SMapPojo lsGender;// Gender
	private SMapPojo lsHardcopyDeliveryLocation;
	private SMapPojo lsHomeCurrentStatus;// Home Current Status
	private SMapPojo lsNoOfCreditCardOwned;
	private SMapPojo lsNumberOfDependants;// Number of Dependants
	private SMapPojo lsParamBusinessIndustry;// Business Industry
	/**
	 * lsParamJabatan, lsParamJabatanEN and lsParamJabatanID are three separate lists, each with
	 * its own element and its own getter.
	 */
	private SMapPojo lsParamJabatan;// Business Position
	private SMapPojo lsParamJabatanEN;
	private SMapPojo lsParamJabatanID;
	private SMapPojo lsParamMonthlySalary;// Monthly Income
	private SMapPojo lsParamMonthlySpending;// Monthly Spending
	private SMapPojo lsParamPurpose;
	private SMapPojo lsParamSourceOfFund;
	private SMapPojo lsParamWorkType;// Business Type
	private SMapPojo lsPurposeKPM; // Purpose of KPM
	private SMapPojo lsPurposeKPR; // Purpose of KPR
	private SMapPojo lsPurposeKTA;// Purpose of KTA
	private SMapPojo lsSupplementLimit;
	private SMapPojo lsTenorKPM; // Tenor of KPM
	private SMapPojo lsTenorKPR; // Tenor of KPR
	private SMapPojo lsTenorKTA; // Tenor of KTA
	private SMapPojo lsYearFounded;
	/**
	 * Like every getter here, it has no null check, so callers must handle a missing list.
	 */
	public SMapPojo getLsCardDeliveryLocation() {
		return lsCardDeliveryLocation;
	}

	public SMapPojo getLsCreditCardStatement() {
		return lsCreditCardStatement;
	}

	public SMapPojo getLsEducation() {
		return lsEducation;
	}

	public SMapPojo getLsGender() {
		return lsGender;
	}

	public SMapPojo getLsHardcopyDeliveryLocation() {
		return lsHardcopyDeliveryLocation;
	}

	public SMapPojo getLsHomeCurrentStatus() {
		return lsHomeCurrentStatus;
	}

	public SMapPojo getLsNoOfCreditCardOwned() {
		return lsNoOfCreditCardOwned;
	}

	public SMapPojo getLsNumberOfDependants() {
		return lsNumberOfDependants;
	}

	public SMapPojo getLsParamBusinessIndustry() {
		return lsParamBusinessIndustry;
	}

	public SMapPojo getLsParamJabatan() {
		return lsParamJabatan;
	}

	public SMapPojo getLsParamMonthlySalary() {
		return lsParamMonthlySalary;
	}

	public SMapPojo getLsParamMonthlySpending() {
		return lsParamMonthlySpending;
	}

	public SMapPojo getLsParamPurpose() {
		return lsParamPurpose;
	}

	public SMapPojo getLsParamSourceOfFund() {
		return lsParamSourceOfFund;
	}

	public SMapPojo getLsParamJabatanEN() {
		return lsParamJabatanEN;
	}

	public SMapPojo getLsParamJabatanID() {
		return lsParamJabatanID;
	}

	public SMapPojo getLsParamWorkType() {
		return lsParamWorkType;
	}

	public SMapPojo getLsEContactRelation() {
		return lsEContactRelation;
	}

	public SMapPojo getLsPurposeKPM() {
		return lsPurposeKPM;
	}

	public SMapPojo getLsPurposeKPR() {
		return lsPurposeKPR;
	}

	public SMapPojo getLsPurposeKTA() {
		return lsPurposeKTA;
	}

	public SMapPojo getLsSupplementLimit() {
		return lsSupplementLimit;
	}

	public SMapPojo getLsTenorKPM() {
		return lsTenorKPM;
	}

	public SMapPojo getLsTenorKPR() {
		return lsTenorKPR;
	}

	public SMapPojo getLsTenorKTA() {
		return lsTenorKTA;
	}

	public SMapPojo getLsYearFounded() {
		return lsYearFounded;
	}

	public SMapPojo getLsAdditionalWorkInfo() {
		return lsAdditionalWorkInfo;
	}

}
