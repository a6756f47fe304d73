/*
 * Maps a "return" element to a list of document entries plus a digit value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.doc.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.doc.UploadDocDetail;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveDocList extends SoapShareBaseBean {

    private static final long serialVersionUID = -2477421155113141967L;
    /**
     * Implicit: each entry element sits directly under "return" with no wrapping list element.
     */
    @XStreamImplicit
    private ArrayList<UploadDocDetail> lsDocumentInfo;
    private int digit;

    /**
     * @return the lsDocumentInfo
     */
    public ArrayList<UploadDocDetail> getLsDocumentInfo() {
	// Unlike the eagleeye list getters this has no null guard, so callers should check for null.
	return lsDocumentInfo;
    }

    public int getDigit() {
	return digit;
    }

}
