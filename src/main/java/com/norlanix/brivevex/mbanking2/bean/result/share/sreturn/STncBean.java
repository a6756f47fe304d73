/*
 * Terms-and-conditions response with a code, an id and content text. It also holds checkbox
 * entries as SShareTnc elements that sit directly under "return".
 */
package com.norlanix.brivevex.mbanking2.bean.result.share.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias(value = "return")
public class STncBean extends SoapShareBaseBean {

    private static final long serialVersionUID = -3933105849522548800L;
    private String tacCode;
    private String tacId;
    private String tncContent;
    @XStreamImplicit
    private ArrayList<SShareTnc> tncCheckboxList;

    public String getTacId() {
        return tacId;
    }

    public String getTacCode() {
        return tacCode;
    }

    public String getTncContent() {
        return tncContent;
    }

    public ArrayList<SShareTnc> getTncCheckboxList() {
        // Null means no checkbox entries came back, and the caller gets a new empty list; a
        // present list is returned itself, not a copy.
        return tncCheckboxList == null ? new ArrayList<>() : tncCheckboxList;
    }
}
