/*
 * Maps the "return" element of the GetDataParameter reply, which carries the option lists used by
 * the secured-loan forms, a rate string and two document lists. XStream fills each field from the
 * XML by field name, and each getter turns its SMapPojo holder into a list of MapPojo entries.
 * Every list getter returns a fresh empty list when its field was not filled, so callers can
 * iterate without null checks. Only getRate can return null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeanDocList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Class ini digunakan sebagai wrapper object untuk service GetDataParameter
 */
@XStreamAlias("return")
public class SSLGetDataParameter extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -7653485026731453746L;
	
	/**
	 * Implicit collection: the document entries appear as repeated elements straight under
	 * "return", not inside a wrapper element.
	 */
	@XStreamImplicit
	private ArrayList<SubBeanDocList> docList;
	/**
	 * Each SMapPojo field below stays null when its element is missing from the reply, and the
	 * matching getter handles that case.
	 */
	private SMapPojo currentAddressList;
	private SMapPojo jointIncomeList;
	private SMapPojo lifeInsuranceList;
	private SMapPojo numberOfLoanList;
	private SMapPojo propertyInsurance;
	private SMapPojo purposeKMGList;
	private SMapPojo tenorList;
	private SMapPojo warrantTypeList;
	private SMapPojo workPositionList;
	private SMapPojo workTypeList;
	private SMapPojo maritalStatusList;
	/**
	 * Kept as raw text, with no parsing and no null default, unlike the list fields.
	 */
	private String rate;
	private SMapPojo carBrandList;
	private SMapPojo carInsurance;
	private SMapPojo purposeKPMList;
	private SMapPojo propertyTypeList;
	private SMapPojo purposeKPRList;
	private SMapPojo yearList;
	@XStreamImplicit
	private ArrayList<SubBeanDocList> optionalDocList;

	/**
	 * When docList is set, the bean's own list is returned, so changing it changes the bean. The
	 * empty fallback is a new list on each call, so adding to it stores nothing in the bean.
	 */
	public ArrayList<SubBeanDocList> getDocList() {
		return docList == null ? new ArrayList<SubBeanDocList>() : docList;
	}

	/**
	 * Once the holder exists, this delegates to its getMapPojo. The other SMapPojo getters below
	 * follow the same pattern.
	 */
	public ArrayList<MapPojo> getCurrentAddressList() {
		if (currentAddressList == null) return new ArrayList<MapPojo>();
		return currentAddressList.getMapPojo();
	}

	public ArrayList<MapPojo> getJointIncomeList() {
		if (jointIncomeList == null) return new  ArrayList<MapPojo>();
		return jointIncomeList.getMapPojo();
	}

	public ArrayList<MapPojo> getLifeInsuranceList() {
		if (lifeInsuranceList == null) return new ArrayList<MapPojo>();
		return lifeInsuranceList.getMapPojo();
	}

	public ArrayList<MapPojo> getNumberOfLoanList() {
		if (numberOfLoanList== null) return new ArrayList<MapPojo>();
		return numberOfLoanList.getMapPojo();
	}

	public ArrayList<MapPojo> getPropertyInsurance() {
		if (propertyInsurance== null) return new ArrayList<MapPojo>();
		return propertyInsurance.getMapPojo();
	}

	public ArrayList<MapPojo> getPurposeKMGList() {
		if (purposeKMGList== null) return new ArrayList<MapPojo>();
		return purposeKMGList.getMapPojo();
	}

	public ArrayList<MapPojo> getTenorList() {
		if (tenorList== null) return new ArrayList<MapPojo>();
		return tenorList.getMapPojo();
	}

	public ArrayList<MapPojo> getWarrantTypeList() {
		if (warrantTypeList== null) return new ArrayList<MapPojo>();
		return warrantTypeList.getMapPojo();
	}

	public ArrayList<MapPojo> getWorkPositionList() {
		if (workPositionList== null) return new ArrayList<MapPojo>();
		return workPositionList.getMapPojo();
	}

	public ArrayList<MapPojo> getWorkTypeList() {
		if (workTypeList== null) return new ArrayList<MapPojo>();
		return workTypeList.getMapPojo();
	}

	public ArrayList<MapPojo> getMaritalStatusList() {
		if (maritalStatusList== null) return new ArrayList<MapPojo>();
		return maritalStatusList.getMapPojo();
	}

	public String getRate() {
		return rate;
	}

	public ArrayList<MapPojo> getCarBrandList() {
		if (carBrandList== null) return new ArrayList<MapPojo>();
		return carBrandList.getMapPojo();
	}

	public ArrayList<MapPojo> getCarInsurance() {
		if (carInsurance== null) return new ArrayList<MapPojo>();
		return carInsurance.getMapPojo();
	}

	public ArrayList<MapPojo> getPurposeKPMList() {
		if (purposeKPMList== null) return new ArrayList<MapPojo>();
		return purposeKPMList.getMapPojo();
	}

	public ArrayList<MapPojo> getPropertyTypeList() {
		if (propertyTypeList== null) return new ArrayList<MapPojo>();
		return propertyTypeList.getMapPojo();
	}

	public ArrayList<MapPojo> getPurposeKPRList() {
		if (purposeKPRList== null) return new ArrayList<MapPojo>();
		return purposeKPRList.getMapPojo();
	}

	public ArrayList<MapPojo> getYearList() {
		if (yearList== null) return new ArrayList<MapPojo>();
		return yearList.getMapPojo();
	}

	/**
	 * Same rule as getDocList: a non-null field is shared with the caller, while a null one gives
	 * an empty list that is not attached to the bean.
	 */
	public ArrayList<SubBeanDocList> getOptionalDocList() {
		return optionalDocList == null ? new ArrayList<SubBeanDocList>() : optionalDocList;
	}
	
	
}
