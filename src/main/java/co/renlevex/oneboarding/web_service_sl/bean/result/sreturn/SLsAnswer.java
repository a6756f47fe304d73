/*
 * Holds one answer option with an answer code, answer text, next question id and a boolean flag,
 * all with getters only. It has no @XStreamAlias.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.SoapBaseBean;

public class SLsAnswer extends SoapBaseBean {

	private static final long serialVersionUID = 6182414111420569546L;

	private String answerCode;
	private String answer;
	private String nextQuestionId;
	/**
	 * Reads false unless something sets it, and its getter is isOtherFlag().
	 */
	private boolean otherFlag;

	public SLsAnswer() {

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

	/**
	 * @return the otherFlag
	 */
	public boolean isOtherFlag() {
		return otherFlag;
	}

}
