/*
 * A reply holding SPALAddInfo entries in an implicit list; the class itself carries no
 * XStreamAlias annotation.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SPALAddInfoList extends SoapShareBaseBean {
    private static final long serialVersionUID = -8540320107853452621L;
    /**
     * Entries repeat directly, with no wrapping element, and the field starts as null.
     */
    @XStreamImplicit
    private ArrayList<SPALAddInfo> addInfos;

    public ArrayList<SPALAddInfo> getAddInfos() {
        return addInfos;
    }
}
