/*
 * Recipient data for forex transfers, read from a SOAP "return" element: saved beneficiary
 * accounts, own accounts and four lookup maps for category, resident status, recurring type and
 * transfer purpose. The two list getters never return null, while the map getters may.
 */
package com.norlanix.brivevex.mbanking2.bean.result.forex.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.forex.SForexTransferBeneAccBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value="return")
public class SForexTransferSaveRecipientList extends SoapShareBaseBean {

	private static final long serialVersionUID = -5622701581434612389L;

	/**
	 * Both lists hold the same item type and appear as implicit collections, with no wrapping
	 * element.
	 */
	@XStreamImplicit
	private ArrayList<SForexTransferBeneAccBean> obBeneAccList;

	@XStreamImplicit
	private ArrayList<SForexTransferBeneAccBean> obOwnAccList;

	private SMapPojo obBeneCategoryList;

	private SMapPojo obBeneResidentStatusList;

	private SMapPojo obRecurringTypeList;

	private SMapPojo obTransPurposeTypeList;

	public ArrayList<SForexTransferBeneAccBean> getObBeneAccList() {
		// When the field is null, a new empty list is returned each call and not stored, so items
		// added to it are lost.
		return obBeneAccList == null ? new ArrayList<SForexTransferBeneAccBean>() : obBeneAccList;
	}

	public ArrayList<SForexTransferBeneAccBean> getObOwnAccList() {
		// Same fallback as getObBeneAccList: adding to the returned list only sticks when the
		// field was already non-null.
		return obOwnAccList == null ? new ArrayList<SForexTransferBeneAccBean>() : obOwnAccList;
	}

	public SMapPojo getObBeneCategoryList() {
		// May return null when the response had no such element.
		return obBeneCategoryList;
	}

	public SMapPojo getObBeneResidentStatusList() {
		return obBeneResidentStatusList;
	}


	public SMapPojo getObRecurringTypeList() {
		return obRecurringTypeList;
	}

	public SMapPojo getObTransPurposeTypeList() {
		return obTransPurposeTypeList;
	}

}
