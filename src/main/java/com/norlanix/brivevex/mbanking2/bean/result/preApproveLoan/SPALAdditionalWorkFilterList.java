/*
 * A reply bound to a return element that lists additional work entries as SubBeanPbi items.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPALAdditionalWorkFilterList extends SoapShareBaseBean{

    /**
     * This list is implicit, so items repeat directly under return; the getter returns the list as
     * held, which may be null.
     */
    @XStreamImplicit
    private ArrayList<SubBeanPbi> lsAdditionalWorkInfo;

    public ArrayList<SubBeanPbi> getLsAdditionalWorkInfo() {
        return lsAdditionalWorkInfo;
    }
}
