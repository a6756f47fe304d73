/*
 * Result bean aliased to "return" that gathers the lookup tables an onboarding form needs in one
 * response, such as source of fund, purpose, salary, relationship, gender, marital status,
 * nationality, citizen status, spending, CRS country, education, religion and document types. Each
 * lookup is one SShareMapPojo. Two lists of document info and KPR products sit inline, and a pair
 * of ints give TIN bounds. Every member is read-only here, so values come only from filling the
 * fields from outside.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.AoBAllInfoBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.KPRProduct;
import co.renlevex.oneboarding.web_service_sl.bean.result.SShareMapPojo;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveParams extends SoapShareBaseBean {
	private static final long serialVersionUID = 2752473895285240808L;

	/**
	 * Each SShareMapPojo field below is one named lookup; any not present in the response stays
	 * null, so callers must check before use.
	 */
	private SShareMapPojo lsParamSourceOfFund;
	private SShareMapPojo lsParamPurpose;
	private SShareMapPojo lsParamMonthlySalary;
	private SShareMapPojo lsRelationship;
	private SShareMapPojo lsGender;
	private SShareMapPojo lsMaritalStatus;
	private SShareMapPojo lsNationality;
	private SShareMapPojo lsEmergencyRelationship;
	private SShareMapPojo lsCitizenStatus;
	/**
	 * The BO-prefixed lookups are a separate set from the plain ones above, kept in their own
	 * fields and not merged with them.
	 */
	private SShareMapPojo lsParamBOSourceOfFund;
	private SShareMapPojo lsBORelationship;
	private SShareMapPojo lsMonthlySpending;
	private SShareMapPojo lsCrsCountry;
	/**
	 * The TIN bounds are primitives, so when the response leaves them out both read as 0 instead
	 * of null, and a caller cannot tell a missing bound from a real zero.
	 */
	private int maximumTIN;
	private int minimumTIN;
	private SShareMapPojo lsEducation;
	private SShareMapPojo lsReligion;
	/**
	 * Despite its name this field is a full SShareMapPojo lookup, not a boolean.
	 */
	private SShareMapPojo lsParamSourceOfFundBORequiredFlag;
	private SShareMapPojo lsIncomeDoc;
    private SShareMapPojo lsNpwpDoc;
	
	/**
	 * The document info and KPR product entries are implicit collections: their items appear
	 * directly in the return element, and each list stays null when no such item is filled in.
	 */
	@XStreamImplicit
	private ArrayList<AoBAllInfoBean> lsDocumentInfo;
	
	@XStreamImplicit
	private ArrayList<KPRProduct> listKPRProd;
	

	public SShareMapPojo getLsParamSourceOfFund() {
		return lsParamSourceOfFund;
	}

	public SShareMapPojo getLsParamPurpose() {
		return lsParamPurpose;
	}

	public SShareMapPojo getLsParamMonthlySalary() {
		return lsParamMonthlySalary;
	}

	public SShareMapPojo getLsRelationship() {
		return lsRelationship;
	}

	public SShareMapPojo getLsGender() {
		return lsGender;
	}

	public SShareMapPojo getLsMaritalStatus() {
		return lsMaritalStatus;
	}

	public SShareMapPojo getLsNationality() {
		return lsNationality;
	}

	public SShareMapPojo getLsEmergencyRelationship() {
		return lsEmergencyRelationship;
	}

	public SShareMapPojo getLsCitizenStatus() {
		return lsCitizenStatus;
	}

	public SShareMapPojo getLsParamBOSourceOfFund() {
		return lsParamBOSourceOfFund;
	}

	public SShareMapPojo getLsBORelationship() {
		return lsBORelationship;
	}

	public SShareMapPojo getLsMonthlySpending() {
		return lsMonthlySpending;
	}

	public SShareMapPojo getLsCrsCountry() {
		return lsCrsCountry;
	}

	public int getMaximumTIN() {
		return maximumTIN;
	}

	public int getMinimumTIN() {
		return minimumTIN;
	}

	public SShareMapPojo getLsEducation() {
		return lsEducation;
	}

	public SShareMapPojo getLsReligion() {
		return lsReligion;
	}

	public SShareMapPojo getLsParamSourceOfFundBORequiredFlag() {
		return lsParamSourceOfFundBORequiredFlag;
	}

	public SShareMapPojo getLsIncomeDoc() {
		return lsIncomeDoc;
	}

	public SShareMapPojo getLsNpwpDoc() {
		return lsNpwpDoc;
	}

	/**
	 * Returns the list itself, not a copy, so edits made by the caller change this bean's
	 * contents.
	 */
	public ArrayList<AoBAllInfoBean> getLsDocumentInfo() {
		return lsDocumentInfo;
	}

	public ArrayList<KPRProduct> getListKPRProd() {
		return listKPRProd;
	}
	
	
}
