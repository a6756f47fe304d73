/*
 * Maps the SOAP "return" element that carries the onboarding questions as a list of
 * SAccountOnBoardQNABean, each holding its own answers.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAllQuestions extends SoapShareBaseBean {

	private static final long serialVersionUID = 8636847063466574216L;

	/**
	 * Question elements repeat directly under "return" with no wrapper. The field is null when
	 * none were filled.
	 */
	@XStreamImplicit
	private ArrayList<SAccountOnBoardQNABean> lsQuestionBean;

	public SAllQuestions() {

	}

	/**
	 * @return the lsQuestionBean
	 */
	public ArrayList<SAccountOnBoardQNABean> getLsQuestionBean() {
		return lsQuestionBean;
	}

}
