/*
 * Session-side state for a Nyala account opening, gathered across its steps. It keeps the module
 * code and NPWP number, the extra-information and emergency-contact beans, and the results of
 * earlier calls: the product list, step-one result, document list and stored image. It also keeps
 * whether the user picked a card. Each part is set on its own through a plain setter, so a step
 * sees null for any part whose step has not yet run.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SStoreImage;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn.SNyalaStep1;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;

public class NyalaResultBean extends BaseBean {
	
	private static final long 			serialVersionUID 	= -8285578920936285351L;
	
	/**
	 * Both strings start empty, not null, so reading them before any setter is called returns an
	 * empty string.
	 */
	private String 						moduleCode 			= "";
	private String 						npwpNumber 			= "";
	
	/**
	 * All object references start as null; none is created here, so callers must check for null or
	 * run the step that sets it first.
	 */
	private AdditionalInformationBean 	additionalInformationBean;
	private SProductList 				sProductList;
	private SNyalaStep1 				sNyalaStep1;
	private SListDocument	 			sListDocument;
	private EmergencyContactBean		emergencyContactBean;
	private SStoreImage					sStoreImage;
	
	/**
	 * Starts false, so the card choice reads as not made until setUserPickCard(true) is called.
	 */
	private boolean
		isUserPickCard;
	
	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getNpwpNumber() {
		return npwpNumber;
	}

	public void setNpwpNumber(String npwpNumber) {
		this.npwpNumber = npwpNumber;
	}
	
	public AdditionalInformationBean getAdditionalInformationBean() {
		return additionalInformationBean;
	}

	public void setAdditionalInformationBean(AdditionalInformationBean additionalInformationBean) {
		this.additionalInformationBean = additionalInformationBean;
	}

	/**
	 * Accessor names are "get"/"set" followed by the field name as written, with its lowercase "s"
	 * kept.
	 */
	public SProductList getsProductList() {
		return sProductList;
	}

	public void setsProductList(SProductList sProductList) {
		this.sProductList = sProductList;
	}

	public SNyalaStep1 getsNyalaStep1() {
		return sNyalaStep1;
	}

	public void setsNyalaStep1(SNyalaStep1 sNyalaStep1) {
		this.sNyalaStep1 = sNyalaStep1;
	}

	public SListDocument getsListDocument() {
		return sListDocument;
	}

	public void setsListDocument(SListDocument sListDocument) {
		this.sListDocument = sListDocument;
	}

	public EmergencyContactBean getEmergencyContactBean() {
		return emergencyContactBean;
	}

	public void setEmergencyContactBean(EmergencyContactBean emergencyContactBean) {
		this.emergencyContactBean = emergencyContactBean;
	}

	public SStoreImage getsStoreImage() {
		return sStoreImage;
	}

	public void setsStoreImage(SStoreImage sStoreImage) {
		this.sStoreImage = sStoreImage;
	}

	public boolean isUserPickCard() {
		return isUserPickCard;
	}

	/**
	 * The property is exposed as userPickCard through isUserPickCard and setUserPickCard, even
	 * though the field itself starts with "is".
	 */
	public void setUserPickCard(boolean isUserPickCard) {
		this.isUserPickCard = isUserPickCard;
	}

}
