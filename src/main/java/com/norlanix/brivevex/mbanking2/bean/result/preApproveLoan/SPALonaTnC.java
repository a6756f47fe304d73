/*
 * A reply bound to a return element with a locale, a product key, checkbox entries and lines of
 * terms text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPALonaTnC extends SoapShareBaseBean {
    String locale;
    String productKey;
    @XStreamImplicit
    ArrayList<SubBeantncCheckboxList> tncCheckboxList;
    @XStreamImplicit
    ArrayList<String> listTnC;

    public String getLocale() {
        return locale;
    }

    public String getProductKey() {
        return productKey;
    }

    public ArrayList<SubBeantncCheckboxList> getTncCheckboxList() {
        // Returns a new empty list when none was set, so it never returns null. Anything added to
        // that new list is not kept.
        return tncCheckboxList ==null ? new ArrayList<>() : tncCheckboxList ;
    }

    /**
     * Unlike the checkbox list, this is returned as held and may be null.
     */
    public ArrayList<String> getListTnC() {
        return listTnC;
    }
}
