/*
 * Same shape as SubBeanKabupaten: an implicit XStream list of strings, handed back by reference,
 * so callers' edits change this bean.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SubBeanKecamatan extends SoapBaseBean {
    @XStreamImplicit
    ArrayList<String> lsData;

    public ArrayList<String> getLsData() {
        return lsData;
    }
}
