/*
 * Maps the SOAP "return" element for terms and conditions to two lists of strings and one details
 * string.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOnBoardingTnC extends SoapShareBaseBean {

	private static final long serialVersionUID = -5532658509842184398L;

	/**
	 * Both lists are implicit and share the element type String, so their items sit directly under
	 * "return". Each getter returns its own list itself, or null when the list was never filled.
	 */
	@XStreamImplicit
	private ArrayList<String> listTnC;

	@XStreamImplicit
	private ArrayList<String> tncCheckboxContent;

	private String tncDetails;

	public SAccountOnBoardingTnC() {

	}

	/**
	 * @return the listTnC
	 */
	public ArrayList<String> getListTnC() {
		return listTnC;
	}

	/**
	 * @return the tncCheckboxContent
	 */
	public ArrayList<String> getTncCheckboxContent() {
		return tncCheckboxContent;
	}

	/**
	 * @return the tncDetails
	 */
	public String getTncDetails() {
		return tncDetails;
	}

}
