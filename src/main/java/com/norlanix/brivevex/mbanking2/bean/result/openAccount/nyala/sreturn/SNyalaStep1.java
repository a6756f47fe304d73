package com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.SCreditCardInfo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.SNyalaAddress;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.nyala.SNyalaContactDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * Bound to the "return" element. XStream matches child elements to field names, so every field
 * name here is part of the expected XML.
 */
@XStreamAlias("return")
public class SNyalaStep1 extends SoapShareBaseBean {

	private static final long serialVersionUID = -4140482499940586407L;

	private SNyalaContactDetails emergencyContact;
	
	private SNyalaAddress emergencyContactAddress;
	
	private SNyalaAddress mailingAddress;
	
	private SMapPojo listSourceofFund;
	
	private SMapPojo listPurpose;
	
	private SMapPojo listRelationship;
	
	/**
	 * noNPWP and isHaveNPWP are read separately, and nothing here keeps them consistent.
	 */
	private String noNPWP;
	
	private String phoneNumber;
	
    private SCreditCardInfo creditCardInfo;
    
    /**
     * The element read is "isExistingCustomer", prefix included, not the bean property name. The
     * same holds for the other is-prefixed flags below.
     */
    private boolean isExistingCustomer;   
    
    private boolean isHaveAccount; 
    
    private boolean isFirstDeposit;
    
    private boolean isHaveCC;

    private boolean isHaveTaka;

    private boolean isHaveNPWP;
    
    private boolean isHaveGiro;
    
    /**
     * Primitive flags read false when their element is absent, while a missing object or String
     * field stays null.
     */
    private boolean editableEmergencyFieldFlag;
    
    /**
     * @return the mailingAddress
     */
    public SNyalaAddress getMailingAddress() {
        return mailingAddress;
    }

    /**
     * @return the emergencyContact
     */
    public SNyalaContactDetails getEmergencyContact() {
        return emergencyContact;
    }
    
    /**
     * @return the emergencyContactAddress
     */
    public SNyalaAddress getEmergencyContactAddress() {
        return emergencyContactAddress;
    }

    /**
     * @return the creditCardInfo
     */
    public SCreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }
    
	/**
	 * @return the isExistingCustomer
	 */
	public boolean isExistingCustomer() {
		return isExistingCustomer;
	}

    /**
     * Flag to indicate if customer has existed account in Nyala or not
     * @return the isHaveAccount
     */
    public boolean isHaveAccount() {
        return isHaveAccount;
    }
    
	/**
	 * @return the isFirstDeposit
	 */
	public boolean isFirstDeposit() {
		return isFirstDeposit;
	}
	
	/**
	 * @return the isHaveCC
	 */
	public boolean isHaveCC() {
		return isHaveCC;
	}

	/**
	 * @return the isHaveTaka
	 */
	public boolean isHaveTaka() {
		return isHaveTaka;
	}
	
	/**
	 * @return the isHaveNPWP
	 */
	public boolean isHaveNPWP() {
		return isHaveNPWP;
	}
	
	
	/**
	 * @return the isHaveGiro
	 */
	public boolean isHaveGiro() {
		return isHaveGiro;
	}

	/**
	 * Flag to indicate if emergency contact data fields available for edit
	 * @return the editableEmergencyFieldFlag
	 */
    public boolean isEditableEmergencyFieldFlag() {
        return editableEmergencyFieldFlag;
    }
    
	/**
	 * @return the noNPWP
	 */
	public String getNoNPWP() {
		return noNPWP;
	}
	
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	/**
	 * @return the listSourceofFund
	 */
	public SMapPojo getListSourceofFund() {
		return listSourceofFund;
	}

	/**
	 * @return the listPurpose
	 */
	public SMapPojo getListPurpose() {
		return listPurpose;
	}

	/**
	 * @return the listRelationship
	 */
	public SMapPojo getListRelationship() {
		return listRelationship;
	}
	
}
