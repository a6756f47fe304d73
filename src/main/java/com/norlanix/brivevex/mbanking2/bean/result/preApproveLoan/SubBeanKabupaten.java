/*
 * Holds strings that XStream reads as an implicit list, repeated elements with no wrapper; the
 * getter returns that list itself.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SubBeanKabupaten extends SoapBaseBean {
    @XStreamImplicit
    ArrayList<String> lsData;

    public ArrayList<String> getLsData() {
        return lsData;
    }
}
