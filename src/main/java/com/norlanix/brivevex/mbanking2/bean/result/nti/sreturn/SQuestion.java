/*
 * One question with a code, text and multiple-answer marker, plus its answers gathered from
 * repeated child elements.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SQuestion extends SoapBaseBean {

    String code, desc, isMultipleAnswer;

    @XStreamImplicit
    private ArrayList<SListAnswer> listAnswer;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return desc;
    }

    /**
     * Returned as raw text; no conversion to boolean is done here.
     */
    public String getIsMultipleAnswer() {
        return isMultipleAnswer;
    }

    public ArrayList<SListAnswer> getListAnswer() {
        // Missing answers give a new empty list, so callers can iterate without a null check.
        return listAnswer == null ? new ArrayList<SListAnswer>() : listAnswer;
    }
}
