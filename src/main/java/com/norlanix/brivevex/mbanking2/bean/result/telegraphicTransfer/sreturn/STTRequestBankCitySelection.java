/*
 * Holds STTListCity entries from an XML return element; the getter never returns null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCity;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STTRequestBankCitySelection extends SoapShareBaseBean {
	
	private static final long serialVersionUID = -8465149564345261104L;
	/**
	 * Implicit collection: entries sit directly under return, with no wrapper element.
	 */
	@XStreamImplicit
	private ArrayList<STTListCity> listCity;
	
	public ArrayList<STTListCity> getListCity() {
		// The empty list is neither stored nor shared, so additions to it are lost; setListCity
		// keeps a list.
		if (listCity==null){
			return new ArrayList<STTListCity>();
		}
		return listCity;
	}
	public void setListCity(ArrayList<STTListCity> listCity) {
		this.listCity = listCity;
	}

}
