/*
 * Terms-and-conditions result for a return element: locale and product key, checkbox entries and
 * the terms text, each list gathered from repeated child elements.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SubBeantncCheckboxList;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SRetrieveTnC extends SoapShareBaseBean {

    String locale, productKey;

    @XStreamImplicit
    ArrayList<SubBeantncCheckboxList> tncCheckboxList;

    /**
     * Each repeated text element becomes one String; unlike SQuestion's answers, these list
     * getters have no empty-list fallback and can return null.
     */
    @XStreamImplicit
    ArrayList<String> listTnC;

    public String getLocale() {
        return locale;
    }

    public String getProductKey() {
        return productKey;
    }

    public ArrayList<SubBeantncCheckboxList> getTncCheckboxList() {
        return tncCheckboxList;
    }

    public ArrayList<String> getListTnC() {
        return listTnC;
    }
}
