/*
 * Maps the SOAP "return" element to a list of SPPObAcc account entries sent as repeated elements.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase.SPPObAcc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SPPSOFList extends SoapShareBaseBean {

    private static final long serialVersionUID = 4354300037774739811L;

    @XStreamImplicit
    private ArrayList<SPPObAcc> obAccountList;

    public ArrayList<SPPObAcc> getObAccountList() {
        // When no entries were set, returns a new empty list on each call, so items added to it
        // are not kept in the bean.
        return obAccountList == null ? new ArrayList<SPPObAcc>() : obAccountList;
    }
}
