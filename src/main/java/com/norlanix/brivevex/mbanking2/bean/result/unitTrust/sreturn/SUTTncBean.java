/*
 * Holds a deserialized "return" payload carrying terms-and-conditions text and a list of SShareTnc
 * checkbox entries; the checkbox getter never returns null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTTncBean extends SoapShareBaseBean {

    private static final long serialVersionUID = -2194938357938908429L;

    private String tncContent;

    @XStreamImplicit
    private ArrayList<SShareTnc> tncCheckboxList;

    public String getTncContent() {
        return tncContent;
    }

    public ArrayList<SShareTnc> getTncCheckboxList() {
        // Lazily replaces a missing list with an empty one so callers can iterate without a null
        // check; the new list is kept in the field, so later calls return the same instance.
        if (tncCheckboxList == null) {
            tncCheckboxList = new ArrayList<>();
        }
        return tncCheckboxList;
    }
}
