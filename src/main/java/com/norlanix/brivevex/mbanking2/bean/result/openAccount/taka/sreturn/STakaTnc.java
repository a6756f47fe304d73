/*
 * Maps a "return" element to terms-and-conditions data: a product key, the text content and the
 * checkbox entries to show.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STakaTnc extends SoapShareBaseBean {

    private static final long serialVersionUID = -7752869798494169904L;

    /**
     * Implicit list: each checkbox element sits directly under "return"; the getter replaces a
     * missing list with an empty one stored in the field, so callers can iterate without a null
     * check.
     */
    @XStreamImplicit
    private ArrayList<SShareTnc> tncCheckboxList;
    private String productKey;
    private String tncContent;

    public String getProductKey() {
        return productKey;
    }

    public ArrayList<SShareTnc> getTncCheckboxList() {
        if (tncCheckboxList == null)
            tncCheckboxList = new ArrayList<SShareTnc>();
        return tncCheckboxList;
    }

    public String getTncContent() {
        return tncContent;
    }

}
