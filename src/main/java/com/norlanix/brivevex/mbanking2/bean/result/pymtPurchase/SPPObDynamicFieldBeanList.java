/*
 * Groups biller identifiers with a list of SPPObDynamicFieldBean entries. The getters return
 * fields as stored.
 */
package com.norlanix.brivevex.mbanking2.bean.result.pymtPurchase;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SPPObDynamicFieldBeanList extends SoapBaseBean {
    private static final long serialVersionUID = -3382258361918313568L;

    private String billerCustId;
    private String billerGroupName;
    private String billerId;
    private String billerName;
    private String dynamicMapId;

    @XStreamImplicit
    private ArrayList<SPPObDynamicFieldBean> obDynamicFieldBean;

    public String getBillerCustId() {
        return billerCustId;
    }

    public String getBillerGroupName() {
        return billerGroupName;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getDynamicMapId() {
        return dynamicMapId;
    }

    public ArrayList<SPPObDynamicFieldBean> getObDynamicFieldBean() {
        return obDynamicFieldBean;
    }

}
