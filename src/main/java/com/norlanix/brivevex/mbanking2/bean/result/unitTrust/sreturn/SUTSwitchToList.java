/*
 * Holds a SOAP "return" payload that lists SListUnitTrustOther entries, filled by XStream
 * deserialization and exposed through one getter.
 */
package com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustOther;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SUTSwitchToList extends SoapShareBaseBean {

    private static final long serialVersionUID = -1346913021278774479L;

    /**
     * Implicit, so each entry appears as a repeated child element with no wrapping list element.
     */
    @XStreamImplicit
    private ArrayList<SListUnitTrustOther> listUnitTrustOther;

    /**
     * May return null: nothing here initialises the list, so it stays null when no entries were
     * read.
     */
    public ArrayList<SListUnitTrustOther> getListUnitTrustOther() {
        return listUnitTrustOther;
    }

}
