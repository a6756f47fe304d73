/*
 * Holds STTListBank entries from an XML return element, readable without null checks and
 * replaceable through the setter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBank;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STTRequestBankList extends SoapShareBaseBean {

	private static final long serialVersionUID = -3726924692456640656L;
	/**
	 * Implicit, so repeated entries sit directly under return without a wrapper element.
	 */
	@XStreamImplicit
	private ArrayList<STTListBank> listBankSwift;
	
	public ArrayList<STTListBank> getListBankSwift() {
		// Returns a new empty list on each call while the field is null; that list is not kept.
		if (listBankSwift==null){
			return new ArrayList<STTListBank>();
		}
		
		return listBankSwift;
	}
	
	public void setListBankSwift(ArrayList<STTListBank> listBankSwift) {
		this.listBankSwift = listBankSwift;
	}
}
