/*
 * Read-only SOAP bean for one question: its code, text, end code, watermark, error message,
 * dataset and answer ids, and the list of offered answers.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SLsAnswer;

import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SQuestionBean extends SoapBaseBean {

	private static final long serialVersionUID = 2305949188088411827L;
	private String errorMsg;
	private String questionCode;
	private String question;
	private String endCode;
	private String watermark;
	
	
	/**
	 * Repeated answer elements are mapped straight into this list with no wrapping element. The
	 * field has no initializer, so getLsAnswer can return null.
	 */
	@XStreamImplicit
	private ArrayList<SLsAnswer> lsAnswer;
	
	private String dataSetId;
	private String answerId;

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getQuestionCode() {
		return questionCode;
	}

	public String getQuestion() {
		return question;
	}

	public String getEndCode() {
		return endCode;
	}

	public String getWatermark() {
		return watermark;
	}

	public ArrayList<SLsAnswer> getLsAnswer() {
		return lsAnswer;
	}

	public String getDataSetId() {
		return dataSetId;
	}

	public String getAnswerId() {
		return answerId;
	}
}
