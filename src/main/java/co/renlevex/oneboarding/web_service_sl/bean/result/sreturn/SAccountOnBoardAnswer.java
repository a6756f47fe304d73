/*
 * Holds one answer option of an onboarding question as strings with getters only: an answer code,
 * the answer text and the id of the next question. It has no @XStreamAlias, and
 * SAccountOnBoardQNABean holds it as implicit list items.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SAccountOnBoardAnswer extends SoapBaseBean {

	private static final long serialVersionUID = -8261409624520782786L;

	private String answerCode;
	private String answer;
	private String nextQuestionId;

	public SAccountOnBoardAnswer() {

	}

	/**
	 * @return the answerCode
	 */
	public String getAnswerCode() {
		return answerCode;
	}

	/**
	 * @return the answer
	 */
	public String getAnswer() {
		return answer;
	}

	/**
	 * @return the nextQuestionId
	 */
	public String getNextQuestionId() {
		return nextQuestionId;
	}

}
