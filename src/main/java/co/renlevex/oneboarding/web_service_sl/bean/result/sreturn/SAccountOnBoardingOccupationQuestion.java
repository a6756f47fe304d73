/*
 * Maps the SOAP "return" element for an occupation question, pairing one SQuestionBean with one
 * SShareMapPojo of values.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SQuestionBean;
import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;
import co.renlevex.oneboarding.web_service_sl.bean.result.SShareMapPojo;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SAccountOnBoardingOccupationQuestion extends SoapShareBaseBean {

	private static final long serialVersionUID = 9038321464593244702L;

	private SQuestionBean questionBean;
	/**
	 * This is held as a single nested object, not an implicit list. Both fields stay null if the
	 * response omits them.
	 */
	private SShareMapPojo valueMap;

	public SAccountOnBoardingOccupationQuestion() {

	}

	/**
	 * @return the questionBean
	 */
	public SQuestionBean getQuestionBean() {
		return questionBean;
	}

	/**
	 * @return the valueMap
	 */
	public SShareMapPojo getValueMap() {
		return valueMap;
	}

}
