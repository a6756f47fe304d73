/*
 * A reply bound to a return element that lists position parameters as SubBeanPbi items.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPALPositionFilterList extends SoapShareBaseBean {

    /**
     * This list is implicit and has no wrapping element; it is returned as held, which may be
     * null.
     */
    @XStreamImplicit
    private ArrayList<SubBeanPbi> lsParamJabatan;

    public ArrayList<SubBeanPbi> getLsParamJabatan() {
        return lsParamJabatan;
    }
}
