/*
 * Carries one question, its answer options and several result strings from a SOAP response. The
 * fields are private and have no setters, so they can only be filled from outside by reflection,
 * such as XStream's when the response is parsed. Each getter returns the stored reference itself.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SAccountOnBoardQNABean extends SoapBaseBean {

	private static final long serialVersionUID = -7328507768101845800L;

	private String questionCode;
	private String question;

	/**
	 * The list is implicit, so each answer element sits directly under this bean with no wrapping
	 * list element. The field stays null, not empty, when nothing fills it.
	 */
	@XStreamImplicit
	private ArrayList<SAccountOnBoardAnswer> lsAnswer;

	private String endCode;
	private String watermark;
	private String errorMsg;
	private String dataSetId;

	public SAccountOnBoardQNABean() {

	}

	/**
	 * @return the questionCode
	 */
	public String getQuestionCode() {
		return questionCode;
	}

	/**
	 * @return the question
	 */
	public String getQuestion() {
		return question;
	}

	/**
	 * @return the endCode
	 */
	public String getEndCode() {
		return endCode;
	}

	/**
	 * @return the watermark
	 */
	public String getWatermark() {
		return watermark;
	}

	/**
	 * @return the errorMsg
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * @return the dataSetId
	 */
	public String getDataSetId() {
		return dataSetId;
	}

	/**
	 * @return the lsAnswer
	 */
	public ArrayList<SAccountOnBoardAnswer> getLsAnswer() {
		return lsAnswer;
	}

}
