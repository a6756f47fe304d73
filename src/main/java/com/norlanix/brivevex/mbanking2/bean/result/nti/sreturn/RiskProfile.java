/*
 * Wraps the portfolio composition entries of a risk profile. @XStreamImplicit maps repeated child
 * elements straight into the list with no wrapping element.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class RiskProfile extends SoapBaseBean {

    @XStreamImplicit
    ArrayList<PortofolioComposition> portofolioComposition;

    /**
     * Returns null, not an empty list, when no entries were read.
     */
    public ArrayList<PortofolioComposition> getPortofolioComposition() {
        return portofolioComposition;
    }
}
