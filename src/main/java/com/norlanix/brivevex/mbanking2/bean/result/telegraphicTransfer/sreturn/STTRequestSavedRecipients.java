/*
 * Holds saved STTListBeneficiaryTT entries from an XML return element, exposed through a getter
 * that never returns null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBeneficiaryTT;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STTRequestSavedRecipients extends SoapShareBaseBean {

	
	private static final long serialVersionUID = 10616976862482848L;
	@XStreamImplicit
	private ArrayList<STTListBeneficiaryTT> listBeneficiaryTT;
	
	public ArrayList<STTListBeneficiaryTT> getListBeneficiaryTT() {
		// Stores the new empty list in the field, so additions made through the returned list
		// persist, unlike the city and country results.
		if (listBeneficiaryTT == null){
			listBeneficiaryTT = new ArrayList<STTListBeneficiaryTT>();
		}
		return listBeneficiaryTT;
	}
}
