/*
 * Holds a risk profile result, with its code, description, score and title, plus the portfolio
 * composition entries that belong to it.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SRiskProfile extends SoapBaseBean {

    private static final long serialVersionUID = 6548548897150546964L;

    private String riskProfileCode;
    private String riskProfileDesc;
    private String riskProfileScore;
    private String riskProfileTitle;

    /**
     * Entries appear as repeated sibling elements. Unlike the notification beans, the getter
     * returns the field as stored, with no empty-list fallback, so callers must handle null.
     */
    @XStreamImplicit
    private ArrayList<SPortofolioComposition>  portofolioComposition;

    public ArrayList<SPortofolioComposition> getPortofolioComposition() {
        return portofolioComposition;
    }

    public String getRiskProfileCode() {
        return riskProfileCode;
    }

    public String getRiskProfileDesc() {
        return riskProfileDesc;
    }

    public String getRiskProfileScore() {
        return riskProfileScore;
    }

    public String getRiskProfileTitle() {
        return riskProfileTitle;
    }
}
