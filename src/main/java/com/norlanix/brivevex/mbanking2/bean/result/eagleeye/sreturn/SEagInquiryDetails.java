/*
 * Maps a "return" element whose detail rows appear as repeated elements directly beneath it, which
 * XStream collects into one list.
 */
package com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagListFilterDetails;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SEagInquiryDetails extends SoapShareBaseBean {

    private static final long serialVersionUID = -5494615862046652472L;

    @XStreamImplicit
    private ArrayList<SEagListFilterDetails> listFilterDetails;

    public ArrayList<SEagListFilterDetails> getListFilterDetails() {
        // Substitutes a fresh empty list when no rows were read, so callers can iterate without a
        // null check; changes to that substitute are lost.
        return listFilterDetails == null ? new ArrayList<SEagListFilterDetails>() : listFilterDetails;
    }
}
