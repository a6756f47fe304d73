/*
 * Maps the SOAP "return" element of a source-of-fund lookup to a list of SListSourceOfFund items.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SListSourceOfFund;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOnBoardingRetrieveSourceOfFund extends SoapShareBaseBean {

	private static final long serialVersionUID = 8059078858614885265L;

	/**
	 * This list is read only through getAoBSourceOfFund, whose name differs from the field's. Its
	 * items repeat directly under "return", and it is null when nothing fills it.
	 */
	@XStreamImplicit
	private ArrayList<SListSourceOfFund> sourceOfFund;

	public SAccountOnBoardingRetrieveSourceOfFund() {

	}

	/**
	 * @return the sourceOfFund
	 */
	public ArrayList<SListSourceOfFund> getAoBSourceOfFund() {
		return sourceOfFund;
	}

}
