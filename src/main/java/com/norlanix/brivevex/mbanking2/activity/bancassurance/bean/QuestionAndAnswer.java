package com.norlanix.brivevex.mbanking2.activity.bancassurance.bean;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

/**
 * One questionnaire row: the server's question (key and text), the answer shown to the user and
 * the answer code sent back ("Y"/"N", empty while unanswered).
 */
public class QuestionAndAnswer extends BaseBean {
    private static final long serialVersionUID = 6728360676410428026L;

    private String key;
    private String question;
    private String answer;
    private String answerCodeToBE;

    public QuestionAndAnswer(String key, String question, String answer, String answerCodeToBE) {
        this.key = key;
        this.question = question;
        this.answer = answer;
        this.answerCodeToBE = answerCodeToBE;
    }

    public String getKey() {
        return key;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswerCodeToBE() {
        return answerCodeToBE;
    }

    public void setAnswerCodeToBE(String answerCodeToBE) {
        this.answerCodeToBE = answerCodeToBE;
    }
}
